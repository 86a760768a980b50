/*
 * Claims alipays URIs from the web view, matched case-insensitively, and starts ACTION_VIEW on
 * them in a new task. Every other scheme returns false, which leaves the URI unhandled.
 */
package com.mitara.ztq.android.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.logger.Logger;

/**
 * Package:        com.mitara.ztq.android.web
 * FileName:       CustomSchemaHandler.java
 * Description:    处理一些自定义的scheme
 * <p>
 */
public class CustomSchemaHandler implements IUriHandler {

    private static final String ALIPAY = "alipays";
    private static final String TAOBAO = "taobao";

    @Override
    public boolean handle(Uri uri, IWebView view) {
        if (uri.getScheme().equalsIgnoreCase(ALIPAY)) {
            Logger.i("process alipays schema");
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is required when startActivity is called from a Context that is not an
                // Activity, and the web view's context is not guaranteed to be one.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Context context = view.getContext();
                if (context != null)
                    context.startActivity(i);
            } catch (Exception e) {
                // No Application can handle this request. Please install one.
                e.printStackTrace();
            }
            // Returns true even when the context was null or no app could take the intent, so the
            // URI still counts as handled.
            return true;
        }
        return false;
    }
}
