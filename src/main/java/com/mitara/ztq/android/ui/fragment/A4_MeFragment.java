/*
 * Runs the signed-in or signed-out "me" page and routes each tap either straight to another
 * activity or through the injected presenter. onViewCreated builds a Dagger component that injects
 * mPresenter, wires click listeners in initView, and then hands the fragment to
 * mPresenter.onCreate. The presenter drives the screen through the IF_A4_Me.View methods, which
 * fill the bound views or navigate to a page URL it supplies. onResume asks the presenter to
 * refresh, but only while the fragment is the visible page. The fragment is also the Umeng share
 * listener, and those callbacks show or hide the shared progress dialog.
 */
package com.mitara.ztq.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A4_Me;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA4_MeComponent;
import com.mitara.ztq.android.inject.module.A4_MeModule;
import com.mitara.ztq.android.model.MeBanner;
import com.mitara.ztq.android.model.MeConfigData;
import com.mitara.ztq.android.model.MeMenuItem;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.model.UserProfit;
import com.mitara.ztq.android.model.UserProfitItem;
import com.mitara.ztq.android.ui.activity.A5_ProfileActivity;
import com.mitara.ztq.android.ui.activity.A6_FavoriteListActivity;
import com.mitara.ztq.android.ui.activity.A7_SignInActivity;
import com.mitara.ztq.android.ui.activity.B7_MomentActivity;
import com.mitara.ztq.android.ui.activity.E5_WelfareTypesActivity;
import com.mitara.ztq.android.ui.activity.F1_SettingsActivity;
import com.mitara.ztq.android.ui.activity.F2_AboutActivity;
import com.mitara.ztq.android.ui.activity.F3_HelpActivity;
import com.mitara.ztq.android.ui.activity.F4_ShareAppActivity;
import com.mitara.ztq.android.ui.activity.F5_CustomerServiceActivity;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.BenifitTextView;
import com.mitara.ztq.android.ui.widget.MenuItemView;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.UIInviteTipDialog;
import com.mitara.ztq.android.ui.widget.UIUserLevelIntroDialog;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.GlideCircleTransform;
import com.mitara.ztq.android.util.ShareUtils;
import com.mitara.ztq.android.util.Utils;

import java.util.List;

import javax.inject.Inject;

public class A4_MeFragment extends BaseFragment implements IF_A4_Me.View, UMShareListener, MenuItemView.onMenuItemViewClickListener {

    /**
     * Stays null until injectDependencies runs in onViewCreated, which is why the call sites below
     * guard against null before using it.
     */
    @Inject
    IF_A4_Me.Presenter mPresenter;

    @BindView(R.id.fragment_me_button_settings)
    ImageView mButtonSettings;

    /**
     * This layout and mViewSignedOut are toggled together by switchToSignedInView and
     * switchToSignedOutView, so only one of them is shown after either call.
     */
    @BindView(R.id.layout_signed_in)
    View mViewSignedIn;
    @BindView(R.id.layout_signed_out)
    View mViewSignedOut;

    @BindView(R.id.signed_in_civ_avatar)
    ImageView mSignedAvatar;
    @BindView(R.id.signed_in_tv_nickname)
    TextView mSignedNickName;
    @BindView(R.id.signed_in_tv_share_app_layout)
    LinearLayout mButtonShare;
    @BindView(R.id.signed_in_tv_total_save_money_content)
    TextView mSignedSaveMoney;
    @BindView(R.id.signed_in_tv_user_level_image)
    ImageView mSignedUserLevel;
    @BindView(R.id.signed_in_tv_user_level_tip)
    TextView mSignedUserLevelTip;
    @BindView(R.id.signed_in_tv_user_level_layout)
    LinearLayout mSignedUserLevelLayout;

    @BindView(R.id.signed_out_civ_avatar)
    ImageView mSignedOutAvatar;
    @BindView(R.id.signed_out_tv_sign)
    TextView mSignedOutSign;

    /**
     * The profit panel is hidden by switchToSignedOutView and made visible again only by
     * displayUserProfitData.
     */
    @BindView(R.id.fragment_me_profit_layout)
    FrameLayout mUserProfitLayout;
    @BindView(R.id.fragment_me_profit_first_layout)
    FrameLayout mUserProfitFirstButton;
    @BindView(R.id.fragment_me_profit_second_layout)
    FrameLayout mUserProfitSecondButton;
    @BindView(R.id.fragment_me_profit_first_title)
    TextView mUserProfitFirstTitle;
    @BindView(R.id.fragment_me_profit_first_content)
    BenifitTextView mUserProfitFirstContent;
    @BindView(R.id.fragment_me_profit_second_title)
    TextView mUserProfitSecondTitle;
    @BindView(R.id.fragment_me_profit_second_content)
    BenifitTextView mUserProfitSecondContent;
    @BindView(R.id.fragment_me_profit_third_title)
    TextView mUserProfitThirdTitle;
    @BindView(R.id.fragment_me_profit_third_content)
    BenifitTextView mUserProfitThirdContent;
    @BindView(R.id.fragment_me_profit_tip)
    TextView mUserProfitTip;
    @BindView(R.id.fragment_me_draw_free)
    TextView mUserDrawFree;
    @BindView(R.id.fragment_me_draw_third_layout)
    FrameLayout mUserProfitDrawThirdButton;
    @BindView(R.id.fragment_me_ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.fragment_me_ad)
    ImageView mAdView;

    /**
     * Holds the five configurable menu slots, which displayConfigData fills in list order.
     */
    @BindView(R.id.ll_item_first)
    LinearLayout mFunctionItemContainer1;
    @BindView(R.id.fragment_me_menu_item1)
    MenuItemView mMenuItem1;
    @BindView(R.id.fragment_me_menu_item2)
    MenuItemView mMenuItem2;
    @BindView(R.id.fragment_me_menu_item3)
    MenuItemView mMenuItem3;
    @BindView(R.id.fragment_me_menu_item4)
    MenuItemView mMenuItem4;
    @BindView(R.id.fragment_me_menu_item5)
    MenuItemView mMenuItem5;

    @BindView(R.id.ll_item_bottom_sck)
    FrameLayout mButtonSck;
    @BindView(R.id.ll_item_bottom_tutorial)
    FrameLayout mButtonTutorial;
    @BindView(R.id.ll_item_bottom_customer_service)
    FrameLayout mButtonCustomerService;
    @BindView(R.id.ll_item_bottom_help)
    FrameLayout mButtonhelp;
    @BindView(R.id.ll_item_bottom_about)
    FrameLayout mButtonAbout;

    @BindView(R.id.fragment_me_withdraw_button)
    TextView mUserWithDrawButton;

    /**
     * Created in initView, so showProgress relies on onViewCreated having run first.
     */
    private MyProgressDialog mProgressDialog;

    @Override
    public void showProgress(boolean show) {
        if (show)
            mProgressDialog.show();
        else
            mProgressDialog.dismiss();
    }

    /**
     * Pager-style hosts can resume a fragment that is offscreen, so the visibility hint decides
     * when it counts as shown. Becoming visible while already resumed re-runs onResume so the
     * presenter refreshes, and becoming hidden runs onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    /**
     * Example: the page is resumed offscreen with hint false, so nothing refreshes. When the user
     * swipes to it, setUserVisibleHint(true) calls this method and refresh runs. Any leftover
     * progress dialog is dismissed before the refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint()) {
            showProgress(false);
            if (mPresenter != null) {
                mPresenter.refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_a4_me, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before onCreate so the presenter exists. initView also runs before
        // onCreate, so listeners and mProgressDialog are ready when the presenter starts calling
        // back into the view.
        injectDependencies();

        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        // Needs the fragment to be attached, and the hosting application must be ZTApp or the cast
        // throws ClassCastException.
        ApplicationComponent applicationComponent = ((ZTApp)getActivity().getApplication()).getApplicationComponent();
        DaggerA4_MeComponent.builder()
                .applicationComponent(applicationComponent)
                .a4_MeModule(new A4_MeModule())
                .build().inject(this);
    }

    /**
     * Wires every click listener and loads the circle-cropped default avatar for the signed-out
     * state.
     */
    private void initView() {

        //初始化用户头像和昵称显示
        GlideApp.with(this).load(R.drawable.avatar_default)
                .transform(new CircleCrop())
                .into(mSignedOutAvatar);
        mSignedOutAvatar.setOnClickListener(v -> goLogin());
        mSignedOutSign.setOnClickListener(v -> goLogin());

        // Taps on the signed-in avatar and nickname go through goSettings, so they fall back to
        // the login screen when no user is stored.
        mSignedAvatar.setOnClickListener(v -> goSettings());
        mSignedNickName.setOnClickListener(v -> goSettings());

        mButtonShare.setOnClickListener(v -> goShareApp());

        mButtonSettings.setOnClickListener(v -> goSettings());

        mButtonSck.setOnClickListener(v -> goSck());
        mButtonTutorial.setOnClickListener(v -> goTutorial());
        mButtonCustomerService.setOnClickListener(v -> goCustomerService());
        mButtonhelp.setOnClickListener(v -> goHelp());
        mButtonAbout.setOnClickListener(v -> goAbout());

        mUserProfitFirstButton.setOnClickListener(v -> goProfit());
        mUserProfitSecondButton.setOnClickListener(v -> goProfit());
        mUserProfitDrawThirdButton.setOnClickListener(v -> goProfit());

        // Created against the activity, which is the window the dialog appears in.
        mProgressDialog = new MyProgressDialog(getActivity());

        mAdView.setOnClickListener(v -> goAd());

        // The withdraw tap only asks the presenter; the page itself opens when the presenter calls
        // onWithDraw with a URL.
        mUserWithDrawButton.setOnClickListener(v -> {
            if (mPresenter != null)
                mPresenter.toWithdraw();
        });

        mSignedUserLevelLayout.setOnClickListener(v -> goUserLevelIntro());
    }

    private void goLogin() {
        //跳转到登陆页面
        startActivity(new Intent(getActivity(), A7_SignInActivity.class));
    }

    private void goUserLevelIntro() {
        new UIUserLevelIntroDialog(getContext()).show();
    }

    private void goAd() {
        if (mPresenter != null)
            mPresenter.onClickAdView();
    }

    /**
     * Opens settings through the presenter only when ClientHelper reports a stored user; otherwise
     * it starts the sign-in activity.
     */
    private void goSettings() {
        //判断是否登录
        if (ClientHelper.userExists()) {
            if (mPresenter != null) {
                mPresenter.toSettingPage();
            }
        } else {
            goLogin();
        }
    }

    private void goMessage() {
        //消息
        if (mPresenter != null) {
            mPresenter.toMessageCenter();
        }
    }

    private void goProfit() {
        //我的收益
        if (mPresenter != null) {
            mPresenter.toProfitPage();
        }
    }

    private void goTutorial() {
        //新手教程
        if (mPresenter != null) {
            mPresenter.toTutorialPage();
        }
    }

    /**
     * The page title comes from a string resource here, while the menu entry with ident "sck"
     * passes the item's own name instead.
     */
    private void goSck() {
        B7_MomentActivity.start(getActivity(), getString(R.string.me_page_sck));
    }

    private void goCustomerService() {
        //客服
        startActivity(new Intent(getActivity(), F5_CustomerServiceActivity.class));
    }

    private void goHelp() {
        //帮助
        startActivity(new Intent(getActivity(), F3_HelpActivity.class));
    }

    private void goAbout() {
        //关于我们
        startActivity(new Intent(getActivity(), F2_AboutActivity.class));
    }

    private void goFuli() {
        //福利
        startActivity(new Intent(getActivity(), E5_WelfareTypesActivity.class));
    }

    /**
     * Requires a stored user. naviIndex is passed unchanged to the presenter, and the menu always
     * passes 0.
     */
    private void goTaobaoOrderPage(int naviIndex) {
        if (ClientHelper.userExists()) {
            if (mPresenter != null)
                mPresenter.toTaobaoOrderPage(naviIndex);
        } else {
            goLogin();
        }
    }

    private void goShareApp() {
        //分享应用
        startActivity(new Intent(getActivity(), F4_ShareAppActivity.class));
    }

    private void goProfile() {
        //进入个人信息页面
        A5_ProfileActivity.start(getActivity());
    }

    private void goFavorite() {
        //我的收藏
        startActivity(new Intent(getActivity(), A6_FavoriteListActivity.class));
    }

    /**
     * Shows the toast only when ShareUtils reports that the copy succeeded; a failed copy is
     * silent.
     */
    private void goCopyText(String content) {
        //复制文本
        if (ShareUtils.CopyTextToClipBoard(getContext(), content))
            toast(R.string.me_page_clip_operation_success);
    }

    /**
     * Returns true only when the host is G2_MainActivity and its selected page key is exactly
     * "me"; any other host returns false.
     */
    private boolean checkNeedRefresh() {
        FragmentActivity fragment = getActivity();
        if (fragment != null && fragment instanceof G2_MainActivity) {
            G2_MainActivity activity = (G2_MainActivity) fragment;
            String tag = activity.getCurrentSelectedPageKey();
            if (!tag.isEmpty() && (tag.contentEquals("me")))
                return true;
            return false;
        }
        return false;
    }

    /**
     * The presenter is told before super.onDestroyView tears down the views. A dialog that is
     * still showing is dismissed so it does not outlive the fragment's view, and the Umeng share
     * API is released last.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        super.onDestroyView();

        UMShareAPI.get(getActivity()).release();
    }

    //region --- UI Implementaion

    @Override
    public void setAvatar(String url) {
        // Glide is bound to the activity and round-cropped with GlideCircleTransform; if the URL
        // fails to load, the default avatar is shown.
        GlideApp.with(getActivity())
                .load(url)
                .transform(new GlideCircleTransform(getActivity()))
                .error(R.drawable.avatar_default)
                .into(mSignedAvatar);
    }

    @Override
    public void setNickname(String nickname) {
        mSignedNickName.setText(nickname);
    }

    @Override
    public void setUserInviteCode(String inviteCode) {

    }

    @Override
    public void showPartnerFlag(boolean show) {

    }

    /**
     * Only the numeric level chooses the icon, and levelName does not affect it. Levels 1 to 4 map
     * to their own drawables, and any other value falls back to the level-one icon. For example, 3
     * gives vp_three_large, while 0 or 7 give vp_one_large.
     */
    @Override
    public void setUserLevel(int userLevel, String levelName) {
        switch (userLevel) {
            case 1:
                mSignedUserLevel.setImageResource(R.drawable.vp_one_large);
                break;
            case 2:
                mSignedUserLevel.setImageResource(R.drawable.vp_two_large);
                break;
            case 3:
                mSignedUserLevel.setImageResource(R.drawable.vp_three_large);
                break;
            case 4:
                mSignedUserLevel.setImageResource(R.drawable.vp_four_large);
                break;
            default:
                mSignedUserLevel.setImageResource(R.drawable.vp_one_large);
                break;
        }
    }

    @Override
    public void switchToSignedInView() {
        mViewSignedIn.setVisibility(View.VISIBLE);
        mViewSignedOut.setVisibility(View.GONE);
    }

    @Override
    public void switchToSignedOutView() {
        mViewSignedIn.setVisibility(View.GONE);
        mViewSignedOut.setVisibility(View.VISIBLE);
        // Signing out also hides the profit panel, which stays hidden until the next
        // displayUserProfitData call.
        mUserProfitLayout.setVisibility(View.GONE);
    }

    /**
     * A null config leaves the screen unchanged. The banner decides whether the ad strip is shown.
     * Menu entries fill the slots by index: with three entries, slots 1 to 3 are set and slots 4
     * and 5 keep whatever they showed before. Entries after the fifth are ignored.
     */
    @Override
    public void displayConfigData(MeConfigData configData) {
        if (configData == null)
            return;

        MeBanner banner = configData.getBanner();
        if (banner != null) {
            mAdLayout.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(banner.getPic()).into(mAdView);
        } else {
            mAdLayout.setVisibility(View.GONE);
        }

        List<MeMenuItem> titleTypeList = configData.getTitleType();
        if (titleTypeList == null || titleTypeList.isEmpty()) {
            mFunctionItemContainer1.setVisibility(View.GONE);
        } else {
            mFunctionItemContainer1.setVisibility(View.VISIBLE);
            for (int i = 0; i < titleTypeList.size(); i++) {
                MeMenuItem menuItem = titleTypeList.get(i);
                switch (i) {
                    case 0:
                        mMenuItem1.setData(menuItem);
                        // Registering the fragment as listener sends taps on this slot to
                        // onMenuItemViewClick along with the slot's data.
                        mMenuItem1.setViewClickListener(this);
                        break;
                    case 1:
                        mMenuItem2.setData(menuItem);
                        mMenuItem2.setViewClickListener(this);
                        break;
                    case 2:
                        mMenuItem3.setData(menuItem);
                        mMenuItem3.setViewClickListener(this);
                        break;
                    case 3:
                        mMenuItem4.setData(menuItem);
                        mMenuItem4.setViewClickListener(this);
                        break;
                    case 4:
                        mMenuItem5.setData(menuItem);
                        mMenuItem5.setViewClickListener(this);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * userProfit must not be null. The three labels are updated only when the list has at least
     * three items; with two items, all three keep their old values, and items after the third are
     * ignored. The tip text and withdrawable amount are always updated.
     */
    @Override
    public void displayUserProfitData(UserProfit userProfit) {
        if (mUserProfitLayout.getVisibility() != View.VISIBLE)
            mUserProfitLayout.setVisibility(View.VISIBLE);
        List<UserProfitItem> profitItemList = userProfit.getProfitItemList();
        if (profitItemList != null && profitItemList.size() >= 3) {
            mUserProfitFirstTitle.setText(profitItemList.get(0).getTitle());
            // Each value is passed to BenifitTextView together with the same currency unit string.
            mUserProfitFirstContent.setBenifit(profitItemList.get(0).getValue(), getString(R.string.me_page_total_save_money_unit));

            mUserProfitSecondTitle.setText(profitItemList.get(1).getTitle());
            mUserProfitSecondContent.setBenifit(profitItemList.get(1).getValue(), getString(R.string.me_page_total_save_money_unit));

            mUserProfitThirdTitle.setText(profitItemList.get(2).getTitle());
            mUserProfitThirdContent.setBenifit(profitItemList.get(2).getValue(), getString(R.string.me_page_total_save_money_unit));
        }

        mUserProfitTip.setText(userProfit.getWenZi());
        //赋值未提现的金额
        mUserDrawFree.setText(FloatNumberUtil.format(userProfit.getOkFee()));
    }

    /**
     * The 200 ms delay gives layout time to place the third menu slot before its position is read.
     * The tip appears only if that slot currently holds the item whose ident is "yqm". The view is
     * checked for null both before posting and again inside the runnable.
     */
    @Override
    public void displayInviteCodeTip() {
        if (mMenuItem3 != null) {
            mMenuItem3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMenuItem3 != null) {
                        MeMenuItem data = mMenuItem3.getData();
                        if (data != null && data.getIdent().contentEquals("yqm")) {
                            int[] location = new int[2];
                            // getLocationInWindow fills x into index 0 and y into index 1; only y
                            // is used, as the dialog's top offset.
                            mMenuItem3.getLocationInWindow(location);
                            showInviteCodeTipDialog(location[1]);
                        }
                    }
                }
            }, 200);
        }
    }

    private void showInviteCodeTipDialog(int top) {
        // Runs only while this page is the visible one, so a delayed post that arrives after the
        // user swipes away shows nothing.
        if (this.getUserVisibleHint()) {
            UIInviteTipDialog dialog = new UIInviteTipDialog(getContext(), top, new UIInviteTipDialog.InivteTipDialogCallback() {
                @Override
                public void onInviteTipDialogCallback(UIInviteTipDialog dialog) {
                    if (mPresenter != null)
                        mPresenter.toInvitePage();
                }
            });

            //保存KEY标志
            UserKey userKey = ClientHelper.getUserKey();
            // The shown flag is saved before dialog.show, so it stays set even if the user
            // dismisses the dialog without acting on it.
            userKey.setHasShowInviteTip(true);
            ClientHelper.saveUserKey(userKey);

            dialog.show();
        }
    }

    @Override
    public void onGoInvitePage(String pageUrl) {
        W1_WebActivity.start(getActivity(), pageUrl);
    }

    @Override
    public void onShareApp(ShareAppInfo shareAppInfo) {
        // Builds a web-link card with title, description and thumbnail. The share panel is limited
        // to WeChat chat and Moments, and this fragment receives the share callbacks.
        UMWeb web = new UMWeb(shareAppInfo.getShareUrl());
        web.setTitle(shareAppInfo.getShareTitle());
        web.setDescription(shareAppInfo.getShareMsg());
        web.setThumb(new UMImage(getActivity(), shareAppInfo.getShareIcon()));
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .open();
    }

    @Override
    public void showDownloadWechatDialog() {
        ShareUtils.showDownloadWechatDialog(getActivity());
    }

    @Override
    public void onGoAdUrl(String pageUrl) {
        // AliBCUtil gets the first chance to handle the URL; the in-app web page opens only when
        // it returns false.
        if (!AliBCUtil.preprocessAdUrl(getActivity(), pageUrl))
            W1_WebActivity.start(getActivity(), pageUrl);
    }

    @Override
    public void onWithDraw(String pageUrl) {
        W1_WebActivity.start(getActivity(), pageUrl);
    }

    @Override
    public void onMessageCenter(String messageUrl) {
        W1_WebActivity.start(getActivity(), messageUrl);
    }

    @Override
    public void onTutorialPage(String pageUrl) {
        W1_WebActivity.start(getActivity(), pageUrl);
    }

    @Override
    public void onShowTaobaoOrderPage(int naviIndex) {
        AliBCUtil.showOrderPage(getActivity(), naviIndex);
    }

    @Override
    public void onShowTaobaoLogin() {
        // On success, the SDK's login state and session are checked again, and the session's
        // token, auth code, expiry, nickname, avatar and ids are passed to the presenter. If the
        // session is missing, nothing further happens. On failure, the progress dialog is hidden
        // and the SDK message is toasted.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                //登录成功
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                if (alibcLogin.isLogin()) {
                    Session session = alibcLogin.getSession();
                    if (session != null && mPresenter != null) {
                        mPresenter.toSignByTaobao(session.topAccessToken,
                                session.topAuthCode,
                                session.topExpireTime,
                                session.nick,
                                session.avatarUrl,
                                session.openId,
                                session.openSid,
                                session.userid);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showProgress(false);
                toast(msg);
            }
        });
    }

    @Override
    public void onShowProfit(String pageUrl) {
        // With no stored user, the sign-in screen opens. Otherwise only URLs accepted by
        // Utils.isHttpUrl are opened, and any other string is ignored silently.
        if (!ClientHelper.userExists())
            goLogin();
        else if (Utils.isHttpUrl(pageUrl))
            W1_WebActivity.start(getActivity(), pageUrl, "", true);
    }

    @Override
    public void onGotoSettingPage(UserInfo userInfo) {
        //跳转到设置页面
        F1_SettingsActivity.start(getActivity(), userInfo);
    }

    @Override
    public void onShowTotalSaveMoney(float totalSaveMoney) {
        // Any value that is not greater than zero shows "0", and NaN does too because NaN > 0 is
        // false. Positive values use Float.toString, so 12.5f shows "12.5" and 3f shows "3.0".
        if (totalSaveMoney > 0)
            mSignedSaveMoney.setText(String.valueOf(totalSaveMoney));
        else
            mSignedSaveMoney.setText("0");
    }
    //endregion

    //region --- UMShareListener Implementaion

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Each share turns the progress dialog on here. The result, error and cancel callbacks
        // below turn it off, and only the cancel callback shows no toast.
        showProgress(true);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showProgress(false);
        toast(R.string.share_preview_page_share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showProgress(false);
        toast(R.string.share_preview_page_share_failed);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showProgress(false);
    }
    //endregion

    @Override
    public void onMenuItemViewClick(MenuItemView menuItemView, MeMenuItem data) {
        // The isWeb value chooses the branch: 1 means the item is a web page, and any other value
        // means the ident picks a native screen. For example, isWeb 0 with ident "fl" opens the
        // welfare screen, while isWeb 0 with an unknown ident and an http URL falls back to the
        // web page.
        switch (data.getIsWeb()) {
            case 1 /*H5*/:
                switch (data.getIdent()) {
                    // these pages require a signed-in user
                    case "sjhhr":
                    case "zhsz":
                    case "tkjl":
                    case "wdhb":
                    case "wdsy":
                    case "wdfs":
                        if (!ClientHelper.userExists())
                            goLogin();
                        else if (Utils.isHttpUrl(data.getUrl()))
                            W1_WebActivity.start(getActivity(), data.getUrl(), "", true);
                        break;
                    default:
                        // Web items outside the list above open without a login check, but only
                        // when the URL passes Utils.isHttpUrl.
                        if (Utils.isHttpUrl(data.getUrl()))
                            W1_WebActivity.start(getActivity(), data.getUrl(), "", true);
                        break;
                }
                break;
            default:
                switch (data.getIdent()) {
                    case "fx":
                        goShareApp();
                        break;
                    case "wdsc":
                        goFavorite();
                        break;
                    case "fl":
                        goFuli();
                        break;
                    case "tbdd":
                        // The order page is always requested with index 0 from the menu, and it
                        // still requires a stored user through goTaobaoOrderPage.
                        goTaobaoOrderPage(0);
                        break;
                    case "sck":
                        // Unlike goSck, this uses the menu item's own name as the page title.
                        B7_MomentActivity.start(getActivity(), data.getName());
                        break;
                    default:
                        // Native items with an unrecognised ident fall back to their URL when it
                        // looks like http; otherwise the tap does nothing.
                        if (Utils.isHttpUrl(data.getUrl()))
                            W1_WebActivity.start(getActivity(), data.getUrl(), "", true);
                        break;
                }
                break;
        }
    }
}
