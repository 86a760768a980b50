package com.mitara.ztq.android.web;

import android.net.Uri;

/**
 * Package:        com.mitara.ztq.android.web
 * FileName:       IUriHandler.java
 * Description:
 * <p>
 */
public interface IUriHandler {
    /**
     *
     * @param uri   来自webview中的uri
     * @param view  代表当前webview
     * @return      如果返回true，表明已经处理过此uri
     */
    boolean handle(Uri uri, IWebView view);
}
