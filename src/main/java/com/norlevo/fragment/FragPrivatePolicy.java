/*
 * Inflates a text page, fills it with the config's hd.private.policy value, and makes the title a
 * back control through the activity's onBackPressed, which in AtMain pops the current tab's stack.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.utils.Utils;

/**
 * Shows the privacy policy text of the config; the title goes back.
 */
public class FragPrivatePolicy extends BaseMainFragment {
    public String tag = "FragPrivatePolicy";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_private_policy, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.frag_private_policy_tv_title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        TextView tvContent = (TextView) view.findViewById(R.id.frag_private_policy_tv_content);
        // With no config or no such key, getConfigParam gives null and the text view shows empty
        // text.
        tvContent.setText(GlobalInstance.getInstance().getConfigParam("hd.private.policy"));
        Utils.FireViewScreen(getActivity(), tag);
        return view;
    }
}
