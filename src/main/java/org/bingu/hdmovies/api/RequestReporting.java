/*
 * Posts subject, arg1, arg2, type and content to the report path under code 5.
 */
package org.bingu.hdmovies.api;

import android.content.Context;

public class RequestReporting extends BaseRequest {

	public RequestReporting(Context context, RequestListener listener, String baseUrl) {
		super(context, listener, baseUrl, 5, "report", "subject", "arg1", "arg2", "type", "content");
	}
}
