package com.mivorio.dev331365.app404061;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Custompage201220's download listener: a download is handed to the system as a VIEW
 * intent for its URL.
 */
class DownloadListener201220 implements DownloadListener {

	private final Custompage201220 page;

	DownloadListener201220(Custompage201220 page) {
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
