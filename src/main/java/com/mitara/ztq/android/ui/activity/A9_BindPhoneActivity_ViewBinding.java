/*
 * Finds the six views the bind-phone activity uses and assigns them to its fields, then clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument form searches the root it is given.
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

public class A9_BindPhoneActivity_ViewBinding implements Unbinder {
  private A9_BindPhoneActivity target;

  @UiThread
  public A9_BindPhoneActivity_ViewBinding(A9_BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A9_BindPhoneActivity_ViewBinding(A9_BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field, so a layout mismatch shows up at bind time.
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mButtonBack'", ImageButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.bind_phone_title, "field 'mTitleView'", TextView.class);
    target.mInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.bind_phone_et_phone_number, "field 'mInputPhoneNumber'", EditText.class);
    target.mInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.bind_phone_verification_code, "field 'mInputVerifyCode'", EditText.class);
    target.mButtonSendVerify = Utils.findRequiredViewAsType(source, R.id.bind_phone_btn_get_verification_code, "field 'mButtonSendVerify'", Button.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.bind_phone_btn_start, "field 'mButtonSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A9_BindPhoneActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonBack = null;
    target.mTitleView = null;
    target.mInputPhoneNumber = null;
    target.mInputVerifyCode = null;
    target.mButtonSendVerify = null;
    target.mButtonSubmit = null;
  }
}
