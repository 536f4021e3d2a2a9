package com.mivorio.dev331365.app404061;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Plain stand-in: the hooks where an ad banner and its session would be driven from each page's
 * lifecycle. No ad service is part of this build, and every page passes LayoutMode.NONE, so each
 * hook leaves the page as it is.
 */
public final class LifecycleHelper {

	private LifecycleHelper() {
	}

	/**
	 * Every hook here has an empty body. The activity, layout and mode go unused, and calls in any
	 * order change nothing.
	 */
	public static void setupLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void beforePause() {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop() {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
