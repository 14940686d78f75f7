/*
 * Lists movies page by page in a three-column grid. loadData posts userid, key, category, page and
 * version to the movies path, with mTextHttpResponseHandler taking the answer. onLoadDataSuccess
 * builds the adapter from the first page and appends later ones, and a full page turns load-more
 * on. Swipe refresh and a tap on the disconnect view both start again from page 0. The adapter is
 * kept by the fragment, so a rebuilt view shows rows that are already loaded.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.norlevo.adapter.FragHomeRecyclerAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.RecyclerviewCustom;
import com.norlevo.hd.R;
import com.norlevo.model.MListMovieData;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Utils;

/**
 * Paged movie grid of the home tab, all categories; pages of 21 load through
 * mTextHttpResponseHandler.
 */
public class FragHome extends BaseMainFragment {
    /**
     * Static, so every FragHome shares one client.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private RecyclerviewCustom recyclerviewCustom;
    private FragHomeRecyclerAdapter adapter;
    /**
     * The zero-based page asked for next; load-more raises it before loading, and a reset sets it
     * back to 0.
     */
    private int pageindex;
    /**
     * The category listed, by MCateObj.Id; empty lists all.
     */
    protected String category;
    private String tag = "FragHome";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    public void initValue() {
        pageindex = 0;
        category = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        initViewStart(view);
        Utils.FireViewScreen(getActivity(), tag);
        return view;
    }

    /**
     * Sets up the banner and the grid; loads the first page, or shows the rows kept from an
     * earlier view.
     */
    public void initViewStart(View view) {
        admodBannerInit(view);
        recyclerviewCustom = (RecyclerviewCustom) view.findViewById(R.id.frag_home_grid);
        recyclerviewCustom.setGridScroll(3, 5);
        recyclerviewCustom.initLoadmore();
        recyclerviewCustom.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
            @Override
            public void onLoadMore() {
                pageindex++;
                loadData();
            }

            @Override
            public void onRefressSwipe() {
                onReset();
            }

            @Override
            public void onDisConnectClick() {
                onReset();
            }
        });
        // The adapter lives in the fragment, not the view, so when AtMain shows this fragment
        // again from its stack the loaded rows come back without a request.
        if (adapter != null) {
            recyclerviewCustom.recyclerView.setAdapter(adapter);
            recyclerviewCustom.viewResultLoad.hideAll();
            recyclerviewCustom.animationShowContent();
        } else {
            loadData();
        }
    }

    private void onReset() {
        pageindex = 0;
        if (adapter != null) {
            // The rows are cleared but the adapter is kept, so page 0 is appended to an empty list
            // instead of a new adapter being built.
            adapter.clearData();
        }
        recyclerviewCustom.viewResultLoad.showProgress();
        loadData();
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.put("userid", GlobalInstance.getInstance().getUserID());
        params.put("key", GlobalInstance.getInstance().getUserKey());
        params.put("category", category);
        params.put("page", pageindex);
        params.put("version", Constants.VERSION_CODE);
        // BASE_URL_SERVER is set from hd.serverlink by GlobalInstance.updateConfig, so the config
        // must be loaded before the first page is asked for.
        client.post(Constants.BASE_URL_SERVER + "movies", params, mTextHttpResponseHandler);
    }

    /**
     * A page of fewer than 21 movies is the last one.
     */
    @Override
    protected void onLoadDataSuccess(String result) {
        MListMovieData listData = DataHelper.getMListMovieData(result);
        // Text that does not parse and an answer without Data are both handled as a failure, which
        // shows the disconnect view.
        if (listData == null || listData.Data == null) {
            onLoadDataFailure(result);
            return;
        }
        if (adapter == null) {
            adapter = new FragHomeRecyclerAdapter(getActivity(), listData.Data);
            recyclerviewCustom.recyclerView.setAdapter(adapter);
            recyclerviewCustom.animationShowContent();
        } else {
            adapter.addData(listData.Data);
        }
        // A page of 21 rows means more may follow; 20 or fewer turns load-more off.
        recyclerviewCustom.setIsLoadMore(listData.Data.size() >= 21);
        recyclerviewCustom.swipe.setRefreshing(false);
        recyclerviewCustom.viewResultLoad.hideAll();
    }

    @Override
    protected void onLoadDataFailure(String result) {
        recyclerviewCustom.swipe.setRefreshing(false);
        recyclerviewCustom.viewResultLoad.showDisconnect();
    }
}
