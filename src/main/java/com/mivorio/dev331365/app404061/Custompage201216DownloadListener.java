package com.mivorio.dev331365.app404061;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Custompage201216's download listener: a download is handed to the system as a VIEW
 * intent for its URL.
 */
class Custompage201216DownloadListener implements DownloadListener {

    private final Custompage201216 page;

    Custompage201216DownloadListener(Custompage201216 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // Only the URL is used and the other arguments are ignored. With no app for the URL,
        // startActivity throws ActivityNotFoundException.
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
