/*
 * Connects the gallery activity's three annotated view fields to the views in its layout and cuts
 * them loose again on unbind. The one-argument constructor looks the views up under the window's
 * decor view, and unbind() may be called only once.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.ScrollViewPager;

public class H1_ImageGalleryActivity_ViewBinding implements Unbinder {
    private H1_ImageGalleryActivity target;

    @UiThread
    public H1_ImageGalleryActivity_ViewBinding(H1_ImageGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H1_ImageGalleryActivity_ViewBinding(H1_ImageGalleryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
        // layout change that drops one of these ids fails at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ScrollViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'mIndicator'", TextView.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.vp_save_button, "field 'mSaveButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H1_ImageGalleryActivity target = this.target;
        // A null target means unbind() already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mSaveButton = null;
    }
}
