/*
 * Connects the nickname activity's back button, edit box and submit button to their layout ids,
 * searching the window decor view when no root is given, and nulls them in unbind. Each lookup
 * fails with the field's name if the view is missing or of another class. A binding can be unbound
 * only once.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class A8_ModifyNickNameActivity_ViewBinding implements Unbinder {
  private A8_ModifyNickNameActivity target;

  @UiThread
  public A8_ModifyNickNameActivity_ViewBinding(A8_ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A8_ModifyNickNameActivity_ViewBinding(A8_ModifyNickNameActivity target, View source) {
    this.target = target;

    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mButtonBack'", ImageButton.class);
    target.mNickNameEdit = Utils.findRequiredViewAsType(source, R.id.modify_nickname_edit_content, "field 'mNickNameEdit'", EditText.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mButtonSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A8_ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw at the check above.
    this.target = null;

    target.mButtonBack = null;
    target.mNickNameEdit = null;
    target.mButtonSubmit = null;
  }
}
