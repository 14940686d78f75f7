/*
 * Lists the movies stored locally as MMovieObj records in a grid and lets the user delete them
 * all. onResume passes 500 to the base class's DelayTimeStart. The overridden DelayTimeFinish
 * calls loadDataHistory, which reads every stored record and fills or refills the adapter. The
 * clear text asks for confirmation in a DialogConfirm; on answer 1 it deletes every record and
 * empties the adapter. Tapping the title goes back like the system back key.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevo.adapter.FragHomeRecyclerAdapter;
import com.norlevo.customview.DialogConfirm;
import com.norlevo.customview.RecyclerviewCustom;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragYourMovie extends BaseMainFragment {
    private RecyclerviewCustom recyclerviewCustom;
    private ArrayList<MMovieObj> listMovie;
    private FragHomeRecyclerAdapter adapter;
    private TextView tvClear;
    private LinearLayout linearContent;
    public String tag = "FragYourMovie";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_your_movies, container, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.frag_your_movies_tv_title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        initViewStart(view);
        Utils.FireViewScreen(getActivity(),tag);
        return view;
    }

    public void initViewStart(View v) {
        admodBannerInit(v);
        initLayout(v);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets the list pick up records stored while this screen was
        // away.
        DelayTimeStart(500);
    }

    private void initLayout(View v) {
        tvClear = (TextView) v.findViewById(R.id.frag_your_movies_tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });

        recyclerviewCustom = (RecyclerviewCustom) v.findViewById(R.id.frag_your_movies_grid);
        recyclerviewCustom.setGridScroll(3, 5);
        recyclerviewCustom.initLoadmore();
        // All three callbacks are empty, so this grid has no paging, pull-to-refresh reload or
        // disconnect retry.
        recyclerviewCustom.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefressSwipe() {

            }

            @Override
            public void onDisConnectClick() {

            }
        });

        // adapter outlives the view, so a rebuilt view reattaches the last loaded list at once,
        // before the next reload.
        if(adapter!=null){
            recyclerviewCustom.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void DelayTimeFinish() {
        loadDataHistory();
    }

    private void loadDataHistory() {
        // Reads all stored MMovieObj rows. They are copied into a new ArrayList before they are
        // handed to the adapter.
        List<MMovieObj> queryResults = MMovieObj.listAll(MMovieObj.class);
        if (queryResults != null && queryResults.size() > 0) {
            ArrayList<MMovieObj> array = new ArrayList<>();
            array.addAll(queryResults);
            if (adapter == null) {
                adapter = new FragHomeRecyclerAdapter(getActivity(), array);
                recyclerviewCustom.recyclerView.setAdapter(adapter);
            } else {
                // The adapter is cleared before it is refilled, so repeated resumes do not append
                // the same records twice.
                adapter.clearData();
                adapter.addData(array);
            }
            recyclerviewCustom.animationShowContent();
        }else {
            // With no stored records, only load-more is turned off and no adapter is created.
            recyclerviewCustom.setIsLoadMore(false);
        }
        // Both outcomes stop the swipe spinner and hide the result-state view.
        recyclerviewCustom.swipe.setRefreshing(false);
        recyclerviewCustom.viewResultLoad.hideAll();
    }

    private void confirmDelete() {
        DialogConfirm dialog = new DialogConfirm(getActivity(), 2);
        dialog.setText("", getString(R.string.doyouwanttodeleteall));
        dialog.setListenerFinishedDialog(new DialogConfirm.FinishDialogConfirmListener() {
            @Override
            public void onFinishConfirmDialog(int number) {
                // Only answer 1 deletes; any other answer closes the dialog with nothing removed.
                if (number == 1) {
                    deleteAllMovies();
                }
            }
        });
        dialog.show();
    }

    private void deleteAllMovies() {
        // Removes every stored record first, then empties the adapter so the grid matches. The
        // adapter is null if no records were ever loaded.
        MMovieObj.deleteAll(MMovieObj.class);
        if(adapter!=null){
            adapter.clearData();
        }
    }

}
