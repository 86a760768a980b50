package com.mitara.ztq.android.ui.widget;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds an inflated view tree and gives id-based access to its views. The setters return this, so
 * calls can be chained.
 */
public class ViewHolder {

    private final View mRoot;

    protected ViewHolder(View root) {
        mRoot = root;
    }

    /**
     * Inflates the layout with the container's layout params but does not attach it.
     */
    public static ViewHolder from(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup container) {
        return new ViewHolder(inflater.inflate(layoutId, container, false));
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Null when the tree has no view with this id.
     */
    public View getView(@IdRes int id) {
        return mRoot.findViewById(id);
    }

    public ViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public void setEnabled(@IdRes int id, boolean enabled) {
        getView(id).setEnabled(enabled);
    }

    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            getView(id).setOnClickListener(listener);
        }
    }

    public void addTextChangedListener(@IdRes int id, TextWatcher watcher) {
        ((TextView) getView(id)).addTextChangedListener(watcher);
    }

    public CharSequence getText(@IdRes int id) {
        return ((TextView) getView(id)).getText();
    }

    /**
     * The text as typed; never null.
     */
    public String getString(@IdRes int id) {
        return getText(id).toString();
    }

    public String getTrimmedString(@IdRes int id) {
        return getString(id).trim();
    }
}
