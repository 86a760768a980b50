package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;

import java.io.File;

public interface IF_D1_SharePreview {
    interface View extends IF_Base.View {
        void displayPreviewData(CategoryGoods data);
        void onShareText(String copyText);
        /**
         * platform is the same int passed to share(int platform).
         */
        void onShareImage(File savedShareImageFile, String shareTitle, int platform);
        void onShowShareConfirm(String share_url);
        void onLoadDataFailed();
        void showDownloadWechatDialog();
    }

    /**
     * Reporting to the server is a separate call from share and confirmShare.
     */
    interface Presenter extends IF_Base.Presenter<View> {
        void share(int platform);
        void shareCallbackToServer();
        void confirmShare();
    }
}
