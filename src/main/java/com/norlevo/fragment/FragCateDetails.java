/*
 * A category detail screen built on FragHome. It reuses that screen's setup but uses its own
 * layout, sets category from the category held in GlobalInstance, and shows that category's title
 * as a header that navigates back when tapped.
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

public class FragCateDetails extends FragHome {
    @Override
    public void initValue() {
        super.initValue();
        // Runs after the parent's initValue, so this category id replaces whatever the parent set.
        category = GlobalInstance.getInstance().mCateObj.Id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.frag_cate_details,container,false);
        this.initViewStart(view);
        final TextView tvTitle = (TextView) view.findViewById(R.id.frag_cate_details_tv_title);
        tvTitle.setText(GlobalInstance.getInstance().getTitleCate());
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
