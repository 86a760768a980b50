/*
 * Binds each view field of the registration activity to its view by id and clears those fields
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * constructor searches any given root. findRequiredViewAsType fails when an id is missing or the
 * view has the wrong type, and it names the field in its message.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.KeyboardLayout;

public class A1_UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks that bindings were already cleared.
   */
  private A1_UserRegisterActivity target;

  @UiThread
  public A1_UserRegisterActivity_ViewBinding(A1_UserRegisterActivity target) {
    // Reads the decor view, so the activity's content view must already be set for the lookups to
    // find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A1_UserRegisterActivity_ViewBinding(A1_UserRegisterActivity target, View source) {
    this.target = target;

    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mKeyboardLayout'", KeyboardLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mInputPhone'", EditText.class);
    target.mInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mInputVerifyCode'", EditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mInputPassword'", EditText.class);
    target.mToggleButtonPassword = Utils.findRequiredViewAsType(source, R.id.tb_password_show, "field 'mToggleButtonPassword'", ToggleButton.class);
    target.mButtonSendVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'mButtonSendVerify'", TextView.class);
    target.mTextViewAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTextViewAgreement'", TextView.class);
    target.mButtonRegister = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mButtonRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A1_UserRegisterActivity target = this.target;
    // A second unbind throws; target is cleared first so that any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references its views after unbinding.
    target.mKeyboardLayout = null;
    target.mTitleBar = null;
    target.mTitleView = null;
    target.mScrollView = null;
    target.mInputPhone = null;
    target.mInputVerifyCode = null;
    target.mInputPassword = null;
    target.mToggleButtonPassword = null;
    target.mButtonSendVerify = null;
    target.mTextViewAgreement = null;
    target.mButtonRegister = null;
  }
}
