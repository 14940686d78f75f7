/*
 * Shows the user's account screen: app version, user ID, view count, and buttons that lead to
 * other screens or to the store. The buttons for requesting movies, viewing saved movies and the
 * privacy policy push new fragments onto the "TAB_5" stack of the hosting AtMain activity. When
 * GlobalInstance's isTrailer flag is set, the get-more, update, rate and request buttons are
 * hidden. Otherwise checkStatusVersion decides whether the update button shows by comparing the
 * installed version code with one from the server config. The view count is written in onResume,
 * so it is reread each time the screen returns.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlevo.at.AtMain;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.utils.Utils;

public class FragUser extends BaseMainFragment {
    private TextView tvVersion;
    private SimpleDraweeView imgUser;
    private TextView tvUserID;
    private TextView tvView;
    private Button bntGetmore;
    private TextView bntRequestMovies;
    private TextView bntVersion;
    private TextView bntRate;
    private TextView bntYourMovie;
    private TextView  tvPolicty;

    private String tag = "FragUser";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_user, container, false);
        admodBannerInit(v);
        String version = Utils.getVersionName(getActivity());
        tvVersion = (TextView) v.findViewById(R.id.frag_user_tv_version);
        tvVersion.setText("Version : " + version);
        imgUser = (SimpleDraweeView) v.findViewById(R.id.frag_user_img);

        tvUserID = (TextView) v.findViewById(R.id.frag_user_tv_user);
        tvUserID.setText("User ID : "+ GlobalInstance.getInstance().getUserID());
        tvView =  (TextView) v.findViewById(R.id.frag_user_tv_view);

        bntGetmore = (Button) v.findViewById(R.id.frag_user_bnt_getmoreview);
        bntGetmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoAtAds(getActivity());
            }
        });
        // In trailer mode the button is removed with GONE, so it takes no layout space.
        if(GlobalInstance.getInstance().isTrailer){
            bntGetmore.setVisibility(View.GONE);
        }

        bntRequestMovies = (TextView) v.findViewById(R.id.frag_user_tv_requestmovies);
        // Each of the three push buttons casts the host to AtMain, so any other host activity
        // throws ClassCastException on tap.
        bntRequestMovies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AtMain)getActivity()).pushFragments("TAB_5", new FragRequestMovies(),true, true);
            }
        });

        bntVersion = (TextView) v.findViewById(R.id.frag_user_tv_update_version);
        bntVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link comes from the "hd.link.update" config key held by
                // GlobalInstance.
                Utils.openGooglePlayApp(getActivity(), GlobalInstance.getInstance().getConfigParam("hd.link.update"));
            }
        });

        bntRate = (TextView) v.findViewById(R.id.frag_user_tv_rate_app);
        bntRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openGooglePlayApp(getActivity(), GlobalInstance.getInstance().getConfigParam("hd.link.update"));
            }
        });

        bntYourMovie = (TextView) v.findViewById(R.id.frag_user_tv_your_movie);
        bntYourMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AtMain)getActivity()).pushFragments("TAB_5", new FragYourMovie(),true, true);
            }
        });

        tvPolicty = (TextView) v.findViewById(R.id.frag_user_tv_private_policy);
        tvPolicty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AtMain)getActivity()).pushFragments("TAB_5", new FragPrivatePolicy(),true, true);
            }
        });
        // checkStatusVersion runs only outside trailer mode, so in trailer mode the update button
        // stays hidden whatever the versions.
        if(GlobalInstance.getInstance().isTrailer){
            bntVersion.setVisibility(View.GONE);
            bntRate.setVisibility(View.GONE);
            bntRequestMovies.setVisibility(View.GONE);
        }else {
            checkStatusVersion();
        }

        Utils.FireViewScreen(getActivity(), tag);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvView is only set once onCreateView has run. The guard skips the update if it has not.
        if(tvView!=null){
            tvView.setText("View number : " + GlobalInstance.getInstance().getUserNumberView());
        }
    }

    private void checkStatusVersion() {
        // An empty or missing config value leaves the update button with its layout's default
        // visibility.
        String versionServer = GlobalInstance.getInstance().getConfigParam("hd.versioncode.current");
        if (!TextUtils.isEmpty(versionServer)) {
            // The config value must be a plain integer string, otherwise Integer.parseInt throws
            // NumberFormatException.
            int currentServer = Integer.parseInt(versionServer);
            int version = Utils.getVersionCode(getActivity());
            // Example: server "42" with installed code 41 shows the button, while installed code
            // 42 or higher hides it.
            if (version < currentServer) {
                bntVersion.setVisibility(View.VISIBLE);
            } else {
                bntVersion.setVisibility(View.GONE);
            }
        }
    }
}
