package com.mivorio.dev331365.app404061;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Custompage201217's chrome client: a geolocation prompt is answered with the page's
 * geolocationEnabled flag.
 */
class Custompage201217ChromeClient extends WebChromeClient {

    private final Custompage201217 page;

    Custompage201217ChromeClient(Custompage201217 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // retain is false, so the answer is not stored and each later prompt reads the page's
        // current flag afresh.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
