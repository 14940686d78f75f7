/*
 * Wraps one shared Gson in a generic parse that turns any parse exception into null, so callers
 * check for null instead of catching. Each public method only picks the target class.
 */
package com.norlevo.services;

import com.google.gson.Gson;
import com.norlevo.model.LoginData;
import com.norlevo.model.MCateData;
import com.norlevo.model.MListMovieData;
import com.norlevo.model.MUserData;

/**
 * Parses the server's answers; text that does not parse gives null.
 */
public class DataHelper {
	private static final Gson gson = new Gson();

	private static <T> T parse(String json, Class<T> type) {
		try {
			// Gson also returns null, without throwing, for null or empty input.
			return gson.fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	public static LoginData getLoginData(String json) {
		return parse(json, LoginData.class);
	}

	public static MUserData getMUserData(String json) {
		return parse(json, MUserData.class);
	}

	public static MCateData getMCateData(String json) {
		return parse(json, MCateData.class);
	}

	public static MListMovieData getMListMovieData(String json) {
		return parse(json, MListMovieData.class);
	}
}
