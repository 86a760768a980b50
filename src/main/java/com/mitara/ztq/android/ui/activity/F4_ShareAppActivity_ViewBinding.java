/*
 * Fills F4_ShareAppActivity's toolbar, title, pager and two button fields by id from a root view,
 * and nulls them on unbind. The one-argument constructor takes the activity window's decor view,
 * so the layout must already be set. Once target is cleared, a second unbind throws.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class F4_ShareAppActivity_ViewBinding implements Unbinder {
  private F4_ShareAppActivity target;

  @UiThread
  public F4_ShareAppActivity_ViewBinding(F4_ShareAppActivity target) {
    // The decor view holds the whole content layout, so every id below is searched across the full
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public F4_ShareAppActivity_ViewBinding(F4_ShareAppActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view is
    // not of the given class. The fields are set in this order, so a failure leaves the later ones
    // unset.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.f4_share_app_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mButtonCopyLink = Utils.findRequiredViewAsType(source, R.id.f4_share_app_button_copylink, "field 'mButtonCopyLink'", Button.class);
    target.mButtonShare = Utils.findRequiredViewAsType(source, R.id.f4_share_app_button_share_to_wechat, "field 'mButtonShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F4_ShareAppActivity target = this.target;
    // Clearing target before nulling the fields means a repeated unbind is reported instead of
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleView = null;
    target.mViewPager = null;
    target.mButtonCopyLink = null;
    target.mButtonShare = null;
  }
}
