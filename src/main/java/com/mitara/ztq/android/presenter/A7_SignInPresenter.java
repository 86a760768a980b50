package com.mitara.ztq.android.presenter;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_A7_SignIn;
import com.mitara.ztq.android.event.WechatAuthEvent;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiResult;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.CryptoUtils;
import com.mitara.ztq.android.util.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Sign-in by phone + SMS code, phone + password or WeChat. After a sign-in the fragment is told
 * the outcome: an account without a phone is offered phone binding first, a user without an
 * inviter is offered the invitation red packet, anyone else just finishes.
 */
public class A7_SignInPresenter extends BasePresenter<IF_A7_SignIn.View> implements IF_A7_SignIn.Presenter {

    /** Same app id as A7_SignInFragment registers with. */
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    /** Verification-code type for sign-in (1 = reset password, 3 = bind phone). */
    private static final int CODE_TYPE_SIGN_IN = 2;

    /** signIn loginType: 1 sends only the password, 2 only the code (as A1's register sends 2). */
    private static final int LOGIN_BY_PASSWORD = 1;
    private static final int LOGIN_BY_CODE = 2;

    private final ApiService mApiService;
    private IF_A7_SignIn.View mView;

    /** Set while this presenter waits for the WeChat reply, so replies meant for F1 are ignored. */
    private boolean mWechatAuthPending;

    public A7_SignInPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_A7_SignIn.View view) {
        mView = view;
        subscribeEvent(RxBus.getInstance().getObservable(WechatAuthEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WechatAuthEvent>() {
                    @Override
                    public void accept(WechatAuthEvent event) throws Exception {
                        onWechatAuthResult(event);
                    }
                }));
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void toGetVerificationCode(String phoneNumber) {
        addRxDestroy(mApiService.getVerificationCode(phoneNumber, CODE_TYPE_SIGN_IN)
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, IF_A7_SignIn.View>(mView) {
                    @Override
                    public void onStart(IF_A7_SignIn.View view) {
                        super.onStart(view);
                        view.startCountDown();
                    }

                    @Override
                    public void onSuccess(IF_A7_SignIn.View view, String result) {
                        view.toast(R.string.sign_inup_page_warning_verify_code_get_success);
                    }

                    @Override
                    public void onFailure(IF_A7_SignIn.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        view.stopCountDown();
                    }
                }));
    }

    @Override
    public void toSignInWithVerification(String phoneNumber, String verificationCode) {
        signIn(mApiService.signIn(phoneNumber, LOGIN_BY_CODE, null, verificationCode, deviceId()));
    }

    @Override
    public void toSignInWithPassword(String phoneNumber, String password) {
        signIn(mApiService.signIn(phoneNumber, LOGIN_BY_PASSWORD, CryptoUtils.sha256(password), null,
                deviceId()));
    }

    @Override
    public void toSignByWeChat() {
        // The code comes back through WXEntryActivity as a WechatAuthEvent.
        mWechatAuthPending = true;
        if (mView != null && mView.isActive()) {
            mView.onWechatAuth();
        }
    }

    @Override
    public void onAuthCompleted(SHARE_MEDIA platform, Map<String, String> map) {
        // Nothing here starts a umeng auth; only close the progress its listener opened.
        if (mView != null && mView.isActive()) {
            mView.onLoginCompleted();
        }
    }

    @Override
    public void onBindPhoneResult(boolean isSuccess) {
        // Signed in either way; a successful bind has saved the updated user.
        User user = ClientHelper.getUserData();
        if (mView != null && mView.isActive() && user != null) {
            finishSignedIn(mView, user);
        }
    }

    private void onWechatAuthResult(WechatAuthEvent event) {
        if (!mWechatAuthPending || mView == null || !mView.isActive()) {
            return;
        }
        mWechatAuthPending = false;
        if (!event.isSuccess() || Utils.isEmpty(event.getAuthCode())) {
            mView.toast(R.string.sign_inup_page_warning_weixin_login_error);
            return;
        }
        signIn(mApiService.signInWithWechat(event.getAuthCode(), WECHAT_APP_ID, deviceId()));
    }

    private void signIn(Observable<ApiResult<User>> request) {
        addRxDestroy(request
                .map(new RxHelper<User>().handleResult())
                .compose(new RxHelper<User>().io_main())
                .subscribeWith(new WeakListener<User, IF_A7_SignIn.View>(mView) {
                    @Override
                    public void onStart(IF_A7_SignIn.View view) {
                        super.onStart(view);
                        view.setSubmitEnabled(false);
                        view.onLoginStarted();
                    }

                    @Override
                    public void onSuccess(IF_A7_SignIn.View view, User user) {
                        view.onLoginCompleted();
                        // Saved before the view moves on, so the next screen reads the new user.
                        saveUser(user);
                        if (Utils.isEmpty(user.getPhoneNumber())) {
                            // An account without a phone (a new WeChat one): A9 first, then
                            // onBindPhoneResult.
                            view.finish(true, true, false, null);
                        } else {
                            finishSignedIn(view, user);
                        }
                    }

                    @Override
                    public void onFailure(IF_A7_SignIn.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        view.onLoginCompleted();
                        view.setSubmitEnabled(true);
                    }
                }));
    }

    private void finishSignedIn(IF_A7_SignIn.View view, User user) {
        if (Utils.isEmpty(user.getInvitationUserId())) {
            // No inviter yet: E7 asks for the inviter's code and grants the red packet.
            view.finish(true, true, "");
        } else {
            view.finish(true);
        }
    }

    private static String deviceId() {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }

    /**
     * Same key as the other sign-in screens save: user id as access id, empty tb token.
     */
    private static void saveUser(User user) {
        UserKey key = new UserKey();
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        key.setLoginType(0);
        key.setTbAccessToken("");
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
    }
}
