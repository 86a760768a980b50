/*
 * Wraps one WebView whose life runs from onCreateWebView to onDestroyWebView, both guarded so a
 * repeated call does nothing. configWebView hooks the WebView's client so URL loads go to the
 * handler and page start, finish and error callbacks fan out to the listener lists. The listener
 * lists belong to the delegate, not the WebView, so they are still registered after a destroy and
 * re-create. The forwarding calls (scripts, interfaces, loads, resume and pause) act only while a
 * WebView exists and do nothing otherwise.
 */
package com.mitara.ztq.android.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * IWebView backed by a WebView that onCreateWebView creates and puts into the container.
 * URL loads go to the IUriHandler first (true = consumed); page start/finish and errors go to
 * the registered listeners.
 */
public class WebViewDelegate implements IWebView {

    private final ViewGroup mContainer;
    private final IUriHandler mHandler;
    private final List<PageLoadListener> mPageLoadListeners = new ArrayList<>();
    private final List<ErrorListener> mErrorListeners = new ArrayList<>();
    private WebView mWebView;

    public WebViewDelegate(ViewGroup container, IUriHandler handler) {
        mContainer = container;
        mHandler = handler;
    }

    /**
     * Null until onCreateWebView and after onDestroyWebView.
     */
    public WebView getWebView() {
        return mWebView;
    }

    public void addErrorListener(ErrorListener listener) {
        mErrorListeners.add(listener);
    }

    /**
     * Sets up the new WebView: JavaScript and DOM storage on, URL routing and listener dispatch
     * through its WebViewClient, and a plain WebChromeClient. Subclasses may replace clients after
     * calling super.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void configWebView(WebView w, final IUriHandler handler) {
        WebSettings settings = w.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        w.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the WebView's own load; with no handler, or a handler
                // that declines, the WebView loads the URL itself. The delegate is passed rather
                // than the WebView so handlers work through IWebView.
                return handler != null && handler.handle(Uri.parse(url), WebViewDelegate.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Iterates over a copy so a listener that registers another listener while being
                // called cannot cause a ConcurrentModificationException.
                for (PageLoadListener l : new ArrayList<>(mPageLoadListeners)) {
                    l.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (PageLoadListener l : new ArrayList<>(mPageLoadListeners)) {
                    l.onPageFinished(url);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                for (ErrorListener l : new ArrayList<>(mErrorListeners)) {
                    l.onReceivedError(errorCode, description, failingUrl);
                }
            }
        });
        w.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public Context getContext() {
        return mContainer.getContext();
    }

    @Override
    public int getHitTestType() {
        // A null hit-test result is treated like a missing WebView, and both give UNKNOWN_TYPE.
        WebView.HitTestResult result = mWebView == null ? null : mWebView.getHitTestResult();
        return result == null ? WebView.HitTestResult.UNKNOWN_TYPE : result.getType();
    }

    @Override
    public void evaluateJavascript(String script) {
        if (mWebView != null && script != null) {
            // No result callback is passed, so any value the script returns is discarded.
            mWebView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void onCreateWebView() {
        // Without this guard a second call would add a second WebView to the container and lose
        // the reference to the first.
        if (mWebView != null) {
            return;
        }
        mWebView = new WebView(mContainer.getContext());
        // Configured before it is added to the container, so the clients are in place before
        // anything can load.
        configWebView(mWebView, mHandler);
        mContainer.addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroyWebView() {
        if (mWebView == null) {
            return;
        }
        // Removed from the view tree before destroy, then the field is cleared so a later
        // onCreateWebView builds a fresh WebView.
        mContainer.removeView(mWebView);
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView = null;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Interfaces added before onCreateWebView or after onDestroyWebView are dropped, and a new
        // WebView starts with none, so callers must add them again after each create.
        if (mWebView != null) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(name);
        }
    }

    @Override
    public void addPageLoadListener(PageLoadListener listener) {
        mPageLoadListeners.add(listener);
    }

    @Override
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }
}
