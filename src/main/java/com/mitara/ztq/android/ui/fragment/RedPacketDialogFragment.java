/*
 * Shows a red packet as a borderless dialog with two faces. The front has an open button, and
 * tapping it flips the card with paired animators to reveal the user's and the invitee's amounts.
 * The RedPacket travels in the fragment arguments and is copied into saved state, and handleArgs
 * reads it back before the amount texts are filled. Close taps dismiss the dialog and then notify
 * the optional OnDismissListener.
 */
package com.mitara.ztq.android.ui.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.RedPacket;
import com.mitara.ztq.android.util.Utils;

public class RedPacketDialogFragment extends DialogFragment implements View.OnClickListener {

  @BindView(R.id.iv_close_before) ImageView ivCloseBefore;
  @BindView(R.id.iv_close_after) ImageView ivCloseAfter;
  @BindView(R.id.cv_close) CardView cvClose;
  @BindView(R.id.iv_open_red_packet) ImageView ivOpenRedPacket;
  @BindView(R.id.tv_red_packet_user) TextView tvRedPacketUser;
  @BindView(R.id.tv_red_packet_invite) TextView tvRedPacketInvite;
  Unbinder unbinder;

  private static final String KEY = "red_packet";

  private RedPacket mRedPacket;

  /**
   * Stores the packet under KEY so onCreateView can read it back; the style is set here so the
   * dialog is frameless from its first display.
   */
  public static RedPacketDialogFragment newInstance(RedPacket hb) {

    Bundle args = new Bundle();
    args.putParcelable(KEY, hb);

    RedPacketDialogFragment fragment = new RedPacketDialogFragment();
    fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog);
    fragment.setArguments(args);
    return fragment;
  }

  private AnimatorSet mIn;
  private AnimatorSet mOut;

  View mBefore;
  View mAfter;
  private boolean mShowAfter = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
          Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Reads the packet before inflating, since onViewCreated needs it to fill the amount texts.
    handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);
    View v = inflater.inflate(R.layout.dialog_red_packet, container, false);
    unbinder = ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // These two faces are found directly rather than bound, and flipCard animates from the first
    // to the second.
    mBefore = view.findViewById(R.id.red_packet_before);
    mAfter = view.findViewById(R.id.red_packet_after);

    // The amounts are shown with a yuan suffix, so an amount of 5 shows as "5元".
    tvRedPacketUser.setText(mRedPacket.getUserHbMoney() + "元");
    tvRedPacketInvite.setText(mRedPacket.getInviteUserHbMoney() + "元");

    ivCloseBefore.setOnClickListener(this);
    ivCloseAfter.setOnClickListener(this);
    cvClose.setOnClickListener(this);
    ivOpenRedPacket.setOnClickListener(this);

    // set the animators for later use
    setAnimators(view.getContext());
    setCameraDistance();
  }

  private void setAnimators(Context context) {
    // Load the flip out and flip in animators
    mOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
    mIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
  }

  private void setCameraDistance() {
    // Change the camera distance such that card is not clipped when flipping
    int distance = 16000;
    // To use the screen density
    float scale = getResources().getDisplayMetrics().density * distance;

    mBefore.setCameraDistance(scale);
    mAfter.setCameraDistance(scale);
  }

  public void flipCard() {
    // Only flip once
    if (!mShowAfter) {
      mOut.setTarget(mBefore);
      mIn.setTarget(mAfter);
      // Both sets start together so the front turns away while the back turns in.
      mOut.start();
      mIn.start();
      mShowAfter = true;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cv_close:
      case R.id.iv_close_after:
      case R.id.iv_close_before:
        // The listener is called only from these close taps, not when the dialog is dismissed in
        // other ways.
        dismiss();
        if (mListener != null)
          mListener.onDismiss();
        break;
      case R.id.iv_open_red_packet:
        flipCard();
        break;
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving the packet lets onCreateView and onViewStateRestored find it after the fragment is
    // recreated.
    handleArgs(outState, true);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields; the binder throws if unbound twice, so this must run once per
    // bind.
    unbinder.unbind();
  }

  private OnDismissListener mListener;

  public interface OnDismissListener {

    void onDismiss();
  }

  public void setOnDismissListener(OnDismissListener listener) {
    this.mListener = listener;
  }

  /**
   * With put true the packet is written into args; otherwise it is read only when args is
   * non-null, so a null bundle leaves the current packet as it is.
   */
  private void handleArgs(Bundle args, boolean put) {
    if (put)
      args.putParcelable(KEY, mRedPacket);
    else if (args != null)
      mRedPacket = args.getParcelable(KEY);
  }
}
