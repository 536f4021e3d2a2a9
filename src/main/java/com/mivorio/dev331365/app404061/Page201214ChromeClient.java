package com.mivorio.dev331365.app404061;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Custompage201214's chrome client: a geolocation prompt is answered with the page's
 * geolocationEnabled flag.
 */
class Page201214ChromeClient extends WebChromeClient {

	private final Custompage201214 page;

	Page201214ChromeClient(Custompage201214 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// retain is false, so the answer is not stored and each later prompt reads the flag
		// afresh.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
