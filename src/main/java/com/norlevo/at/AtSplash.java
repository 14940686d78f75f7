/*
 * Startup screen that sets up crash reporting and ads, stores the screen size and version code in
 * Constants, and then requests remote config. The config reply can show a splash message. It also
 * compares the server version code with the installed one: a lower installed version opens an
 * update dialog, and otherwise the login request follows. A login reply with code 1 or 13 stores
 * the user object and posts moveRunnable to run one second later. That runnable opens the main
 * screen unless the close flag is set, and onDestroy removes it if it is still pending.
 */
package com.norlevo.at;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.DialogConfirm;
import com.norlevo.hd.R;
import com.norlevo.model.LoginData;
import com.norlevo.model.MUserData;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import org.bingu.hdmovies.api.BaseRequest;
import org.bingu.hdmovies.api.RequestAccountCombine;
import org.bingu.hdmovies.api.RequestGetConfig;
import org.bingu.hdmovies.api.RequestListener;

public class AtSplash extends AtBase {

	private TextView tvTitle;
	private TextView bntLogin;
	private EditText edt;
	
	private LinearLayout linearContent;
	
	private int loginCode;
	
	/**
	 * Passed to DialogConfirm; becomes 1 only when the config value "hd.force.update" is exactly
	 * "true".
	 */
	private int TypeDialog=2; //1 = force; 2 = not force;
	
	private Handler moveActivity = new Handler();
	
	
	@Override
	public void onDestroy(){
		// Removing the pending runnable stops a screen that is already destroyed from opening the
		// main screen a second later.
		moveActivity.removeCallbacks(moveRunnable);
		super.onDestroy();
	}
	
	private Runnable moveRunnable = new Runnable() {

		@Override
		public void run() {
			// The flag is read when the runnable fires, one second after login, not when it is
			// posted.
			if(!GlobalInstance.getInstance().isCloseApp()){
				Utils.gotoAtMain(AtSplash.this);
				finish();
			}else{
				tvTitle.setText("we're Maintaining Server");
			}
			
		}

	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.at_splash);
		setStatusBarTranslucent(true);
		
		MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		DisplayMetrics dm = getResources().getDisplayMetrics();
    	Utils.getDevicesID(this);
    	// Stored in static Constants before getConfig starts, so later code, including the
    	// Constants.VERSION_CODE sent by getLogin, reads these values.
    	Constants.SCREEN_WIDTH = dm.widthPixels;
    	Constants.SCREEN_HEIGHT = dm.heightPixels;
    	Constants.VERSION_CODE=Utils.getVersionCode(this);
    	
		this.getConfig();
    	GlobalInstance.getInstance().setLanguage(Locale.getDefault().getLanguage());
		
		// tvTitle is bound after the config request starts. Only moveRunnable uses it, and that
		// runs after network replies and a one-second delay.
		this.tvTitle=(TextView)this.findViewById(R.id.at_splash_tv_title);
	}
	

	
	private void changeAtMain() {
		moveActivity.postDelayed(moveRunnable, 1000);

	}
	
	private void getConfig() {
		String[] idconfig = { "hd.ad.appnext.video", "hd.admod.id.banner", "hd.admod.id.fullscreen",
				"hd.admod.isshow", "hd.admod.forceclick", "hd.force.update",
				"hd.versioncode.current",
				"hd.versioncode.trailer", "hd.serverlink",
				"hd.link.update", "hd.admod.full.count",
				"hd.iscloseapp","hd.message", 
				"hd.promote.app", "hd.price.view", "hd.private.policy", "hd.splash.msg",
				"hd.add.view", "hd.sublink","hd.promote.app.version"
				};
		// Joins the keys with "---". Example: the first two give
		// "hd.ad.appnext.video---hd.admod.id.banner".
		String entries = idconfig[0];
		for (int i = 1; i < idconfig.length; i++) {
			entries = entries + "---" + idconfig[i];
		}
		new RequestGetConfig(this, new RequestListener() {

			@Override
			public void onRequestStart(int requestCode, BaseRequest mRequest) {

			}

			@Override
			public void onRequestComplete(int requestCode, String jString,long requestId) {
				// An empty reply ends the flow here: neither the login nor the move to the main
				// screen is started.
				if (!TextUtils.isEmpty(jString)) {
					LoginData mLoginData = DataHelper.getLoginData(jString);
					try{
						
						// mLogin is set whenever parsing returned an object, even when its Data is
						// null.
						if (mLoginData != null)
							GlobalInstance.getInstance().mLogin=mLoginData.Data;
						if (mLoginData != null && mLoginData.Data != null) {
							String msg = GlobalInstance.getInstance()
									.getConfigParam("hd.splash.msg");
							if (!TextUtils.isEmpty(msg))
								Debug.toast(AtSplash.this, msg);
							GlobalInstance.getInstance().updateConfig();
							String force = null;
							String versionServer = GlobalInstance.getInstance()
									.getConfigParam("hd.versioncode.current");
							if (!TextUtils.isEmpty(versionServer)) {
								// A non-numeric value throws here. The catch below goes on with the
								// login, as for a missing value.
								int currentServer = Integer
										.parseInt(versionServer);
								int version = Utils
										.getVersionCode(AtSplash.this);
								
								GlobalInstance.getInstance().checkTrailer(version);
								
								// Example: installed 40 and server 42 opens the update dialog; an
								// installed 42 or higher goes straight to login.
								if (version < currentServer) {
									
									force = GlobalInstance.getInstance()
											.getConfigParam("hd.force.update");
									if ("true".equals(force)){
										TypeDialog=1;
									}
									showUpdateDialog();
								} else {
									getLogin();
								}
							}else{
								getLogin();
							}
						}else{
							getLogin();
						}
					
					}catch(Exception e){
						getLogin();
					}
					
					
					
					// Logged after the branch, whatever path was taken.
					Debug.logError("tag", jString);
				}
				
			}

			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.URL_CONFIG_SERVER).execute(entries);
	}
	
	private void getLogin() {

		new RequestAccountCombine(this, new RequestListener() {

			@Override
			public void onRequestStart(int requestCode, BaseRequest mRequest) {

			}

			@Override
			public void onRequestComplete(int requestCode, String jString,long requestId) {
				
				Debug.logError("tag", jString);
				
				// An empty login reply is only logged; the screen stays on the splash.
				if (!TextUtils.isEmpty(jString)) {
					handleDataUserResult(jString);
				}
				

			}

			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER)
				.execute(Constants.DEVICES_ID, Utils.getFlatform(this),
						Constants.VERSION_CODE);
	}
	
	private void handleDataUserResult(String s) {
		MUserData mData = DataHelper.getMUserData(s);
		if (mData != null) {
			loginCode=mData.code;
			// Codes 1 and 13 both store the user and move on. Any other code, or an unparsed
			// reply, leaves the splash showing.
			if (mData.code == 1) {
				
				GlobalInstance.getInstance().mUserObject = mData.data;
				changeAtMain();
			} else {
				if(mData.code==13) {
					GlobalInstance.getInstance().mUserObject = mData.data;
					changeAtMain();
				}
				
			}
			
		}
	}
	
	private void showUpdateDialog(){
		DialogConfirm mDialogConfirm = new DialogConfirm(this, TypeDialog);
		mDialogConfirm.setText(getString(R.string.update),
				getString(R.string.msg_new_version_available));
		mDialogConfirm.setListenerFinishedDialog(new DialogConfirm.FinishDialogConfirmListener() {

			@Override
			public void onFinishConfirmDialog(int btnId) {
				// Button id 1 opens the store link from "hd.link.update". Any other button goes on
				// to login, so a skipped update still signs the user in.
				if (btnId == 1)
					Utils.openGooglePlayApp(
							AtSplash.this,
							GlobalInstance.getInstance().getConfigParam(
									"hd.link.update"));
				else
					getLogin();
				
			}
		});
		mDialogConfirm.show();
	}

}
