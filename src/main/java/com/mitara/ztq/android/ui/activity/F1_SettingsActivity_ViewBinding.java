/*
 * Binds F1_SettingsActivity's @BindView fields to views found by id in a given root, and clears
 * them again. The constructor finds each view, checks that it is required and of the right type,
 * and assigns it straight to the activity's package-visible field. unbind later nulls every one of
 * those fields, so the activity no longer holds its views. Each instance binds one target once,
 * and a second unbind is rejected.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class F1_SettingsActivity_ViewBinding implements Unbinder {
  private F1_SettingsActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView.
   */
  @UiThread
  public F1_SettingsActivity_ViewBinding(F1_SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public F1_SettingsActivity_ViewBinding(F1_SettingsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mProfileButton = Utils.findRequiredViewAsType(source, R.id.settings_profile_layout, "field 'mProfileButton'", FrameLayout.class);
    target.mProfileAvatar = Utils.findRequiredViewAsType(source, R.id.settings_profile_avatar, "field 'mProfileAvatar'", ImageView.class);
    target.mNickNameButton = Utils.findRequiredViewAsType(source, R.id.settings_nickname_layout, "field 'mNickNameButton'", FrameLayout.class);
    target.mProfileNickName = Utils.findRequiredViewAsType(source, R.id.settings_nickname_content, "field 'mProfileNickName'", TextView.class);
    target.mWechatBindButton = Utils.findRequiredViewAsType(source, R.id.settings_wechat_bind_layout, "field 'mWechatBindButton'", FrameLayout.class);
    target.mWechatBindContent = Utils.findRequiredViewAsType(source, R.id.settings_wechat_bind_content, "field 'mWechatBindContent'", TextView.class);
    // Arrow fields are declared as plain View, so they are looked up without a type check.
    target.mWechatBindRightArrow = Utils.findRequiredView(source, R.id.settings_wechat_bind_right_arrow, "field 'mWechatBindRightArrow'");
    target.mPhoneBindButton = Utils.findRequiredViewAsType(source, R.id.settings_phone_bind_layout, "field 'mPhoneBindButton'", FrameLayout.class);
    target.mPhoneBindContent = Utils.findRequiredViewAsType(source, R.id.settings_phone_bind_content, "field 'mPhoneBindContent'", TextView.class);
    target.mPhoneBindRightArrow = Utils.findRequiredView(source, R.id.settings_phone_bind_right_arrow, "field 'mPhoneBindRightArrow'");
    target.mTaobaoBindButton = Utils.findRequiredViewAsType(source, R.id.settings_taobao_bind_layout, "field 'mTaobaoBindButton'", FrameLayout.class);
    target.mTaobaoBindContent = Utils.findRequiredViewAsType(source, R.id.settings_taobao_bind_content, "field 'mTaobaoBindContent'", TextView.class);
    target.mPasswordButton = Utils.findRequiredViewAsType(source, R.id.settings_password_layout, "field 'mPasswordButton'", FrameLayout.class);
    target.mPasswordContent = Utils.findRequiredViewAsType(source, R.id.settings_password_content, "field 'mPasswordContent'", TextView.class);
    target.mAlipayAccountButton = Utils.findRequiredViewAsType(source, R.id.settings_alipay_account_layout, "field 'mAlipayAccountButton'", FrameLayout.class);
    target.mAlipayAccountContent = Utils.findRequiredViewAsType(source, R.id.settings_alipay_account_content, "field 'mAlipayAccountContent'", TextView.class);
    target.mAlipayAccountRightArrow = Utils.findRequiredView(source, R.id.settings_alipay_account_right_arrow, "field 'mAlipayAccountRightArrow'");
    target.mClearCacheButton = Utils.findRequiredViewAsType(source, R.id.settings_cache_layout, "field 'mClearCacheButton'", FrameLayout.class);
    target.mCacheSizeView = Utils.findRequiredViewAsType(source, R.id.settings_cache_size, "field 'mCacheSizeView'", TextView.class);
    target.mSignOutButton = Utils.findRequiredViewAsType(source, R.id.settings_sign_out, "field 'mSignOutButton'", FrameLayout.class);
  }

  /**
   * Clears the stored target first, so a second call throws IllegalStateException instead of
   * clearing twice. It then nulls every bound field, so the activity no longer holds its view
   * tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    F1_SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleView = null;
    target.mProfileButton = null;
    target.mProfileAvatar = null;
    target.mNickNameButton = null;
    target.mProfileNickName = null;
    target.mWechatBindButton = null;
    target.mWechatBindContent = null;
    target.mWechatBindRightArrow = null;
    target.mPhoneBindButton = null;
    target.mPhoneBindContent = null;
    target.mPhoneBindRightArrow = null;
    target.mTaobaoBindButton = null;
    target.mTaobaoBindContent = null;
    target.mPasswordButton = null;
    target.mPasswordContent = null;
    target.mAlipayAccountButton = null;
    target.mAlipayAccountContent = null;
    target.mAlipayAccountRightArrow = null;
    target.mClearCacheButton = null;
    target.mCacheSizeView = null;
    target.mSignOutButton = null;
  }
}
