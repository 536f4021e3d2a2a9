package com.mivorio.dev331365.app404061;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Custompage201115's download listener: a download is handed to the system as a VIEW
 * intent for its URL.
 */
class DownloadListener201115 implements DownloadListener {

	private final Custompage201115 page;

	DownloadListener201115(Custompage201115 page) {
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
