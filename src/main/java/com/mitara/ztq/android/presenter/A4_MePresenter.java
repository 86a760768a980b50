/*
 * Drives the signed-in user's account screen. On creation it shows the signed-out layout,
 * subscribes to MePageLoadEvent on the bus and loads data. When a user is stored, a refresh
 * fetches user info and then, if that succeeds, user profit; config data is fetched once per
 * presenter. Fetched user info, profit and config are cached in fields, used to skip redraws of
 * equal data, and read later by the click handlers, which build target URLs and pass them on only
 * to an attached, active view. An order-page request made while not logged in to Taobao is
 * remembered in mTaobaoAction and replayed after a successful Taobao sign-in.
 */
package com.mitara.ztq.android.presenter;

import android.graphics.Bitmap;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_A4_Me;
import com.mitara.ztq.android.contact.IF_A4_Me.View;
import com.mitara.ztq.android.event.MePageLoadEvent;
import com.mitara.ztq.android.event.UserInfoChangeEvent;
import com.mitara.ztq.android.model.MeBanner;
import com.mitara.ztq.android.model.MeConfigData;
import com.mitara.ztq.android.model.MeMenuItem;
import com.mitara.ztq.android.model.MemberInfo;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.model.TaobaoAction;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.model.UserProfit;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.ui.widget.MePageLoadEventManager;
import com.mitara.ztq.android.util.BitmapUtils;
import com.mitara.ztq.android.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Also serves as the MePageLoadEventManager callback: the manager is given this presenter at
 * construction and calls onMePageLoadEventCallback.
 */
public class A4_MePresenter extends BasePresenter<IF_A4_Me.View> implements IF_A4_Me.Presenter, MePageLoadEventManager.OnMePageLoadEventManagerCallback {

    private final ApiService mApiService;
    /**
     * Set in onPresenterCreate and cleared in onPresenterDestroy; the click handlers check it for
     * null and isActive before using it.
     */
    private IF_A4_Me.View mView;
    /**
     * Last user info and profit applied to the view. New responses are compared with them so equal
     * data is not redrawn, and refresh clears both when no user is stored.
     */
    private UserInfo mUserInfo;
    private UserProfit mUserProfit;
    /**
     * Cached after the first successful fetch; while it is non-null, getMenuItemList sends no
     * further request, and the URL handlers read from it.
     */
    private MeConfigData mConfigData;
    private final MePageLoadEventManager mEventManager;
    /**
     * Pending Taobao action: 0 means nothing is pending, and 1 means open the order page stored in
     * page once Taobao sign-in succeeds.
     */
    private TaobaoAction mTaobaoAction;

    public A4_MePresenter(ApiService apiService) {
        mApiService = apiService;
        mTaobaoAction = new TaobaoAction();
        // Start with nothing pending.
        mTaobaoAction.setAction(0);
        // Receives the events forwarded from the bus subscription and calls back into this
        // presenter.
        mEventManager = new MePageLoadEventManager(this);
    }

    @Override
    public void onPresenterCreate(View view) {
        mView = view;
        // The signed-out layout stays until user info arrives and processUserInfo switches to the
        // signed-in one.
        mView.switchToSignedOutView();
        // The subscription is in place before refresh starts the requests whose handlers post
        // these events.
        subscribeMePageLoadEvent();
        refresh();
    }

    private void subscribeMePageLoadEvent() {
        // Forwards each MePageLoadEvent from the bus to the event manager on the main thread. This
        // disposable goes through subscribeEvent, while request disposables go through
        // addRxDestroy.
        Disposable disposable = RxBus.getInstance().getObservable(MePageLoadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MePageLoadEvent>() {
                    @Override
                    public void accept(MePageLoadEvent event) throws Exception {
                        if (mEventManager != null) {
                            mEventManager.addEvent(event);
                        }
                    }
                });
        subscribeEvent(disposable);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void refresh() {
        // With a stored user, the manager is reset before the new user info request posts its load
        // events. Without one, the cached user data is dropped.
        if (ClientHelper.userExists()) {
            if (mEventManager != null) {
                mEventManager.reset();
            }
            getUserInfo();
        } else {
            mUserInfo = null;
            mUserProfit = null;
            mView.switchToSignedOutView();
        }

        // Runs in both branches and returns at once when config data is already cached.
        getMenuItemList();
    }

    private void getMenuItemList() {
        // 配置数据只请求一次
        if (this.mConfigData != null) {
            return;
        }

        // Failures are ignored, so mConfigData stays null and the next refresh requests it again.
        Disposable disposable = mApiService.getNewMyConfigData()
                .map(new RxHelper<MeConfigData>().handleResult())
                .compose(new RxHelper<MeConfigData>().io_main())
                .subscribeWith(new WeakListener<MeConfigData, View>(mView) {
                    @Override
                    public void onStart(View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(View view, MeConfigData configData) {
                        // Cached before display so later refreshes skip the request and the URL
                        // handlers can use it.
                        mConfigData = configData;

                        view.displayConfigData(configData);
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                    }
                });
        addRxDestroy(disposable);
    }

    private void getUserInfo() {
        // Profit is requested only after user info succeeds, so a failed user info request posts
        // neither MePageLoadEvent.
        Disposable disposable = mApiService.getUserInfo()
                .map(new RxHelper<UserInfo>().handleResult())
                .compose(new RxHelper<UserInfo>().io_main())
                .subscribeWith(new WeakListener<UserInfo, View>(mView){

                    @Override
                    public void onSuccess(View view, UserInfo userInfo) {
                        processUserInfo(view, userInfo);
                        // Called on every success, even when processUserInfo skipped an unchanged
                        // response.
                        getUserProfitInfo();
                    }
                });
        addRxDestroy(disposable);
    }

    private void processUserInfo(View view, UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // Relies on UserInfo.equals. An equal response causes no view update, no save and no
        // events, so a repeat refresh with the same data posts no MePageLoadEvent from here.
        boolean isDifferent = mUserInfo == null || !mUserInfo.equals(userInfo);
        if (isDifferent) {
            mUserInfo = userInfo;
            // Stays empty when the response has no user, which makes the event below carry false.
            String invitationUserId = "";
            User user = userInfo.getUser();
            if (user != null) {
                view.setAvatar(user.getHeadUrl());
                view.setNickname(user.getNickName());
                view.setUserInviteCode(user.getInvitationCode());
                invitationUserId = user.getInvitationUserId();
            }

            // Runs even when the response's user is null.
            ClientHelper.saveUserData(user);

            // Only the two partner fields from the response go into the stored member info.
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setParnerId(userInfo.getParnerId());
            memberInfo.setParnter(userInfo.getParnter());
            ClientHelper.saveMemberInfoData(memberInfo);

            view.setUserLevel(userInfo.getParnerId(), userInfo.getParnter());
            // 发送「用户数据更新」的事件
            RxBus.getInstance().post(new UserInfoChangeEvent());
            view.switchToSignedInView();

            // 通知页面加载事件，并标明是否已有邀请人
            if (invitationUserId != null && !invitationUserId.isEmpty()) {
                // A null or empty invitation user id posts the event with false; any non-empty id
                // posts it with true.
                RxBus.getInstance().post(new MePageLoadEvent(1, true));
            } else {
                RxBus.getInstance().post(new MePageLoadEvent(1, false));
            }
        }
    }

    private void getUserProfitInfo() {
        Disposable disposable = mApiService.getUserProfitInfo()
                .map(new RxHelper<UserProfit>().handleResult())
                .compose(new RxHelper<UserProfit>().io_main())
                .subscribeWith(new WeakListener<UserProfit, View>(mView) {

                    @Override
                    public void onSuccess(View view, UserProfit userProfit) {
                        processProfitInfo(view, userProfit);
                    }

                    @Override
                    public void onFinish(View view) {
                        super.onFinish(view);

                        // Posted in onFinish, independent of whether processProfitInfo changed
                        // anything.
                        RxBus.getInstance().post(new MePageLoadEvent(2));
                    }
                });
        addRxDestroy(disposable);
    }

    private void processProfitInfo(View view, UserProfit userProfit) {
        if (userProfit == null) {
            return;
        }

        // A profit equal to the cached one, per UserProfit.equals, leaves the view as it is.
        if (mUserProfit != null && mUserProfit.equals(userProfit)) {
            return;
        }

        mUserProfit = userProfit;
        view.displayUserProfitData(userProfit);
        // The save-money amount is passed separately from the full profit data.
        view.onShowTotalSaveMoney(userProfit.getSaveMoney());
    }

    @Override
    public void toShareApp(final Bitmap icon) {
        Disposable disposable = mApiService.getShareAppInfo2()
                .map(new RxHelper<ShareAppInfo>().handleResult())
                .map(new Function<ShareAppInfo, ShareAppInfo>() {
                    @Override
                    public ShareAppInfo apply(ShareAppInfo shareAppInfo) throws Exception {
                        // The passed icon is recolored by BitmapUtils.changeColor and attached to
                        // the share info before it reaches the view.
                        shareAppInfo.setShareIcon(BitmapUtils.changeColor(icon));
                        return shareAppInfo;
                    }
                })
                .compose(new RxHelper<ShareAppInfo>().io_main())
                .subscribeWith(new WeakListener<ShareAppInfo, View>(mView) {

                    @Override
                    public void onStart(View view) {
                        super.onStart(view);

                        // Progress is shown on start and hidden again in both onSuccess and
                        // onFailure.
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(View view, ShareAppInfo shareAppInfo) {
                        view.showProgress(false);
                        view.onShareApp(shareAppInfo);
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);

                        view.showProgress(false);
                    }
                });
        addRxDestroy(disposable);
    }

    @Override
    public void onClickAdView() {
        // Each navigation handler from here does nothing until the data it needs has loaded or
        // when its URL fails Utils.isHttpUrl. mView is checked because it is null after
        // onPresenterDestroy.
        if (mConfigData != null) {
            MeBanner meBanner = mConfigData.getBanner();
            if (meBanner != null) {
                String url = meBanner.getUrl();
                if (Utils.isHttpUrl(url)) {
                    if (mView != null && mView.isActive()) {
                        mView.onGoAdUrl(url);
                    }
                }
            }
        }
    }

    @Override
    public void toWithdraw() {
        // The withdraw URL comes from the cached profit, so it is unavailable until a profit
        // response has been applied.
        if (mUserProfit != null) {
            String withdrawUrl = mUserProfit.getTiXianUrl();
            if (Utils.isHttpUrl(withdrawUrl)) {
                if (mView != null && mView.isActive()) {
                    mView.onWithDraw(withdrawUrl);
                }
            }
        }
    }

    @Override
    public void toMessageCenter() {
        if (mConfigData != null) {
            String messageUrl = mConfigData.getMessageUrl();
            if (Utils.isHttpUrl(messageUrl)) {
                String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                // The push service device id is appended as a query parameter, so a message URL U
                // becomes U?deviceId=<id>.
                messageUrl = messageUrl + "?deviceId=" + deviceId;
                if (mView != null && mView.isActive()) {
                    mView.onMessageCenter(messageUrl);
                }
            }
        }
    }

    @Override
    public void toTutorialPage() {
        if (mConfigData != null) {
            String tutorialUrl = mConfigData.getTutorialUrl();
            if (Utils.isHttpUrl(tutorialUrl)) {
                if (mView != null && mView.isActive()) {
                    mView.onTutorialPage(tutorialUrl);
                }
            }
        }
    }

    @Override
    public void toSettingPage() {
        if (mView != null && mView.isActive()) {
            // Passes the cached user info, which is null when signed out or before the first
            // response.
            mView.onGotoSettingPage(mUserInfo);
        }
    }

    @Override
    public void toProfitPage() {
        if (mConfigData != null) {
            String pageUrl = mConfigData.getProfitUrl();
            // Unlike the other handlers, this one checks only that the URL is not empty, not that
            // it is an http URL.
            if (Utils.isEmpty(pageUrl)) {
                return;
            }

            if (pageUrl.isEmpty()) {
                return;
            }

            if (mView != null && mView.isActive()) {
                mView.onShowProfit(pageUrl);
            }
        }
    }

    @Override
    public void toTaobaoOrderPage(int page) {
        // When already logged in to Taobao, the order page opens directly. Otherwise the page is
        // recorded and the login is shown, and toSignByTaobao opens the page after sign-in
        // succeeds.
        if (AlibcLogin.getInstance().isLogin()) {
            if (mView != null && mView.isActive()) {
                mView.onShowTaobaoOrderPage(page);
            }
        } else {
            // 登录成功后再跳转到订单页
            mTaobaoAction.setAction(1);
            mTaobaoAction.setPage(page);

            if (mView != null && mView.isActive()) {
                mView.onShowTaobaoLogin();
            }
        }
    }

    @Override
    public void toSignByTaobao(String nickName, String openSId, String userId, String headPic, String tradeID, String expires, String t, String reToken) {
        // The argument order differs from this method's parameters: expires, t and tradeID are
        // passed before headPic.
        Disposable disposable = mApiService.userLoginWithTB(nickName, openSId, userId, expires, t, tradeID, headPic, reToken)
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, View>(mView) {

                    @Override
                    public void onStart(View view) {
                        super.onStart(view);

                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(View view, String s) {
                        view.showProgress(false);

                        // Only a pending order-page action is replayed. The action is cleared so a
                        // later sign-in does not open the page again.
                        if (mTaobaoAction != null) {
                            if (mTaobaoAction.getAction() == 1) {
                                mTaobaoAction.setAction(0);

                                view.onShowTaobaoOrderPage(mTaobaoAction.getPage());

                                mTaobaoAction.setAction(0);
                            }
                        }

                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);

                        view.showProgress(false);
                    }
                });
        addRxDestroy(disposable);

    }

    @Override
    public void toInvitePage() {
        // Stays empty unless a menu item with ident "yqm" is found; the first match is used.
        String pageUrl = "";

        if (mConfigData != null) {
            List<MeMenuItem> menuList = mConfigData.getTitleType();
            if (menuList != null && !menuList.isEmpty()) {
                for (MeMenuItem item : menuList) {
                    if (item.getIdent().contentEquals("yqm")) {
                        pageUrl = item.getUrl();
                        break;
                    }
                }
            }
        }

        // A null URL from the matched item is also treated as no target.
        if (pageUrl != null && !pageUrl.isEmpty()) {
            if (mView != null && mView.isActive()) {
                mView.onGoInvitePage(pageUrl);
            }
        }
    }

    @Override
    public void onMePageLoadEventCallback() {
        // Called by the event manager. The invite tip shows only if the stored user key says it
        // has not been shown yet.
        if (!ClientHelper.getUserKey().isHasShowInviteTip()) {
            if (mView != null && mView.isActive()) {
                mView.displayInviteCodeTip();
            }
        }
    }
}
