/*
 * A base for the app's screens that bundles shared pieces. These are an HTTP text handler that
 * passes results to overridable hooks only while the fragment is attached, a load-result view
 * whose retry click calls reloadDisconnect, a delayed runnable that calls DelayTimeFinish, a
 * loading dialog, and an AdMob banner. The banner is paused, resumed and destroyed with the
 * fragment's lifecycle, and the pending delay is removed when the view is destroyed. When a banner
 * ad takes the user out of the app and a global flag is set, a request refreshes the cached user
 * data and toasts the user's view count.
 */
package com.norlevo.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.ViewResultLoad;
import com.norlevo.hd.R;
import com.norlevo.model.MUserData;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Debug;

import cz.msebera.android.httpclient.Header;

import org.bingu.hdmovies.api.BaseRequest;
import org.bingu.hdmovies.api.RequestDecreaseSet;
import org.bingu.hdmovies.api.RequestListener;

abstract class BaseMainFragment extends Fragment {
	protected static final Handler sHandler = new Handler(Looper.getMainLooper());
	private ProgressDialog progressDialog;
	private AdView mAdView;
	public  ViewResultLoad viewResultLoad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Nullable
	@Override
	public abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * The isAdded guards keep the hooks from touching a detached fragment when a response arrives
	 * late.
	 */
	protected final TextHttpResponseHandler mTextHttpResponseHandler = new TextHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, String response) {
			if (isAdded()) {
				onLoadDataSuccess(response);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			if (isAdded()) {
				onLoadDataFailure(responseString);
			}
		}
	};
	/**
	 * Default no-op hooks that subclasses override to start a request and handle its text result.
	 */
	protected void loadData() {}
	protected void onLoadDataSuccess(final String result) {
		// Do nothing
	}
	protected void onLoadDataFailure(final String result) {
		// Do nothing
	}
	/**
	 * init the view showing the load result
	 * @param view
	 */
	public void initViewLoadResult(View view){
		viewResultLoad = (ViewResultLoad) view.findViewById(R.id.view_result_load);
		viewResultLoad.setListenerClick(new ViewResultLoad.InterfaceNetworkListener() {
			@Override
			public void onclickNetwork() {
				reloadDisconnect();
			}
		});
	}
	public void reloadDisconnect(){

	}
	/**
	 * Created on the thread that builds the fragment; the pending runnable is removed with the
	 * view, and the screens start it again when their view or resume comes back.
	 */
	private Handler moveActivity = new Handler();
	private Runnable moveRunnable = new Runnable() {
		@Override
		public void run() {
			DelayTimeFinish();
		}
	};

	/**
	 * The time is in milliseconds. Each call posts once, so two calls before the first one runs
	 * make DelayTimeFinish run twice.
	 */
	public void DelayTimeStart(int time) {
		moveActivity.postDelayed(moveRunnable, time);
	}
	public void DelayTimeFinish(){

	}
	public void showDialogLoading() {
		// The returned dialog is already showing; its content is then swapped for the app's
		// loading layout. Because it is made cancelable, back can dismiss it.
		progressDialog =  ProgressDialog.show(getActivity(), "", "",false, false);
		progressDialog.setContentView(R.layout.dialog_loading);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void hideDialogLoading() {
		// Any exception is printed and swallowed, so callers can invoke this at any time,
		// including when nothing was ever shown.
		try{
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Passed as the test-device id on every banner ad request built below.
	 */
	private String idTestDevices ="3602251833A04E42230CBEEF2142F2CE";
	public void admodBannerInit(View view){
		String idAdmodBanner = GlobalInstance.getInstance().getConfigParam("hd.admod.id.banner");

		// Without a configured banner id, or with ads turned off globally, the row keeps its
		// layout visibility and mAdView stays null, so the lifecycle overrides skip it.
		if (!TextUtils.isEmpty(idAdmodBanner) && GlobalInstance.getInstance().isShowAdmod) {
			final LinearLayout rlBanner = (LinearLayout) view.findViewById(R.id.adv_linear);
			rlBanner.setVisibility(View.VISIBLE);
			mAdView = (AdView) view.findViewById(R.id.admod_view);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// Only the AdView is hidden on failure; its container row stays visible.
					mAdView.setVisibility(View.GONE);
				}
				@Override
				public void onAdLeftApplication() {
					addMoreView();
					super.onAdLeftApplication();
				}
			});
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(idTestDevices).build();
			mAdView.loadAd(adRequest);
		}


	}

	@Override
	public void onPause() {
		if(mAdView!=null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView!=null){
			mAdView.resume();
		}
	}

	@Override
	public void onDestroyView() {
		// Drops a pending delayed run so DelayTimeFinish never fires for a view that is gone.
		moveActivity.removeCallbacks(moveRunnable);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (mAdView!=null){
			mAdView.destroy();
		}
		super.onDestroy();
	}
	private void addMoreView() {
		// Runs only when isForceClick is set; signed in with the user id and key.
		if(GlobalInstance.getInstance().isForceClick){
			final RequestDecreaseSet requestDecreaseSet = new RequestDecreaseSet(getActivity(),new RequestListener() {
				@Override
				public void onRequestStart(int requestType, BaseRequest request) {
				}

				@Override
				public void onRequestComplete(int requestType, String jString, long requestId) {
					MUserData mData = DataHelper.getMUserData(jString);
					// A response that does not parse leaves the cached user object unchanged, but
					// the toast still shows the current count.
					if (mData != null && mData.data != null) {
						GlobalInstance.getInstance().mUserObject = mData.data;
					}
					if (isAdded()) {
						Debug.toast(getActivity(),
								getString(R.string.you_have) + GlobalInstance.getInstance().getAdViewUser()+" view. ");
					}
				}

				@Override
				public boolean checkRequestId(long requestId) {
					return true;
				}
			}, Constants.BASE_URL_SERVER);
			requestDecreaseSet.execute(GlobalInstance.getInstance().getUserID(),
					GlobalInstance.getInstance().getUserKey(), Constants.NUMBER_ADD_VIEW_CLICK);
		}
	}
}
