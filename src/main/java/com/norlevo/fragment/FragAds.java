/*
 * Inflates only the banner layout and hands it to admodBannerInit, so this screen loads no list or
 * data.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlevo.hd.R;

/**
 * The banner alone, for AtAds.
 */
public class FragAds extends BaseMainFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_banner, container, false);
        admodBannerInit(view);
        return view;
    }
}
