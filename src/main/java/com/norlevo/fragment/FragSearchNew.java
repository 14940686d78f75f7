/*
 * Searches the server's movie catalogue for the typed text and shows the results in a paged grid.
 * Pressing Enter with non-empty text, swiping to refresh or tapping the disconnect view all call
 * onReset. onReset returns to page 0, bumps searchIndex, empties the adapter and calls loadData.
 * loadData sends a RequestSearching call with the user's ID and key, the search text and the page.
 * On completion onLoadDataSuccess appends the parsed movies, or onLoadDataFailure shows the
 * disconnect view. Scrolling to the end raises pageindex and calls loadData for the next page of
 * the same search.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevo.adapter.FragHomeRecyclerAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.RecyclerviewCustom;
import com.norlevo.hd.R;
import com.norlevo.model.MListMovieData;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Utils;

import org.bingu.hdmovies.api.BaseRequest;
import org.bingu.hdmovies.api.RequestListener;
import org.bingu.hdmovies.api.RequestSearching;

public class FragSearchNew extends BaseMainFragment {
    private RecyclerviewCustom recyclerviewCustom;
    private EditText editText;
    private TextView bntClear;
    private FragHomeRecyclerAdapter adapter;
    /**
     * Zero-based page sent with each search. onReset sets it back to 0 and onLoadMore increments
     * it.
     */
    private int pageindex = 0;
    /** Counts the searches started, so answers to an earlier one are dropped. */
    private int searchIndex = 0;
    private String tag = "FragSearchNew";
    /**
     * Text sent by loadData. It starts as "iron man" and is replaced by the field's text on each
     * Enter press with non-empty text.
     */
    private String textSearch = "iron man";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_search_new, container, false);
        admodBannerInit(v);
        initView(v);
        initLayout(v);
        // adapter outlives the view, so when this fragment's view is rebuilt the earlier results
        // are reattached and shown without a new request.
        if(adapter!=null){
            recyclerviewCustom.recyclerView.setAdapter(adapter);
            recyclerviewCustom.viewResultLoad.hideAll();
            recyclerviewCustom.animationShowContent();
        }
        Utils.FireViewScreen(getActivity(),tag);
        return v;
    }

    private void initView(View v) {

        bntClear = (TextView) v.findViewById(R.id.frag_search_bt_clear);
        bntClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        editText = (EditText) v.findViewById(R.id.frag_search_edit_tv);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text, and setText("")
                // from the button hides it again.
                if(editText.getText().toString().length()>0){
                    bntClear.setVisibility(View.VISIBLE);
                }else {
                    bntClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    textSearch = editText.getText().toString();
                    // Empty text leaves the previous search and its results untouched, and the
                    // Enter key is still consumed below.
                    if (!TextUtils.isEmpty(textSearch)) {
                        onReset();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initLayout(View v) {
        recyclerviewCustom = (RecyclerviewCustom) v.findViewById(R.id.frag_search_grid);
        recyclerviewCustom.setGridScroll(3, 5);
        recyclerviewCustom.initLoadmore();
        recyclerviewCustom.viewResultLoad.hideAll();
        recyclerviewCustom.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
            @Override
            public void onLoadMore() {
                // Loading more keeps searchIndex, so the next page belongs to the same search and
                // its answer still passes checkRequestId.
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

    }

    private void onReset() {
        pageindex = 0;
        // Raising searchIndex makes checkRequestId return false for any request still pending from
        // the previous search, so its page cannot be appended after the clear.
        searchIndex++;
        if (adapter != null) {
            // adapter is still null if no search has returned results yet.
            adapter.clearData();
        }
        recyclerviewCustom.viewResultLoad.showProgress();
        loadData();
    }

    @Override
    protected void loadData() {
        Utils.keyBoardForceHide(getActivity());
        // Captures the search number at send time, and checkRequestId compares it with the field
        // when the answer arrives. Example: a page request sent with searchIndex 3, then a new
        // Enter press makes it 4, so that request's check returns false.
        final int search = searchIndex;
        RequestSearching requestSearching = new RequestSearching(getActivity(), new RequestListener() {
            @Override
            public void onRequestStart(int requestType, BaseRequest baseRequest) {

            }

            @Override
            public void onRequestComplete(int requestType, String jString, long requestId) {
                // Skips handling once the fragment is detached, since both handlers touch its
                // views.
                if (FragSearchNew.this.isAdded()){
                    // An empty response string is treated as a failure and shows the disconnect
                    // view.
                    if (!TextUtils.isEmpty(jString)) {
                        onLoadDataSuccess(jString);
                    } else {
                        onLoadDataFailure(jString);
                    }
                }
            }

            @Override
            public boolean checkRequestId(long requestId) {
                return search == searchIndex;
            }
        },Constants.BASE_URL_SERVER);
        requestSearching.execute(GlobalInstance.getInstance().getUserID(), GlobalInstance.getInstance().getUserKey(), textSearch, pageindex, Constants.VERSION_CODE);
    }

    @Override
    protected void onLoadDataSuccess(String result) {
        MListMovieData listData = DataHelper.getMListMovieData(result);
        // A null parse or an empty list adds nothing and leaves the load-more flag as it was. The
        // progress view is still hidden below.
        if (listData != null && listData.Data.size()>0) {
            // The first non-empty page creates the adapter and reveals the grid. Later pages
            // append to it, including pages that arrive after onReset has cleared it.
            if (adapter == null) {
                adapter = new FragHomeRecyclerAdapter(getActivity(), listData.Data);
                recyclerviewCustom.recyclerView.setAdapter(adapter);
                recyclerviewCustom.animationShowContent();
            } else {
                adapter.addData(listData.Data);
            }
            // A page of fewer than 21 items is taken as the last one: 20 results turn load-more
            // off, while 21 or more keep it on.
            if(listData.Data.size()<21){
                recyclerviewCustom.setIsLoadMore(false);
            }else {
                recyclerviewCustom.setIsLoadMore(true);
            }
        }
        recyclerviewCustom.viewResultLoad.hideAll();
    }

    @Override
    protected void onLoadDataFailure(String result) {
        recyclerviewCustom.viewResultLoad.showDisconnect();
    }

}
