/*
 * Binds the views of an A4_MeFragment layout to the fragment's fields and later clears them. The
 * constructor looks up each view under a given root by resource id and assigns it straight into a
 * field of the fragment, keeping the fragment as target. unbind then sets every one of those
 * fields back to null and drops the target, so unbind must follow construction and can run only
 * once per binding.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.BenifitTextView;
import com.mitara.ztq.android.ui.widget.MenuItemView;

public class A4_MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks that the bindings were already
   * cleared.
   */
  private A4_MeFragment target;

  @UiThread
  public A4_MeFragment_ViewBinding(A4_MeFragment target, View source) {
    this.target = target;

    target.mButtonSettings = Utils.findRequiredViewAsType(source, R.id.fragment_me_button_settings, "field 'mButtonSettings'", ImageView.class);
    // The signed-in container is bound as a plain View, so no type check happens for it; the
    // signed_in_ ids that follow cover the avatar, nickname, saving total, level and share
    // controls.
    target.mViewSignedIn = Utils.findRequiredView(source, R.id.layout_signed_in, "field 'mViewSignedIn'");
    target.mSignedAvatar = Utils.findRequiredViewAsType(source, R.id.signed_in_civ_avatar, "field 'mSignedAvatar'", ImageView.class);
    target.mSignedNickName = Utils.findRequiredViewAsType(source, R.id.signed_in_tv_nickname, "field 'mSignedNickName'", TextView.class);
    target.mSignedSaveMoney = Utils.findRequiredViewAsType(source, R.id.signed_in_tv_total_save_money_content, "field 'mSignedSaveMoney'", TextView.class);
    target.mSignedUserLevelLayout = Utils.findRequiredViewAsType(source, R.id.signed_in_tv_user_level_layout, "field 'mSignedUserLevelLayout'", LinearLayout.class);
    target.mSignedUserLevel = Utils.findRequiredViewAsType(source, R.id.signed_in_tv_user_level_image, "field 'mSignedUserLevel'", ImageView.class);
    target.mSignedUserLevelTip = Utils.findRequiredViewAsType(source, R.id.signed_in_tv_user_level_tip, "field 'mSignedUserLevelTip'", TextView.class);
    target.mButtonShare = Utils.findRequiredViewAsType(source, R.id.signed_in_tv_share_app_layout, "field 'mButtonShare'", LinearLayout.class);
    // The signed-out container is likewise a plain View with no cast, and only an avatar and one
    // TextView follow for that state.
    target.mViewSignedOut = Utils.findRequiredView(source, R.id.layout_signed_out, "field 'mViewSignedOut'");
    target.mSignedOutAvatar = Utils.findRequiredViewAsType(source, R.id.signed_out_civ_avatar, "field 'mSignedOutAvatar'", ImageView.class);
    target.mSignedOutSign = Utils.findRequiredViewAsType(source, R.id.signed_out_tv_sign, "field 'mSignedOutSign'", TextView.class);
    // Profit area: an outer FrameLayout, then three slots, each with a FrameLayout button, a title
    // TextView and a BenifitTextView content. The third slot's id is
    // fragment_me_draw_third_layout, unlike the profit_first and profit_second ids, and its field
    // name follows that id.
    target.mUserProfitLayout = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_layout, "field 'mUserProfitLayout'", FrameLayout.class);
    target.mUserDrawFree = Utils.findRequiredViewAsType(source, R.id.fragment_me_draw_free, "field 'mUserDrawFree'", TextView.class);
    target.mUserWithDrawButton = Utils.findRequiredViewAsType(source, R.id.fragment_me_withdraw_button, "field 'mUserWithDrawButton'", TextView.class);
    target.mUserProfitFirstButton = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_first_layout, "field 'mUserProfitFirstButton'", FrameLayout.class);
    target.mUserProfitFirstTitle = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_first_title, "field 'mUserProfitFirstTitle'", TextView.class);
    target.mUserProfitFirstContent = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_first_content, "field 'mUserProfitFirstContent'", BenifitTextView.class);
    target.mUserProfitSecondButton = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_second_layout, "field 'mUserProfitSecondButton'", FrameLayout.class);
    target.mUserProfitSecondTitle = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_second_title, "field 'mUserProfitSecondTitle'", TextView.class);
    target.mUserProfitSecondContent = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_second_content, "field 'mUserProfitSecondContent'", BenifitTextView.class);
    target.mUserProfitDrawThirdButton = Utils.findRequiredViewAsType(source, R.id.fragment_me_draw_third_layout, "field 'mUserProfitDrawThirdButton'", FrameLayout.class);
    target.mUserProfitThirdTitle = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_third_title, "field 'mUserProfitThirdTitle'", TextView.class);
    target.mUserProfitThirdContent = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_third_content, "field 'mUserProfitThirdContent'", BenifitTextView.class);
    target.mUserProfitTip = Utils.findRequiredViewAsType(source, R.id.fragment_me_profit_tip, "field 'mUserProfitTip'", TextView.class);
    // Five MenuItemView rows plus a LinearLayout container. The order of these lookups has no
    // effect because each call is independent, but the first missing id stops the constructor with
    // the exception above.
    target.mFunctionItemContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_item_first, "field 'mFunctionItemContainer1'", LinearLayout.class);
    target.mMenuItem1 = Utils.findRequiredViewAsType(source, R.id.fragment_me_menu_item1, "field 'mMenuItem1'", MenuItemView.class);
    target.mMenuItem2 = Utils.findRequiredViewAsType(source, R.id.fragment_me_menu_item2, "field 'mMenuItem2'", MenuItemView.class);
    target.mMenuItem3 = Utils.findRequiredViewAsType(source, R.id.fragment_me_menu_item3, "field 'mMenuItem3'", MenuItemView.class);
    target.mMenuItem4 = Utils.findRequiredViewAsType(source, R.id.fragment_me_menu_item4, "field 'mMenuItem4'", MenuItemView.class);
    target.mMenuItem5 = Utils.findRequiredViewAsType(source, R.id.fragment_me_menu_item5, "field 'mMenuItem5'", MenuItemView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.fragment_me_ad_layout, "field 'mAdLayout'", LinearLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.fragment_me_ad, "field 'mAdView'", ImageView.class);
    // The bottom row buttons are all FrameLayouts; mButtonhelp keeps its lowercase h, so code that
    // refers to it must use that exact name.
    target.mButtonTutorial = Utils.findRequiredViewAsType(source, R.id.ll_item_bottom_tutorial, "field 'mButtonTutorial'", FrameLayout.class);
    target.mButtonSck = Utils.findRequiredViewAsType(source, R.id.ll_item_bottom_sck, "field 'mButtonSck'", FrameLayout.class);
    target.mButtonCustomerService = Utils.findRequiredViewAsType(source, R.id.ll_item_bottom_customer_service, "field 'mButtonCustomerService'", FrameLayout.class);
    target.mButtonhelp = Utils.findRequiredViewAsType(source, R.id.ll_item_bottom_help, "field 'mButtonhelp'", FrameLayout.class);
    target.mButtonAbout = Utils.findRequiredViewAsType(source, R.id.ll_item_bottom_about, "field 'mButtonAbout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A4_MeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes; the local copy keeps the fragment reachable for them.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the fragment keeps
    // no references to the old view tree; a field added above needs a matching line here.
    target.mButtonSettings = null;
    target.mViewSignedIn = null;
    target.mSignedAvatar = null;
    target.mSignedNickName = null;
    target.mSignedSaveMoney = null;
    target.mSignedUserLevelLayout = null;
    target.mSignedUserLevel = null;
    target.mSignedUserLevelTip = null;
    target.mButtonShare = null;
    target.mViewSignedOut = null;
    target.mSignedOutAvatar = null;
    target.mSignedOutSign = null;
    target.mUserProfitLayout = null;
    target.mUserDrawFree = null;
    target.mUserWithDrawButton = null;
    target.mUserProfitFirstButton = null;
    target.mUserProfitFirstTitle = null;
    target.mUserProfitFirstContent = null;
    target.mUserProfitSecondButton = null;
    target.mUserProfitSecondTitle = null;
    target.mUserProfitSecondContent = null;
    target.mUserProfitDrawThirdButton = null;
    target.mUserProfitThirdTitle = null;
    target.mUserProfitThirdContent = null;
    target.mUserProfitTip = null;
    target.mFunctionItemContainer1 = null;
    target.mMenuItem1 = null;
    target.mMenuItem2 = null;
    target.mMenuItem3 = null;
    target.mMenuItem4 = null;
    target.mMenuItem5 = null;
    target.mAdLayout = null;
    target.mAdView = null;
    target.mButtonTutorial = null;
    target.mButtonSck = null;
    target.mButtonCustomerService = null;
    target.mButtonhelp = null;
    target.mButtonAbout = null;
  }
}
