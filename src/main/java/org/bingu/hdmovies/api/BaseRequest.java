/*
 * Each subclass fixes a request code, a path and the form field names. execute pairs those names
 * with its arguments by position, URL-encodes the values, tells the listener the request started
 * and posts the form on a new thread. The answer goes back to the main looper, as an empty string
 * after any failure or a non-200 status. There the listener first checks the request id and only
 * then gets the body. Ids rise by one with each execute across all request types.
 */
package org.bingu.hdmovies.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the arguments of execute as form fields, named by the request, to the base URL plus the
 * request's path in the background, and hands the answer's body to the listener on the main
 * thread.
 */
public abstract class BaseRequest {
	private static long sLastRequestId;
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	private final RequestListener mListener;
	private final String mBaseUrl;
	private final int mRequestCode;
	private final String mPath;
	private final String[] mFieldNames;

	protected BaseRequest(Context context, RequestListener listener, String baseUrl, int requestCode,
			String path, String... fieldNames) {
		this.mListener = listener;
		this.mBaseUrl = baseUrl;
		this.mRequestCode = requestCode;
		this.mPath = path;
		this.mFieldNames = fieldNames;
	}

	public void execute(Object... params) {
		final long requestId = ++sLastRequestId;
		final StringBuilder form = new StringBuilder();
		try {
			// Extra names or extra arguments are dropped: with the names deviceid, platform and
			// version and two arguments, the form holds only deviceid and platform.
			for (int i = 0; i < mFieldNames.length && i < params.length; i++) {
				form.append(i > 0 ? "&" : "").append(mFieldNames[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i]), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		mListener.onRequestStart(mRequestCode, this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String body = post(mBaseUrl + mPath, form.toString());
				sMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The listener can reject an id it no longer waits for, so a late answer
						// to an earlier request is dropped.
						if (mListener.checkRequestId(requestId)) {
							mListener.onRequestComplete(mRequestCode, body, requestId);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// A non-200 answer is reported the same way as a network error, as an empty body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
