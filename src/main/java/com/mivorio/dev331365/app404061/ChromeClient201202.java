package com.mivorio.dev331365.app404061;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Custompage201202's chrome client: a geolocation prompt is answered with the page's
 * geolocationEnabled flag.
 */
class ChromeClient201202 extends WebChromeClient {

	private final Custompage201202 page;

	ChromeClient201202(Custompage201202 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// retain is false, so the answer is not stored and each later prompt reads the page's flag
		// afresh.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
