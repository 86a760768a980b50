package com.mitara.ztq.android.web;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the web page presenter, the URI handlers and the JS bridge need from the web view.
 */
public interface IWebView {

    Context getContext();

    /**
     * WebView.HitTestResult type of the last touch; UNKNOWN_TYPE when the load was not started by
     * the user.
     */
    int getHitTestType();

    /**
     * Runs the script in the page; call on the main thread.
     */
    void evaluateJavascript(String script);

    void onCreateWebView();

    void onDestroyWebView();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void addPageLoadListener(PageLoadListener listener);

    void loadUrl(String url);

    void onResume();

    void onPause();

    interface PageLoadListener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);
    }

    class SimplePageLoadListener implements PageLoadListener {
        @Override
        public void onPageStarted(String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(String url) {
        }
    }

    interface ErrorListener {
        void onReceivedError(int errorCode, String description, String failingUrl);
    }
}
