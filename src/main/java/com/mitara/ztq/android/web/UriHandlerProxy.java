package com.mitara.ztq.android.web;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Chain of URI handlers: asks each in the order added and stops at the first that handles the
 * URI.
 */
public class UriHandlerProxy implements IUriHandler {

    private final List<IUriHandler> mHandlers = new ArrayList<>();

    public void addHandler(IUriHandler handler) {
        mHandlers.add(handler);
    }

    @Override
    public boolean handle(Uri uri, IWebView view) {
        for (IUriHandler handler : mHandlers) {
            if (handler.handle(uri, view)) {
                return true;
            }
        }
        return false;
    }
}
