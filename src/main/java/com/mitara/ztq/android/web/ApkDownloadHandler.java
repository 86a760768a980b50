package com.mitara.ztq.android.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands links ending in ".apk" to the system (browser or download manager) instead of loading
 * them in the web view.
 */
public class ApkDownloadHandler implements IUriHandler {

    @Override
    public boolean handle(Uri uri, IWebView view) {
        if (!uri.toString().toLowerCase(Locale.US).endsWith(".apk")) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As W1_WebActivity does: nothing starts when no app can take the link.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return true;
    }
}
