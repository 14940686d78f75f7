/*
 * Stand-in for Google Mobile Ads (an ad service, served by no registry here): nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * Does nothing; the real call starts the ads SDK.
	 */
	public static void initialize(Context context, String applicationCode) {
	}
}
