package com.mivorio.dev331365.app404061;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Custompage201212's chrome client: a geolocation prompt is answered with the page's
 * geolocationEnabled flag.
 */
class Page201212ChromeClient extends WebChromeClient {

	private final Custompage201212 page;

	Page201212ChromeClient(Custompage201212 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// retain is false, so the answer is not stored and each later prompt reads the flag
		// afresh.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
