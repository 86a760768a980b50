package com.mitara.ztq.android.contact;

import android.app.Activity;
import android.content.Intent;

import com.mitara.ztq.android.model.GoodsShareEditData;

import java.io.File;
import java.util.List;

public interface IF_D2_ShareEdit {
    interface View extends IF_Base.View {
        void displayEditData(GoodsShareEditData data);
        void onShareText(String copyText);
        void onShareImage(File savedShareImageFile, String shareTitle, int platform);
        void onLoadDataFailed();
        /**
         * Saving reports success together with the list of saved paths.
         */
        void onSavedShareImages(boolean isSuccess, List<String> pathList);

        void NotifyPictureCheckedChanged(int position);

        /**
         * The presenter reaches the host Activity here. Activity results come back through
         * onActivityResult.
         */
        Activity getViewActivity();

        void showDownloadWechatDialog();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void startShare(String copyText, boolean hasImages);
        void shareCallbackToServer();
        void saveSelectedShareImages();
        void saveShareImage(int position);
        /**
         * Checked state is kept per picture position, queried with isPictureChecked and counted by
         * getTotalCheckedPicture.
         */
        void onPictureCheckedChanged(int position, boolean isChecked);
        boolean isPictureChecked(int position);
        int getTotalCheckedPicture();
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
