/*
 * Settings screen contract. Presenter requests cover password and nickname changes, avatar upload,
 * cache cleaning, update checks, sign-out, Alipay account setup, and Taobao and WeChat sign-in.
 * The view has one setter per account field (avatar, nickname, phone, password, WeChat, Taobao,
 * Alipay, cache size). It also has on-prefixed callbacks that report the outcome of a single
 * action, and most presenter actions have a matching callback.
 */
package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.UserInfo;

import java.io.File;

public interface IF_F1_Settings {

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh();
        void goModifyPassword();
        void goModifyNickName();
        void setUserInfo(UserInfo info);
        void toSignOut();
        void toSetAlipayAccount();
        void toUploadAvatar(File avatar);
        void toCleanCache();
        void toCheckUpdate();
        void refresh(boolean pullDown);
        void toSignOutByTaobao();
        /**
         * Takes eight String arguments whose meaning depends only on their position, so swapping
         * two of them still compiles.
         */
        void toSignInByTaobao(String openId, String openSid, String guccKey,
                              String iv, String userNick, String topAccessToken, String topAuthCode, String openTopAuthCode);
        void toSignInOutByTaobao();
        void toSignInByWeChat();
    }

    interface View extends IF_Base.View {
        void setUserAvatar(String url);
        void setUserNickName(String nickName);
        void setPhoneBindState(String state);
        void setUserPassword(boolean isSet, boolean isValid);
        void setWechatBindState(boolean isBind);
        void setTaobaoBindState(boolean isBind);
        void setAlipayAccountState(String account);
        void setCacheSize(long size);
        void showSignOut(boolean isLogin);
        void onModifyPassword(boolean success, String message);
        void onModifyNickName(String message);
        /**
         * The avatar upload outcome is split into two callbacks: failure receives an error message
         * and success receives the new avatar URL.
         */
        void onUploadAvatarFailed(String errorMessage);
        void onUploadAvatarSuccess(String avatarUrl);
        void onSignOut();
        void onSetAlipayAccount(String account);
        void clearCacheSuccessful(long size);
        void showDownloadWechatDialog();
        void onWechatAuth();
        void onBindWechatSuccess();
        void onShowTaobaoLogin();
        void onShowTaobaoSignOutConfirm();
    }
}
