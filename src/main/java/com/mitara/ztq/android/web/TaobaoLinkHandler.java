/*
 * Logs the host of each URI it sees and always returns false, so it never claims a URI.
 */
package com.mitara.ztq.android.web;

import android.net.Uri;

import com.orhanobut.logger.Logger;

/**
 * Package:        com.mitara.ztq.android.web
 * FileName:       TaobaoLinkHandler.java
 * Description:    处理淘宝字样scheme
 * <p>
 */
public class TaobaoLinkHandler implements IUriHandler {
    @Override
    public boolean handle(Uri uri, IWebView view) {
        Logger.i("host=" + uri.getHost());
        return false;
    }
}
