/*
 * Stand-in for Google Mobile Ads (an ad service, served by no registry here): the ad events.
 */
package com.google.android.gms.ads;

/**
 * Lacks the real class's onAdLoaded, onAdOpened and onAdClosed.
 */
public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}
}
