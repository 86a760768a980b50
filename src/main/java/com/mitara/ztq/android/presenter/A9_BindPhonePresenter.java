/*
 * Drives phone binding: it reads the phone number and verification code from the view, validates
 * them, and makes one of three server calls, which request a code, bind the phone, or merge with
 * the account already using that phone. Each check method copies the view's current input into a
 * field, and the request that follows reads that field, so a check always runs just before its
 * request. A successful bind or merge replaces the stored user key and user data through saveUser.
 * WeakListener callbacks deliver responses to the view and start or cancel the countdown timer, or
 * turn the submit button off and on, around each request.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_A9_BindPhone;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.Utils;

import javax.inject.Inject;

public class A9_BindPhonePresenter extends BasePresenter<IF_A9_BindPhone.View> implements
        IF_A9_BindPhone.Presenter {

    private final ApiService mApiService;
    private IF_A9_BindPhone.View mView;

    /**
     * These hold the inputs captured by checkPhone and checkVerificationCode, and the request
     * started right after the check reads them.
     */
    private String mPhoneNumber;
    private String mVerificationCode;

    @Inject
    public A9_BindPhonePresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_A9_BindPhone.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void toSendVerificationCode() {
        if (checkPhone()) {
            addRxDestroy(mApiService.getVerificationCode(mPhoneNumber, 3)
                    .map(new RxHelper<String>().handleResult())
                    .compose(new RxHelper<String>().io_main())
                    .subscribeWith(new WeakListener<String, IF_A9_BindPhone.View>(mView) {
                        @Override
                        public void onStart(IF_A9_BindPhone.View view) {
                            super.onStart(view);
                            view.startCountTimer();
                        }

                        @Override
                        public void onSuccess(IF_A9_BindPhone.View view, String result) {
                            view.onGetVerificationCodeSuccess();
                        }

                        @Override
                        public void onFailure(IF_A9_BindPhone.View view, int code, String msg) {
                            super.onFailure(view, code, msg);
                            view.cancelCountTimer();
                        }
                    }));
        }
    }

    @Override
    public void toBindPhoneNumber() {
        // If checkPhone fails, short-circuiting skips checkVerificationCode, so only the phone
        // error is shown.
        if (checkPhone() && checkVerificationCode()) {
            addRxDestroy(mApiService.BindPhoneOrWechat(mPhoneNumber, mVerificationCode, "", "")
                    .map(new RxHelper<User>().handleResult())
                    .compose(new RxHelper<User>().io_main())
                    .subscribeWith(new WeakListener<User, IF_A9_BindPhone.View>(mView) {
                        @Override
                        public void onStart(IF_A9_BindPhone.View view) {
                            super.onStart(view);
                            // Submit is turned off while the request runs and turned back on only
                            // in onFailure. On success it stays off.
                            view.setSubmitEnabled(false);
                        }

                        @Override
                        public void onSuccess(IF_A9_BindPhone.View view, User result) {
                            saveUser(result, 1);
                            view.onBindPhoneNumberSuccess();
                        }

                        @Override
                        public void onFailure(IF_A9_BindPhone.View view, int code, String msg) {
                            super.onFailure(view, code, msg);
                            // 5: phone number already bound to another account
                            if (code == 5) {
                                view.onAccountBindConflict();
                            }
                            // This runs for every failure code, including 5.
                            view.setSubmitEnabled(true);
                        }
                    }));
        }
    }

    @Override
    public void toCombineAccount() {
        if (checkPhone()) {
            addRxDestroy(mApiService.mergePhoneAccount(mPhoneNumber)
                    .map(new RxHelper<User>().handleResult())
                    .compose(new RxHelper<User>().io_main())
                    .subscribeWith(new WeakListener<User, IF_A9_BindPhone.View>(mView) {
                        @Override
                        public void onStart(IF_A9_BindPhone.View view) {
                            super.onStart(view);
                            view.setSubmitEnabled(false);
                        }

                        @Override
                        public void onSuccess(IF_A9_BindPhone.View view, User result) {
                            saveUser(result, 1);
                            view.onMergeAccountSuccess();
                        }

                        @Override
                        public void onFailure(IF_A9_BindPhone.View view, int code, String msg) {
                            super.onFailure(view, code, msg);
                            view.setSubmitEnabled(true);
                        }
                    }));
        }
    }

    /**
     * Assigns mPhoneNumber even when the number is invalid, so a failed check still replaces the
     * number captured earlier.
     */
    private boolean checkPhone() {
        mPhoneNumber = mView.getPhoneNumber();
        if (!Utils.isMobilePhone(mPhoneNumber)) {
            mView.setPhoneNumberError(R.string.sign_inup_page_warning_phone_number);
            return false;
        }
        return true;
    }

    private boolean checkVerificationCode() {
        mVerificationCode = mView.getVerificationCode();
        if (Utils.isEmpty(mVerificationCode)) {
            mView.setVerificationCodeError(R.string.sign_inup_page_warning_verify_code_empty);
            return false;
        }
        return true;
    }

    /**
     * Builds a UserKey from the server's user: the user id as a string, the user's access token,
     * the given login type and an empty TbAccessToken. It then saves the key and the user data
     * through ClientHelper. Both callers pass 1 as the login type.
     */
    private void saveUser(User result, int loginType) {
        UserKey userKey = new UserKey();
        userKey.setAccessId(String.valueOf(result.getUserId()));
        userKey.setAccessToken(result.getAccessToken());
        userKey.setLoginType(loginType);
        userKey.setTbAccessToken("");
        ClientHelper.saveUserKey(userKey);
        ClientHelper.saveUserData(result);
    }

}
