package com.mitara.ztq.android.contact;

/**
 * Phone binding contract. Binding and account merging each have their own success callback.
 */
public interface IF_A9_BindPhone {

    interface View extends IF_Base.View {
        void setPhoneNumberError(int stringResId);

        void setPhoneNumberError(CharSequence errorMessage);

        void setVerificationCodeError(int stringResId);

        void setVerificationCodeError(CharSequence errorMessage);

        String getPhoneNumber();

        String getVerificationCode();

        void setSubmitEnabled(boolean isEnabled);

        void startCountTimer();

        void cancelCountTimer();

        /**
         * A conflict gets its own callback. Merging is started by toCombineAccount and reported
         * through onMergeAccountSuccess.
         */
        void onAccountBindConflict();

        void onMergeAccountSuccess();

        void onBindPhoneNumberSuccess();

        void onGetVerificationCodeSuccess();

    }

    interface Presenter extends IF_Base.Presenter<View> {
        void toSendVerificationCode();

        void toBindPhoneNumber();

        void toCombineAccount();

    }
}
