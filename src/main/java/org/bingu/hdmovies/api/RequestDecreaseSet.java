/*
 * Posts userid, key and views to the views path under request code 6.
 */
package org.bingu.hdmovies.api;

import android.content.Context;

public class RequestDecreaseSet extends BaseRequest {

	public RequestDecreaseSet(Context context, RequestListener listener, String baseUrl) {
		super(context, listener, baseUrl, 6, "views", "userid", "key", "views");
	}
}
