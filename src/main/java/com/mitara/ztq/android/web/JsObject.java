/*
 * Methods the page calls through the JavaScript interface to read client parameters and to drive
 * W1_WebPresenter's refresh, reload-on-back and share actions.
 */
package com.mitara.ztq.android.web;

import android.webkit.JavascriptInterface;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.model.ClientInfo;
import com.mitara.ztq.android.presenter.W1_WebPresenter;

public class JsObject {

    public static final String NAME = "qqlgandroidwebview";
    public static final String FLAG = "qqlgclientwebview";
    public static final String FLAG_CHECKVERSION = "checkVersion";


    private W1_WebPresenter presenter;

    public JsObject(W1_WebPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取参数，供js调用
     */
    @JavascriptInterface
    public String getClientParams(String userId) {
        Logger.i("getClientParams from JsObject, data = " + userId);
        // userId is only logged; the parameters are built from the current time in milliseconds.
        return ClientInfo.jsonForWeb(Long.toString(System.currentTimeMillis()));
    }

    /**
     * 供js调用，决定是否可以下拉刷新
     */
    @JavascriptInterface
    public void setRefreshEnabled(String refreshEnabed) {
        Logger.i("setRefreshEnabled from JsObject, refreshEnabled = " + refreshEnabed);
        // Every value except exactly "0", null included, turns refresh on.
        presenter.setRefreshEnabled(! "0".equals(refreshEnabed));
    }


    /**
     * 供js调用，决定是否刷新webpage
     */
    @JavascriptInterface
    public void backRefreshData(String backRefreshData) {
        Logger.i("backRefreshData from JsObject, backRefreshData = " + backRefreshData);
        // Only exactly "1" asks for a reload; null or any other value passes false.
        presenter.backRefreshData("1".equals(backRefreshData));
    }

    /**
     * 供js调用，触发app分享
     */
    @JavascriptInterface
    public void shareApp() {
        Logger.i("shareApp from JsObject");
        presenter.shareApp();
    }

}
