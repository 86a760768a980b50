/*
 * Wires the profile screen's view fields to layout views by id and clears them again. The
 * one-argument constructor searches the activity's whole window decor view, so the layout must
 * already be set. The two-argument one searches any given root and assigns each field through a
 * required-view lookup checked against the field's class. unbind drops every reference so the
 * views can be freed, and it may run only once per binding.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class A5_ProfileActivity_ViewBinding implements Unbinder {
  private A5_ProfileActivity target;

  @UiThread
  public A5_ProfileActivity_ViewBinding(A5_ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A5_ProfileActivity_ViewBinding(A5_ProfileActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a view that is missing or of another class produces
    // an error naming that field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'mAvatarLayout'", LinearLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvatarView'", ImageView.class);
    target.mNickNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mNickNameLayout'", LinearLayout.class);
    target.mNickNameContent = Utils.findRequiredViewAsType(source, R.id.tv_nickname_content, "field 'mNickNameContent'", TextView.class);
    target.mModifyPassword = Utils.findRequiredViewAsType(source, R.id.ll_modify_password, "field 'mModifyPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A5_ProfileActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleView = null;
    target.mAvatarLayout = null;
    target.mAvatarView = null;
    target.mNickNameLayout = null;
    target.mNickNameContent = null;
    target.mModifyPassword = null;
  }
}
