/*
 * Posts userid, key, query, page and version to the search path under code 4.
 */
package org.bingu.hdmovies.api;

import android.content.Context;

public class RequestSearching extends BaseRequest {

	public RequestSearching(Context context, RequestListener listener, String baseUrl) {
		super(context, listener, baseUrl, 4, "search", "userid", "key", "query", "page", "version");
	}
}
