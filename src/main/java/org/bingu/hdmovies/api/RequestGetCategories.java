/*
 * Posts userid, key and version to the categories path under request code 3.
 */
package org.bingu.hdmovies.api;

import android.content.Context;

public class RequestGetCategories extends BaseRequest {

	public RequestGetCategories(Context context, RequestListener listener, String baseUrl) {
		super(context, listener, baseUrl, 3, "categories", "userid", "key", "version");
	}
}
