package com.mivorio.dev331365.app404061;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Custompage201210's WebView client: links stay in the page's WebView, and the refresh
 * spinner shows while a page loads. The flag keeps it for a menu that is built during the load.
 */
class ViewClient201210 extends WebViewClient {

	private final Custompage201210 page;

	ViewClient201210(Custompage201210 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag is set as well as the spinner shown, so an options menu built later in this
		// load also starts with the spinner.
		page.showProgressInitially = true;
		page.showRefreshProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Cleared so that a menu built after the load shows the plain refresh item.
		page.showProgressInitially = false;
		page.hideRefreshProgress();
	}
}
