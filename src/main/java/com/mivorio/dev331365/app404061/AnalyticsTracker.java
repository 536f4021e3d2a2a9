package com.mivorio.dev331365.app404061;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for an analytics service, which is not part of this build: a page view is
 * recorded as one log line naming the page.
 */
public final class AnalyticsTracker {

	private static final String TAG = "AnalyticsTracker";

	private AnalyticsTracker() {
	}

	public static void track(Activity activity) {
		// Only the page's simple class name is logged, and no URL or other page state.
		Log.i(TAG, "page view: " + activity.getClass().getSimpleName());
	}
}
