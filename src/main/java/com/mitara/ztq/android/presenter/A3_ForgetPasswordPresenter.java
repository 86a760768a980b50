/*
 * Runs the password reset screen. toSendVerificationCode requests a code for the entered number
 * and, on success, marks the code as requested. toSubmit then checks the number, the code and both
 * password entries, and sends the code with the new password hash. On success it stores the
 * returned user's credentials through saveUser before notifying the view. The view is attached in
 * onPresenterCreate and cleared in onPresenterDestroy, and the check helpers read from it
 * directly.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_A3_ForgetPassword;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.CryptoUtils;
import com.mitara.ztq.android.util.Utils;

public class A3_ForgetPasswordPresenter extends BasePresenter<IF_A3_ForgetPassword.View> implements IF_A3_ForgetPassword.Presenter {
    private final ApiService mApiService;

    private IF_A3_ForgetPassword.View mView;

    /**
     * mVerificationId stays null until a code request succeeds, and checkVerificationCode refuses
     * to pass until then.
     */
    private String mPhoneNumber, mVerificationCode, mVerificationId, mPassword;

    public A3_ForgetPasswordPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_A3_ForgetPassword.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    /**
     * checkPhone re-reads the number from the view at the start of both requests and replaces the
     * value stored here.
     */
    @Override
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    @Override
    public void toSendVerificationCode() {
        if (!checkPhone()) {

            return;
        }

        // The count-down timer starts in onStart, before the server answers, and is cancelled on
        // failure so another code can be requested.
        addRxDestroy(mApiService.getVerificationCode(mPhoneNumber, 1)
                .map(new RxHelper<>().handleResult())
                .compose(new RxHelper<>().io_main())
                .subscribeWith(new WeakListener<String, IF_A3_ForgetPassword.View>(mView) {

                    @Override
                    public void onStart(IF_A3_ForgetPassword.View view) {
                        super.onStart(view);

                        view.startCountTimer();
                    }

                    @Override
                    public void onSuccess(IF_A3_ForgetPassword.View view, String data) {
                        // the server returns no verification id; mark the code as requested
                        mVerificationId = "success";
                        view.toast(R.string.sign_inup_page_warning_verify_code_get_success);
                    }

                    @Override
                    public void onFailure(IF_A3_ForgetPassword.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        view.cancelCountTimer();
                    }
                }));
    }

    @Override
    public void toSubmit() {
        // Stops at the first failing check, so password errors appear only once the phone number
        // and code have been accepted.
        if (!checkPhone()) {
            return;
        }
        if (!checkVerificationCode()) {
            return;
        }
        if (!checkPassword()) {
            return;
        }

        // The reply is a User, so a successful reset also stores that user's credentials locally
        // through saveUser.
        addRxDestroy(mApiService
                .forgetPassword(mPhoneNumber, mVerificationCode, CryptoUtils.sha256(mPassword))
                .map(new RxHelper<>().handleResult())
                .compose(new RxHelper<>().io_main())
                .subscribeWith(new WeakListener<User, IF_A3_ForgetPassword.View>(mView) {
                    @Override
                    public void onStart(IF_A3_ForgetPassword.View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(IF_A3_ForgetPassword.View view, User data) {
                        view.showProgress(false);

                        saveUser(data);
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(IF_A3_ForgetPassword.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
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
     * Returns the "request a code first" error until a code request has succeeded, then rejects an
     * empty entry; any other text passes here.
     */
    private boolean checkVerificationCode() {
        if (mVerificationId == null) {
            mView.setVerificationCodeError(R.string.sign_inup_page_warning_verify_code_first);
            return false;
        }

        mVerificationCode = mView.getVerificationCode();


        // TODO: check verify code
        if (Utils.isEmpty(mVerificationCode)) {
            mView.setVerificationCodeError(R.string.sign_inup_page_warning_verify_code_empty);
            return false;
        }

        return true;
    }

    /**
     * Runs three steps in order: the new password must be valid, then the confirmation must be
     * valid on its own, then both must match exactly. For example, two valid but different entries
     * reach the third step, and the not-equal error is shown on the first password field.
     */
    private boolean checkPassword() {
        mPassword = mView.getPassword();

        if (!Utils.isValidPassword(mPassword)) {
            mView.setPasswordError(R.string.sign_inup_page_warning_password);
            return false;
        }

        String passwordConfirm = mView.getPasswordConfirm();

        if (!Utils.isValidPassword(passwordConfirm)) {
            mView.setConfirmPasswordError(R.string.sign_inup_page_warning_password);
            return false;
        }
        if (!mPassword.contentEquals(passwordConfirm)) {
            mView.setPasswordError(R.string.sign_inup_page_warning_password_not_equal);
            return false;
        }

        return true;
    }

    /**
     * Stores login type 0, the user id as text for the access id and an empty secondary token,
     * saving the key before the user data.
     */
    private void saveUser(User user) {
        UserKey key = new UserKey();
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        key.setLoginType(0);
        key.setTbAccessToken("");
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
    }
}
