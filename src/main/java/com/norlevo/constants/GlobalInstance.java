package com.norlevo.constants;

import com.norlevo.model.MCateObj;
import com.norlevo.model.MMovieObj;
import com.norlevo.model.MUserObj;

import java.util.HashMap;

/**
 * State shared by every screen: the remote config, the signed-in user, the movie and category in
 * use and the flags derived from the config.
 */
public class GlobalInstance {
	/**
	 * Created on first use, without locking.
	 */
	private static GlobalInstance instance;

	/**
	 * The config answer. While it is null, every getConfigParam returns null.
	 */
	public HashMap<String, String> mLogin;
	public MUserObj mUserObject;
	public MMovieObj mMovieObj;
	public MCateObj mCateObj;

	public boolean isShowAdmod = false;
	public boolean isForceClick = false;
	public boolean isTrailer = false;
	public boolean isLanguageVi = false;
	public boolean isPlayActivity = false;
	private boolean isCloseApp = false;

	public static GlobalInstance getInstance() {
		if (instance == null) {
			instance = new GlobalInstance();
		}
		return instance;
	}

	public String getConfigParam(String key) {
		return mLogin != null ? mLogin.get(key) : null;
	}

	/**
	 * Reads the flags and server values from the config answer.
	 */
	public void updateConfig() {
		// Only the exact text "true" turns a flag on. A missing key or "TRUE" leaves it off.
		isShowAdmod = "true".equals(getConfigParam("hd.admod.isshow"));
		isForceClick = "true".equals(getConfigParam("hd.admod.forceclick"));
		isCloseApp = "true".equals(getConfigParam("hd.iscloseapp"));
		// Both values are null when their keys are absent from the config.
		Constants.BASE_URL_SERVER = getConfigParam("hd.serverlink");
		Constants.NUMBER_ADD_VIEW_CLICK = getConfigParam("hd.add.view");
	}

	public boolean isCloseApp() {
		return isCloseApp;
	}

	/**
	 * The build whose version code equals "hd.versioncode.trailer" runs in trailer mode.
	 */
	public void checkTrailer(int version) {
		// Example: version 42 matches a config value of "42". A missing key never matches.
		isTrailer = String.valueOf(version).equals(getConfigParam("hd.versioncode.trailer"));
	}

	public void setLanguage(String language) {
		isLanguageVi = "vi".equals(language);
	}

	/**
	 * With no user set, the id and key are empty strings and the view count is 0, so requests
	 * still carry these fields.
	 */
	public String getUserID() {
		return mUserObject != null ? mUserObject.Id : "";
	}

	public String getUserKey() {
		return mUserObject != null ? mUserObject.Key : "";
	}

	public int getUserNumberView() {
		return mUserObject != null ? mUserObject.View : 0;
	}

	public int getAdViewUser() {
		return getUserNumberView();
	}

	public String getMVID() {
		return mMovieObj != null ? mMovieObj.MovieId : "";
	}

	public String getTitleCate() {
		// mCateObj must be set before this is called.
		return isLanguageVi ? mCateObj.ViName : mCateObj.EnName;
	}
}
