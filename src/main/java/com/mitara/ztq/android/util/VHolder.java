package com.mitara.ztq.android.util;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of an inflated view tree, with lookups by id.
 */
public class VHolder {

    protected final View mRootView;

    public VHolder(View root) {
        mRootView = root;
    }

    public View getRootView() {
        return mRootView;
    }

    public VHolder setText(int viewId, CharSequence text) {
        ((TextView) mRootView.findViewById(viewId)).setText(text);
        return this;
    }
}
