/*
 * Posts the single keys field to the config path under request code 1.
 */
package org.bingu.hdmovies.api;

import android.content.Context;

public class RequestGetConfig extends BaseRequest {

	public RequestGetConfig(Context context, RequestListener listener, String baseUrl) {
		super(context, listener, baseUrl, 1, "config", "keys");
	}
}
