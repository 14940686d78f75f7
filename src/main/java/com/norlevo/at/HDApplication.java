package com.norlevo.at;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.orm.SugarContext;

/**
 * Starts the image pipeline and the local history database before any screen opens.
 */
public class HDApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Both must start before any screen uses image views or the history records.
		Fresco.initialize(this);
		SugarContext.init(this);
	}
}
