/*
 * Drives the sign-up screen: it reads phone number, verification code and password from the view,
 * validates them, and sends requests through ApiService. toSendVerificationCode must succeed
 * before toRegister can pass, because only its success callback sets mVerificationId, which
 * checkVerificationCode requires to be non-null. On a successful sign-up the returned user's
 * credentials are stored through ClientHelper before the view is told. The view is attached in
 * onPresenterCreate and cleared in onPresenterDestroy, so the check helpers must only run between
 * those two calls.
 */
package com.mitara.ztq.android.presenter;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_A1_UserRegister;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.model.VerifyType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.CryptoUtils;
import com.mitara.ztq.android.util.Utils;

public class A1_UserRegisterPresenter extends BasePresenter<IF_A1_UserRegister.View> implements IF_A1_UserRegister.Presenter {

    private final ApiService mApiService;

    /**
     * Set by onPresenterCreate and nulled by onPresenterDestroy; the check helpers dereference it
     * without a null check.
     */
    private IF_A1_UserRegister.View mView;

    /**
     * Form values cached by the check helpers, which re-read them from the view on each call.
     * mVerificationId stays null until a code request succeeds and is never reset afterwards in
     * this instance.
     */
    private String mPhoneNumber, mVerificationCode, mVerificationId, mPassword;

    public A1_UserRegisterPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    /////////////////////////////////////////////////////////////////////
    //// Contact methods

    @Override
    public void onPresenterCreate(IF_A1_UserRegister.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void toSendVerificationCode() {
        if (!checkPhone()) {
            return;
        }

        // The count-down timer starts in onStart, before the server answers, and is cancelled
        // again on failure so the user can ask for another code.
        addRxDestroy(mApiService.sendVerifyCodev2Test(mPhoneNumber, VerifyType.REGISTER)
                .map(new RxHelper<>().handleResult())
                .compose(new RxHelper<>().io_main())
                .subscribeWith(new WeakListener<String, IF_A1_UserRegister.View>(mView) {

                    @Override
                    public void onStart(IF_A1_UserRegister.View view) {
                        super.onStart(view);

                        view.startCountTimer();
                    }

                    @Override
                    public void onSuccess(IF_A1_UserRegister.View view, String data) {
                        // the server returns no verification id; mark the code as requested
                        mVerificationId = "success";
                        view.toast(R.string.sign_inup_page_warning_verify_code_get_success);
                    }

                    @Override
                    public void onFailure(IF_A1_UserRegister.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        view.cancelCountTimer();
                    }
                }));
    }

    @Override
    public void toRegister() {
        // The checks run in this order and stop at the first failure, so only the first invalid
        // field gets an error shown.
        if (!checkPhone()) {
            return;
        }
        if (!checkVerificationCode()) {
            return;
        }
        if (!checkPassword()) {
            return;
        }
        if (!checkAgreement()) {
            return;
        }

        PushServiceFactory.getCloudPushService().getDeviceId();

        // The password is hashed with SHA-256 before it is sent; the plain text stays only in
        // mPassword.
        addRxDestroy(mApiService
                .userLoginV2Test(mPhoneNumber, 2, CryptoUtils.sha256(mPassword), mVerificationCode)
                .map(new RxHelper<>().handleResult())
                .compose(new RxHelper<>().io_main())
                .subscribeWith(new WeakListener<User, IF_A1_UserRegister.View>(mView) {

                    @Override
                    public void onStart(IF_A1_UserRegister.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(IF_A1_UserRegister.View view, User user) {
                        view.showProgress(false);

                        // Builds the stored credential from the returned user: the numeric user id
                        // becomes the access id as text, and the secondary token is stored as an
                        // empty string.
                        UserKey key = new UserKey();
                        key.setAccessId(String.valueOf(user.getUserId()));
                        key.setAccessToken(user.getAccessToken());
                        key.setTbAccessToken("");
                        ClientHelper.saveUserKey(key);
                        ClientHelper.saveUserData(user);

                        // The key and user data are both saved before this call, so whatever the
                        // view opens next can already read them.
                        view.onSignUpSuccess();
                    }

                    @Override
                    public void onFailure(IF_A1_UserRegister.View view, int code, String msg) {
                        super.onFailure(view, code, msg);

                        // Hides the progress indicator after the base class has done its default
                        // failure handling.
                        view.showProgress(false);
                    }
                }));


    }


    /////////////////////////////////////////////////////////////////////
    //// Inner methods

    private boolean checkPhone() {
        mPhoneNumber = mView.getPhoneNumber();

        if (!Utils.isMobilePhone(mPhoneNumber)) {
            mView.setPhoneNumberError(R.string.sign_inup_page_warning_phone_number);
            return false;
        }

        return true;
    }

    /**
     * Returns the "request a code first" error until a code request has succeeded, and only then
     * reads the entered code. An empty entry is rejected; any other text passes here and is
     * checked by the server.
     */
    private boolean checkVerificationCode() {
        if (mVerificationId == null) {
            mView.setVerificationCodeError(R.string.sign_inup_page_warning_verify_code_first);
            return false;
        }

        mVerificationCode = mView.getVerificationCode();

        if (Utils.isEmpty(mVerificationCode)) {
            mView.setVerificationCodeError(R.string.sign_inup_page_warning_verify_code_empty);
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

    private boolean checkAgreement() {

        // TODO: check agreement status
        return true;
    }

}
