/*
 * Share-app contract: the presenter shares a Bitmap, copies a link, and saves or previews a poster
 * chosen by list position. The view shows the poster URL list and receives the outcome of each
 * action, including a save result with its path and a prompt to download WeChat.
 */
package com.mitara.ztq.android.contact;

import android.graphics.Bitmap;

import com.mitara.ztq.android.model.ShareAppInfo;

import java.util.List;

public interface IF_F4_ShareApp {

    interface Presenter extends IF_Base.Presenter<View> {
        void toShareApp(Bitmap bitmap);
        void toCopyLink();
        void savePost(int position);
        void previewPost(int position);
    }

    interface View extends IF_Base.View {
        void onShareApp(ShareAppInfo info);
        void onCopyLink(String content);
        void displayPost(List<String> post);
        void onSaveImageResult(boolean success, String path);
        void showDownloadWechatDialog();
        void onPreviewImage(List<String> data, int position);
    }
}
