/*
 * Stand-in for Fabric (a crash report service, served by no registry here): starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	/**
	 * Starts no kit, unlike the real Fabric.with.
	 */
	public static void with(Context context, Object... kits) {
	}
}
