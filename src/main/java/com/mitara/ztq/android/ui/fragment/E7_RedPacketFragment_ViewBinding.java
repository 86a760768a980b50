/*
 * Binds five views of E7_RedPacketFragment by id: the close button, the code field, the submit
 * button, the ignore text and the clipboard tip. unbind nulls them all again. Each lookup fails if
 * its view is missing or has another type. The fragment is kept in target until unbind, and a
 * second unbind throws.
 */
package com.mitara.ztq.android.ui.fragment;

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

public class E7_RedPacketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private E7_RedPacketFragment target;

  @UiThread
  public E7_RedPacketFragment_ViewBinding(E7_RedPacketFragment target, View source) {
    this.target = target;

    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvIgnoreRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_ignore_red_packet, "field 'tvIgnoreRedPacket'", TextView.class);
    // The clipboard tip view must exist in the layout even though it is only shown when a matching
    // clip is found.
    target.tvClipDataTip = Utils.findRequiredViewAsType(source, R.id.tv_clipdata_tip, "field 'tvClipDataTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E7_RedPacketFragment target = this.target;
    // Guards against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later call fails the check above.
    this.target = null;

    target.ibClose = null;
    target.etInviteCode = null;
    target.btnSubmit = null;
    target.tvIgnoreRedPacket = null;
    target.tvClipDataTip = null;
  }
}
