package com.mitara.ztq.android.contact;

import android.graphics.Bitmap;

import com.mitara.ztq.android.model.MeConfigData;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.model.UserProfit;

/**
 * Contract for the account page. The View has separate signed-in and signed-out states, and the
 * presenter switches between them.
 */
public interface IF_A4_Me {

    interface View extends IF_Base.View {
        void setNickname(String nickname);

        void setAvatar(String avatarUrl);

        void displayUserProfitData(UserProfit user);

        void displayConfigData(MeConfigData configData);

        void onGoInvitePage(String inviteCode);

        void setUserLevel(int level, String rights);

        void onShowProfit(String url);

        void onShowTotalSaveMoney(float money);

        void switchToSignedInView();

        void switchToSignedOutView();

        void onGotoSettingPage(UserInfo userInfo);

        void onWithDraw(String url);

        void onMessageCenter(String url);

        void onGoAdUrl(String url);

        void onTutorialPage(String httpUrl);

        void onShareApp(ShareAppInfo shareAppInfo);

        void showPartnerFlag(boolean isShow);

        void showDownloadWechatDialog();

        void onShowTaobaoLogin();

        /**
         * Takes the same int flag that the presenter's toTaobaoOrderPage receives.
         */
        void onShowTaobaoOrderPage(int flag);

        void displayInviteCodeTip();

        void setUserInviteCode(String inviteCode);

    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh();

        void toInvitePage();

        /**
         * All eight parameters are Strings, so a swapped argument still compiles. Keep the order
         * in step with the call sites.
         */
        void toSignByTaobao(String taobaoUserId, String taobaoUserName, String taobaoUserLogo,
                            String nickName, String headImgUrl, String unionId, String inviteCode, String userId);

        void onClickAdView();

        void toTaobaoOrderPage(int flag);

        void toProfitPage();

        void toSettingPage();

        void toWithdraw();

        void toMessageCenter();

        void toTutorialPage();

        /**
         * The caller supplies the logo bitmap used for sharing.
         */
        void toShareApp(Bitmap shareLogo);
    }
}
