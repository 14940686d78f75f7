package org.bingu.hdmovies.api;

public interface RequestListener {
	void onRequestStart(int requestCode, BaseRequest mRequest);

	/**
	 * The answer's body, empty when the request failed.
	 */
	void onRequestComplete(int requestCode, String jString, long requestId);

	/**
	 * Called on the main thread with a finished request's id. Returning false drops its answer.
	 */
	boolean checkRequestId(long requestId);
}
