package com.mivorio.dev331365.app404061;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Custompage201221's download listener: a download is handed to the system as a VIEW
 * intent for its URL.
 */
class DownloadListener201221 implements DownloadListener {

	private final Custompage201221 page;

	DownloadListener201221(Custompage201221 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only the URL is used. With no app for the URL, startActivity throws
		// ActivityNotFoundException.
		page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
