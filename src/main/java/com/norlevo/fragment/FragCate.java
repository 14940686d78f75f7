/*
 * A screen that lists categories in a two-column grid. On the first view it waits 500 ms and then
 * requests the categories from the server. After that the adapter is kept in the fragment, so a
 * rebuilt view reuses it at once without a new request. The response is parsed, sorted by each
 * item's No and bound to the grid, and the load-result view's retry click shows progress and tries
 * again.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlevo.adapter.FragCateAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.RecyclerviewCustom;
import com.norlevo.hd.R;
import com.norlevo.model.MCateData;
import com.norlevo.model.MCateObj;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Utils;

import java.util.Collections;
import java.util.Comparator;

import org.bingu.hdmovies.api.BaseRequest;
import org.bingu.hdmovies.api.RequestGetCategories;
import org.bingu.hdmovies.api.RequestListener;

public class FragCate extends BaseMainFragment {
    private RecyclerviewCustom recyclerviewCustom;
    /**
     * Non-null once a response has parsed. loadData does nothing from then on, so a retry after a
     * good response sends no request.
     */
    private MCateData cateData;
    private FragCateAdapter adapter;
    private String tag ="FragCate";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cate,container,false);
        admodBannerInit(view);
        initLayout(view);
        // The adapter is null until the first response is bound. On a later view the kept adapter
        // is attached directly and the load-result view is hidden.
        if(adapter==null){
            this.DelayTimeStart(500);
        }else{
            recyclerviewCustom.recyclerView.setAdapter(adapter);
            recyclerviewCustom.viewResultLoad.hideAll();
            recyclerviewCustom.animationShowContent();
        }
        Utils.FireViewScreen(getActivity(),tag);
        return view;
    }

    private void initLayout(View view){
        recyclerviewCustom = (RecyclerviewCustom) view.findViewById(R.id.frag_cate_grid);
        // With zero margin the grid cells touch.
        recyclerviewCustom.setGridScroll(2,0);
        // The grid manager set just above is a LinearLayoutManager subclass, so the load-more
        // listener's cast succeeds.
        recyclerviewCustom.initLoadmore();
        recyclerviewCustom.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
            @Override
            public void onRefressSwipe() {
            }
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onDisConnectClick() {
                recyclerviewCustom.viewResultLoad.showProgress();
                DelayTimeFinish();
            }
        });


    }

    @Override
    public void DelayTimeFinish() {
        loadData();
    }

    @Override
    protected void loadData() {
        if(cateData==null){
            final RequestGetCategories requestGetCategories =
                    new RequestGetCategories(getActivity(), new RequestListener() {
                @Override
                public void onRequestStart(int requestType, BaseRequest request) {

                }

                @Override
                public void onRequestComplete(int requestType, String jString, long requestId) {
                    // Dropped once the fragment is detached; its next view loads again.
                    if (!isAdded()) {
                        return;
                    }
                    // If parsing fails, cateData stays null, the load-result view keeps what it
                    // showed, and a later retry sends a new request.
                    cateData = DataHelper.getMCateData(jString);
                    if(cateData!=null){
                        if(adapter==null){
                            // Sorts cateData.Data in place in ascending order of No, compared as
                            // Integer values; that same list then backs the adapter.
                            Collections.sort(cateData.Data , new Comparator<MCateObj>() {
                                @Override
                                public int compare(MCateObj lhs, MCateObj rhs) {
                                    return Integer.valueOf(lhs.No).compareTo(Integer.valueOf(rhs.No));
                                }
                            });
                            adapter = new FragCateAdapter(getActivity(), cateData.Data);
                            recyclerviewCustom.recyclerView.setAdapter(adapter);
                            recyclerviewCustom.animationShowContent();
                        }
                        // Runs whenever a response parses, even when an adapter already exists, so
                        // the progress or error view is cleared either way.
                        recyclerviewCustom.viewResultLoad.hideAll();
                    }
                }
                @Override
                public boolean checkRequestId(long requestId) {
                    return true;
                }
            }, Constants.BASE_URL_SERVER);
            requestGetCategories.execute(GlobalInstance.getInstance().getUserID(),
                    GlobalInstance.getInstance().getUserKey(),
                    Constants.VERSION_CODE);
        }
    }
}
