package com.mitara.ztq.android.contact;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface IF_A7_SignIn {
    interface View extends IF_Base.View {
        void setSubmitEnabled(boolean isEnabled);

        void startCountDown();

        void stopCountDown();

        /**
         * The view supplies the UMAuthListener. Auth results reach the presenter through
         * onAuthCompleted as a platform plus a string map.
         */
        UMAuthListener getUMAuthListener();

        void onLoginStarted();

        void onWechatAuth();

        void onLoginCompleted();

        /**
         * Three finish overloads. The longer ones add a home-page flag, a Taobao sign-in flag and
         * a message.
         */
        void finish(boolean isUserLogin);

        void finish(boolean isSuccess, boolean intentHomePage, String message);

        void finish(boolean isSuccess, boolean intentHomePage, boolean userSignInByTaobao, String message);

        void showDownloadWechatDialog();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        /**
         * Unlike the other account contracts, these actions take the phone number and the code or
         * password as arguments.
         */
        void toGetVerificationCode(String phoneNumber);

        void toSignInWithVerification(String phoneNumber, String verificationCode);

        void onAuthCompleted(SHARE_MEDIA platform, Map<String, String> map);

        void onBindPhoneResult(boolean isSuccess);

        void toSignInWithPassword(String phoneNumber, String password);

        void toSignByWeChat();
    }
}
