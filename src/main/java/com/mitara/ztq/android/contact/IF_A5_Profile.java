package com.mitara.ztq.android.contact;

import java.io.File;

/**
 * Profile contract. Nickname errors here take a String, not a CharSequence as in the sign-in
 * contracts.
 */
public interface IF_A5_Profile {
    interface View extends IF_Base.View {
        void setUserAvatar(String url);

        void setUserNickName(String nickName);

        void onUploadAvatarSuccess(String avatarUrl);

        void onUploadAvatarFailed(String msg);

        void onModifyNickNameSuccess();

        void setNicknameError(int stringResId);

        void setNicknameError(String errorMessage);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh();

        void toUploadAvatar(File avatar);

        /**
         * Unlike the other actions, this returns a boolean, so the caller gets a result at once.
         */
        boolean toModifyNickname(String nickname);
    }
}
