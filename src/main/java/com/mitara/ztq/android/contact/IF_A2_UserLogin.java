package com.mitara.ztq.android.contact;

/**
 * Login contract. toSignIn takes no arguments, so the phone number and password are read through
 * getPhoneNumber and getPassword.
 */
public interface IF_A2_UserLogin {
    interface View extends IF_Base.View {
        void setPhoneNumberError(int stringResId);

        void setPhoneNumberError(CharSequence errorMessage);

        void setPasswordError(int stringResId);

        void setPasswordError(CharSequence errorMessage);

        String getPhoneNumber();

        String getPassword();

        void onLoginSuccess();

        void toResetPasswordView();

        void toSignUpView();

        void showDownloadWechatDialog();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void toSignIn();

        void toSignByQQ();

        void toSignByWeChat();
    }
}
