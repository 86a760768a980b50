/*
 * Binds the dialog's six annotated view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each id and casts it, failing at bind time if a view is missing
 * or of the wrong type. The fragment keeps this binder from onCreateView until onDestroyView.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class RedPacketDialogFragment_ViewBinding implements Unbinder {
  private RedPacketDialogFragment target;

  @UiThread
  public RedPacketDialogFragment_ViewBinding(RedPacketDialogFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name so that a missing or mistyped view reports which field
    // failed.
    target.ivCloseBefore = Utils.findRequiredViewAsType(source, R.id.iv_close_before, "field 'ivCloseBefore'", ImageView.class);
    target.ivCloseAfter = Utils.findRequiredViewAsType(source, R.id.iv_close_after, "field 'ivCloseAfter'", ImageView.class);
    target.cvClose = Utils.findRequiredViewAsType(source, R.id.cv_close, "field 'cvClose'", CardView.class);
    target.ivOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_open_red_packet, "field 'ivOpenRedPacket'", ImageView.class);
    target.tvRedPacketUser = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_user, "field 'tvRedPacketUser'", TextView.class);
    target.tvRedPacketInvite = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_invite, "field 'tvRedPacketInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialogFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails fast instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be collected while the
    // fragment itself lives on.
    target.ivCloseBefore = null;
    target.ivCloseAfter = null;
    target.cvClose = null;
    target.ivOpenRedPacket = null;
    target.tvRedPacketUser = null;
    target.tvRedPacketInvite = null;
  }
}
