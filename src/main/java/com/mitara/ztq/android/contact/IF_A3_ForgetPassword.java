package com.mitara.ztq.android.contact;

/**
 * Password reset contract. Unlike sign-up, the presenter can also be handed the phone number
 * directly through setPhoneNumber.
 */
public interface IF_A3_ForgetPassword {
    interface View extends IF_Base.View {
        void setPhoneNumberError(int stringResId);

        void setPhoneNumberError(CharSequence errorMessage);

        void setVerificationCodeError(int stringResId);

        void setVerificationCodeError(CharSequence errorMessage);

        void setPasswordError(int stringResId);

        void setPasswordError(CharSequence errorMessage);

        void setConfirmPasswordError(int stringResId);

        void setConfirmPasswordError(CharSequence errorMessage);

        String getPhoneNumber();

        String getVerificationCode();

        String getPassword();

        /**
         * Second password entry. It has its own error pair, setConfirmPasswordError, separate from
         * setPasswordError.
         */
        String getPasswordConfirm();

        void setSubmitEnabled(boolean isEnabled);

        void onSubmitSuccess();

        void startCountTimer();

        void cancelCountTimer();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void setPhoneNumber(String phoneNumber);

        void toSendVerificationCode();

        void toSubmit();
    }
}
