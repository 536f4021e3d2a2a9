package com.mivorio.dev331365.app404061;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Custompage201218's WebView client: links stay in the page's WebView, and the refresh
 * spinner shows while a page loads. The flag keeps it for a menu that is built during the load.
 */
class Custompage201218WebClient extends WebViewClient {

    private final Custompage201218 page;

    Custompage201218WebClient(Custompage201218 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is set before the spinner shows, so a menu built during the load finds it and
        // keeps the spinner.
        page.refreshing = true;
        page.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Cleared on finish, so a menu built after this shows no spinner.
        page.refreshing = false;
        page.hideRefreshProgress();
    }
}
