/*
 * Fills F5_CustomerServiceActivity's toolbar, title, QR image and two button fields from a root
 * view by id, and nulls them on unbind. The single-argument constructor searches the activity
 * window's decor view, so it needs the layout to be set already. A second unbind throws because
 * target is cleared on the first.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class F5_CustomerServiceActivity_ViewBinding implements Unbinder {
  private F5_CustomerServiceActivity target;

  @UiThread
  public F5_CustomerServiceActivity_ViewBinding(F5_CustomerServiceActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public F5_CustomerServiceActivity_ViewBinding(F5_CustomerServiceActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the field name in the
    // message. Both buttons are bound as TextView, so any view that is a TextView is accepted.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mPublicWechatQRCode = Utils.findRequiredViewAsType(source, R.id.customer_service_qr_code, "field 'mPublicWechatQRCode'", ImageView.class);
    target.mButtonWechat = Utils.findRequiredViewAsType(source, R.id.customer_service_wechat_button, "field 'mButtonWechat'", TextView.class);
    target.mButtonQQ = Utils.findRequiredViewAsType(source, R.id.customer_service_qq_button, "field 'mButtonQQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F5_CustomerServiceActivity target = this.target;
    // Reading target into a local and clearing it first makes a double unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.mTitleBar = null;
    target.mTitleView = null;
    target.mPublicWechatQRCode = null;
    target.mButtonWechat = null;
    target.mButtonQQ = null;
  }
}
