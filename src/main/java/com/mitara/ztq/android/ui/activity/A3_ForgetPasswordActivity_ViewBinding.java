/*
 * Looks up the eight views of the password screen by resource id and assigns them to the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view, so the content view must already be set, as onCreate does before
 * injection and initView. unbind may run only once.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class A3_ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; null after unbind, which marks the bindings as
   * cleared.
   */
  private A3_ForgetPasswordActivity target;

  @UiThread
  public A3_ForgetPasswordActivity_ViewBinding(A3_ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A3_ForgetPasswordActivity_ViewBinding(A3_ForgetPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with the field name in the
    // message.
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mButtonBack'", ImageButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.forget_password_title, "field 'mTitleView'", TextView.class);
    target.mInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mInputPhoneNumber'", EditText.class);
    target.mInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mInputVerifyCode'", EditText.class);
    target.mInputPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_password_first, "field 'mInputPasswordFirst'", EditText.class);
    target.mInputPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_password_second, "field 'mInputPasswordSecond'", EditText.class);
    target.mButtonSendVerify = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'mButtonSendVerify'", Button.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mButtonSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A3_ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so a repeated unbind throws on the check above and the activity is no longer
    // referenced.
    this.target = null;

    target.mButtonBack = null;
    target.mTitleView = null;
    target.mInputPhoneNumber = null;
    target.mInputVerifyCode = null;
    target.mInputPasswordFirst = null;
    target.mInputPasswordSecond = null;
    target.mButtonSendVerify = null;
    target.mButtonSubmit = null;
  }
}
