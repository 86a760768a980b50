package com.mitara.ztq.android.contact;

/**
 * Contract between the sign-up screen and its presenter. The presenter's actions take no
 * arguments, so input is read back through the View getters.
 */
public interface IF_A1_UserRegister {
    interface View extends IF_Base.View {
        /**
         * Each field error comes in two overloads: a string resource id, or text already built.
         */
        void setPhoneNumberError(int stringResId);

        void setPhoneNumberError(CharSequence errorMessage);

        void setVerificationCodeError(int stringResId);

        void setVerificationCodeError(CharSequence errorMessage);

        void setPasswordError(int stringResId);

        void setPasswordError(CharSequence errorMessage);

        void setSignUpEnabled(boolean isEnabled);

        String getPhoneNumber();

        String getPassword();

        String getVerificationCode();

        boolean isAgree();

        void startCountTimer();

        void cancelCountTimer();

        void toAgreementView();

        void onSignUpSuccess();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void toSendVerificationCode();

        void toRegister();
    }
}
