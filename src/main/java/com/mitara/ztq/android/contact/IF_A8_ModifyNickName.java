package com.mitara.ztq.android.contact;

public interface IF_A8_ModifyNickName {
    interface View extends IF_Base.View {
        void setNicknameError(int stringResId);

        void setNicknameError(String errorMessage);

        void setSubmitEnabled(boolean isEnabled);

        void onModifyNickNameSuccess(String nickname);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        /**
         * Returns a boolean result. The current nickname is supplied separately through
         * setOldNickName.
         */
        boolean toModifyNickname(String nickname);

        void setOldNickName(String nickName);
    }
}
