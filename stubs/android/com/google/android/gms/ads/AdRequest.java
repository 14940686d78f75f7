/*
 * Stand-in for Google Mobile Ads (an ad service, served by no registry here): an ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {

		/**
		 * Ignores the id; the real builder records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
