/*
 * Shows a short toast or logs an error; a null message is logged as the text null.
 */
package com.norlevo.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Debug {

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, "" + msg);
	}
}
