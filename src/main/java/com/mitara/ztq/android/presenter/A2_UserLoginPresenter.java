/*
 * Handles sign-in by phone number and password. toSignIn validates both fields from the view, then
 * sends the SHA-256 hash of the password together with the push service device id. On success it
 * stores the credential and user through ClientHelper before telling the view. The progress
 * indicator is shown when the request starts and hidden on either outcome. The view is attached in
 * onPresenterCreate and cleared in onPresenterDestroy, and toSignIn reads it directly, so it needs
 * an attached view.
 */
package com.mitara.ztq.android.presenter;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_A2_UserLogin;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.CryptoUtils;
import com.mitara.ztq.android.util.Utils;

import javax.inject.Inject;

public class A2_UserLoginPresenter extends BasePresenter<IF_A2_UserLogin.View> implements IF_A2_UserLogin.Presenter {

    private final ApiService mApiService;

    private IF_A2_UserLogin.View mView;

    private String mPhoneNumber, mPassword;

    @Inject
    public A2_UserLoginPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    /////////////////////////////////////////////////////////////////////
    //// Contact methods

    @Override
    public void onPresenterCreate(IF_A2_UserLogin.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void toSignIn() {
        // non-short-circuit so both fields get validated
        if (!(checkPhone() & checkPassword())) {

            // By this point each failing helper has already set its own field error on the view.
            return;
        }

        // The push service device id is sent as the client id with the login request.
        String clientId = PushServiceFactory.getCloudPushService().getDeviceId();
        addRxDestroy(mApiService.userLogin(mPhoneNumber, CryptoUtils.sha256(mPassword), clientId)
                .map(new RxHelper<>().handleResult())
                .compose(new RxHelper<>().io_main())
                .subscribeWith(new WeakListener<User, IF_A2_UserLogin.View>(mView) {

                    @Override
                    public void onStart(IF_A2_UserLogin.View view) {
                        super.onStart(view);

                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(IF_A2_UserLogin.View view, User user) {
                        view.showProgress(false);

                        // Records login type 0, the user id as text for the access id and an empty
                        // secondary token, and saves the key before the user data.
                        UserKey key = new UserKey();
                        key.setAccessId(String.valueOf(user.getUserId()));
                        key.setAccessToken(user.getAccessToken());
                        key.setLoginType(0);
                        key.setTbAccessToken("");
                        ClientHelper.saveUserKey(key);
                        ClientHelper.saveUserData(user);

                        view.onLoginSuccess();
                    }

                    @Override
                    public void onFailure(IF_A2_UserLogin.View view, int code, String msg) {
                        super.onFailure(view, code, msg);

                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void toSignByWeChat() {

    }

    @Override
    public void toSignByQQ() {

    }

    /////////////////////////////////////////////////////////////////////
    //// Inner methods

    private boolean checkPhone() {
        // Re-reads the number from the view on every call, so mPhoneNumber matches what the
        // following request sends.
        mPhoneNumber = mView.getPhoneNumber();

        if (!Utils.isMobilePhone(mPhoneNumber)) {
            mView.setPhoneNumberError(R.string.sign_inup_page_warning_phone_number);
            return false;
        }

        return true;
    }

    private boolean checkPassword() {
        mPassword = mView.getPassword();

        if (!Utils.isValidPassword(mPassword)) {
            mView.setPasswordError(R.string.sign_inup_page_warning_password);
            return false;
        }

        return true;
    }

}
