package com.mivorio.dev331365.app404061;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Custompage201214's WebView client: links stay in the page's WebView, and the refresh
 * spinner shows while a page loads. The flag keeps it for a menu that is built during the load.
 */
class Page201214WebViewClient extends WebViewClient {

	private final Custompage201214 page;

	Page201214WebViewClient(Custompage201214 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag is set before the spinner shows, so a menu built mid-load finds it and keeps
		// the spinner.
		page.showProgressOnCreate = true;
		page.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Cleared on finish, so later menus show no spinner.
		page.showProgressOnCreate = false;
		page.hideProgress();
	}
}
