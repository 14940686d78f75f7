/*
 * Stand-in for Google Mobile Ads (an ad service, served by no registry here): a banner view. A
 * load shows a plain placeholder ad, one solid colour with the word "Ad" on it; a tap on it is
 * the ad's click-through, reported to the listener as leaving the app. A failed load is what the
 * ad network would report through the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	/**
	 * Shows the placeholder at once; the real AdView loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF2E7D32);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adListener != null) {
					adListener.onAdLeftApplication();
				}
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
