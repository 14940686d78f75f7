/*
 * Posts deviceid, platform and version to the login path under request code 2.
 */
package org.bingu.hdmovies.api;

import android.content.Context;

public class RequestAccountCombine extends BaseRequest {

	public RequestAccountCombine(Context context, RequestListener listener, String baseUrl) {
		super(context, listener, baseUrl, 2, "login", "deviceid", "platform", "version");
	}
}
