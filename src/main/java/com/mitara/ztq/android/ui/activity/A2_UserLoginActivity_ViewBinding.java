/*
 * Looks up nine views of the login screen by resource id and stores them in the activity's fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches from the
 * window's decor view, so it only works once the activity's content view is in place. The
 * two-argument form lets a caller pick any root view. The activity reference is held until unbind,
 * which may run only once.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.KeyboardLayout;

public class A2_UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private A2_UserLoginActivity target;

  @UiThread
  public A2_UserLoginActivity_ViewBinding(A2_UserLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A2_UserLoginActivity_ViewBinding(A2_UserLoginActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of a different class, makes construction
    // fail with a message that names the field.
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mKeyboardLayout'", KeyboardLayout.class);
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.login_button_back, "field 'mButtonBack'", ImageButton.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_edittext, "field 'mInputPhone'", EditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edittext, "field 'mInputPassword'", EditText.class);
    target.mToggleButtonPassword = Utils.findRequiredViewAsType(source, R.id.login_password_toggle_button, "field 'mToggleButtonPassword'", ToggleButton.class);
    target.mButtonRegister = Utils.findRequiredViewAsType(source, R.id.login_button_register, "field 'mButtonRegister'", TextView.class);
    target.mButtonForgetPassword = Utils.findRequiredViewAsType(source, R.id.login_button_reset_password, "field 'mButtonForgetPassword'", TextView.class);
    target.mButtonNormalLogin = Utils.findRequiredViewAsType(source, R.id.login_button_sign, "field 'mButtonNormalLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A2_UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // activity, and any later call fails the check above.
    this.target = null;

    target.mKeyboardLayout = null;
    target.mButtonBack = null;
    target.mScrollView = null;
    target.mInputPhone = null;
    target.mInputPassword = null;
    target.mToggleButtonPassword = null;
    target.mButtonRegister = null;
    target.mButtonForgetPassword = null;
    target.mButtonNormalLogin = null;
  }
}
