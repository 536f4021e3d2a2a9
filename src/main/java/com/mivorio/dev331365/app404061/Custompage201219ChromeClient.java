package com.mivorio.dev331365.app404061;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Custompage201219's chrome client: a geolocation prompt is answered with the page's
 * geolocationEnabled flag.
 */
class Custompage201219ChromeClient extends WebChromeClient {

    private final Custompage201219 page;

    Custompage201219ChromeClient(Custompage201219 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // retain is false, so the answer is not stored and each later prompt reads the page's
        // current flag afresh.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
