/*
 * Lets the user type a movie title and send it to the server as a request, then confirms with a
 * toast. initView wires the text field: the clear button's visibility follows whether the field
 * holds text, and an Enter key press copies the text into textSearch and calls requestMovies.
 * requestMovies hides the keyboard, shows a loading dialog and sends a RequestReporting call to
 * the base server URL. Its listener hides the dialog and shows the toast when the call completes.
 * Tapping the title goes back like the system back key.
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

import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import org.bingu.hdmovies.api.BaseRequest;
import org.bingu.hdmovies.api.RequestListener;
import org.bingu.hdmovies.api.RequestReporting;

public class FragRequestMovies extends BaseMainFragment {
    /**
     * Screen name passed to Utils.FireViewScreen when the view is created.
     */
    public String tag = "FragRequestMovies";

    private EditText editText;
    private TextView bntClear;
    /**
     * Text captured on the last Enter press. requestMovies reads it rather than the field, so the
     * text sent is the one that passed the empty check.
     */
    private String textSearch = "";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_request_movies, container, false);

        TextView  tvTitle = (TextView) view.findViewById(R.id.frag_request_movies_tv_title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        initView(view);
        Utils.FireViewScreen(getActivity(), tag);
        return view;
    }

    private void initView(View v){
        bntClear = (TextView) v.findViewById(R.id.frag_request_movies_bt_clear);
        bntClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        editText = (EditText) v.findViewById(R.id.frag_request_movies_edit_tv);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from the clear button, so
                // clearing the field also hides the button. INVISIBLE keeps the button's layout
                // space.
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
                // Only the key-down of Enter triggers, so one press does not send twice on the
                // matching key-up.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    textSearch = editText.getText().toString();
                    if (!TextUtils.isEmpty(textSearch)) {
                        requestMovies();
                    }
                    // Enter is consumed even when the field is empty, and an empty field sends
                    // nothing.
                    return true;
                }
                return false;
            }
        });


    }
    private void requestMovies(){
        Utils.keyBoardForceHide(getActivity());
        showDialogLoading();
        RequestReporting requestReporting = new RequestReporting(getActivity(), new RequestListener() {
            @Override
            public void onRequestStart(int requestType, BaseRequest baseRequest) {

            }

            @Override
            public void onRequestComplete(int requestType, String jString, long requestId) {
                // The dialog is hidden before the isAdded check, so it is dismissed in both cases.
                hideDialogLoading();
                // No toast once the user has left this screen and the fragment is detached.
                if (isAdded()) {
                    Debug.toast(getActivity(), getActivity().getString(R.string.wewillupdateyourmovies));
                }
            }

            @Override
            public boolean checkRequestId(long requestId) {
                // Every response is accepted; no request is treated as stale here.
                return true;
            }
        }, Constants.BASE_URL_SERVER);
        // The request string embeds the current user ID. textSearch is the last value set by the
        // Enter handler.
        requestReporting.execute("REQUEST_MV-userid="+GlobalInstance.getInstance().getUserID(), 0,0,1, textSearch);
    }

}
