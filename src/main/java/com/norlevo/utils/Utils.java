/*
 * Static helpers for the screens. They start AtMain, AtDetails and AtAds with plain intents, store
 * the device id in Constants.DEVICES_ID, and read the version code and name from the package
 * manager. They also open a link with a view intent, trim titles, log screen names and hide the
 * soft keyboard.
 */
package com.norlevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norlevo.at.AtAds;
import com.norlevo.at.AtDetails;
import com.norlevo.at.AtMain;
import com.norlevo.constants.Constants;

public class Utils {

	public static void gotoAtMain(Context context) {
		// No new-task flag is added, so the context passed should be an activity.
		context.startActivity(new Intent(context, AtMain.class));
	}

	public static void gotoAtDetails(Context context) {
		context.startActivity(new Intent(context, AtDetails.class));
	}

	public static void gotoAtAds(Context context) {
		context.startActivity(new Intent(context, AtAds.class));
	}

	public static void getDevicesID(Context context) {
		Constants.DEVICES_ID = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed, so the checked exception is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static String getFlatform(Context context) {
		return "android";
	}

	public static void openGooglePlayApp(Context context, String link) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	/**
	 * Formats a title for display: no title shows as empty text.
	 */
	public static String getTitleEn(String title) {
		// For example, " Red Canyon " is shown as "Red Canyon".
		return title != null ? title.trim() : "";
	}

	/**
	 * Logs the screen the user opened.
	 */
	public static void FireViewScreen(Activity activity, String screen) {
		Log.i("ViewScreen", screen);
	}

	public static void keyBoardForceHide(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
