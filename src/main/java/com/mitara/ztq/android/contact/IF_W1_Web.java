/*
 * Web page contract. The view wraps an IWebView and offers hooks for title, refresh, sharing,
 * goods and Taobao pages, navigation and file choosing. The presenter drives pull-down refresh,
 * resume and pause, reload after a failure, and JavaScript file-choose requests.
 */
package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.ShareArticleInfo;
import com.mitara.ztq.android.model.ShareData;
import com.mitara.ztq.android.web.IUriHandler;
import com.mitara.ztq.android.web.IWebView;
import com.mitara.ztq.android.web.JsBridge;

public interface IF_W1_Web {

    interface View extends IF_Base.View {
        IWebView getIWebView();
        void showTitleBar(boolean show);
        void toNewWeb(String url);
        boolean isTaobaoLogin();
        boolean isNeedCountPage();
        void stopRefresh();
        void showThirdButton();
        void updateTitle(String title);
        void onShare(ShareData info);
        void finish();
        void onShareArticle(ShareArticleInfo info);
        void onShareApp();
        void onOpenGoodsDetail(String goodsId);
        void onOpenTBGoods(String taobaoId);
        void onOpenTBCoupon(String couponUrl);
        void setRefreshEnabled(boolean enabled);
        void onJumpToHome();
        /**
         * The view receives the JsBridge.Callback together with the file-choose request.
         */
        void onChooseFile(JsBridge.Callback callback);
        void onOpenGoodsDetailByGoodsId(String goodsId);
        void onBackRefreshData(boolean success);
        void showDownloadWechatDialog();
        void toSignInView();
        void showTaobaoLogin();
        String getOriginalUrl();
        void toOpenBrowser(String url);
    }

    /**
     * Also extends IUriHandler, so a single presenter object both drives this view and serves that
     * URI-handling interface.
     */
    interface Presenter extends IF_Base.Presenter<View>, IUriHandler {
        void refresh(boolean pullDown);
        void onResume();
        void onPause();
        void reloadAfterFailure();
        /**
         * Takes a parameter string and returns a string, so the caller receives its answer
         * directly from the call.
         */
        String JSChooseFileProcess(String param);
    }
}
