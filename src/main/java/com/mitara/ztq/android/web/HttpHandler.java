/*
 * Sends http and https links, other than .apk links, to a new W1_WebActivity when the web view
 * reports a known hit-test type. The first such URI each instance sees is always passed through
 * with false, to be loaded in place.
 */
package com.mitara.ztq.android.web;

import android.net.Uri;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;

/**
 * Package:        com.mitara.ztq.android.web
 * FileName:       HttpHandler.java
 * Description:    处理http()/) scheme, 如果是从外部跳转的link，使用W1_WebActivity打开
 * <p>
 */
public class HttpHandler implements IUriHandler {

    private static final String HTTP = "http";
    private static final String HTTPS = "https";
    /**
     * Flips once and is never reset, so only one URI per handler instance gets this exemption.
     */
    private boolean isFirst = true;     // 打开链接时，是user click还是从外部App打开

    @Override
    public boolean handle(Uri uri, IWebView view) {
        String scheme = uri.getScheme();
        if (HTTP.equalsIgnoreCase(scheme) || HTTPS.equalsIgnoreCase(scheme)) {
            // .apk links are never claimed here; the check is case-insensitive and runs on the
            // whole URI string, query included.
            if (!uri.toString().toLowerCase().endsWith(".apk")) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    // Any known hit type opens the link in a separate W1_WebActivity and stops
                    // here with true.
                    if (view.getHitTestType() != WebView.HitTestResult.UNKNOWN_TYPE) {      // 通过hit == 0，判断是否是从外部打开的链接
                        Logger.i("hit = " + view.getHitTestType());
                        Logger.i("uri=" + uri.toString());
                        W1_WebActivity.start(view.getContext(), uri.toString());
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
