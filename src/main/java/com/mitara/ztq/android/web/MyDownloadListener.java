/*
 * Opens a download from the web page with an ACTION_VIEW intent from the given activity, so
 * another app does the download; the user agent, disposition, MIME type and length are not used.
 */
package com.mitara.ztq.android.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads started in the web page are handed to the system (browser or download manager).
 */
public class MyDownloadListener implements DownloadListener {

    private final Activity mActivity;

    public MyDownloadListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without this check startActivity would throw when no app can view the URL; in that case
        // the download is silently dropped.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }
    }
}
