/*
 * Holds the app share content parsed by Gson: a title, message and url, plus poster templates. It
 * also carries one bitmap that is created on the client and is never read from JSON.
 */
package com.mitara.ztq.android.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分享应用的内容和海报模板
 */
public class ShareAppInfo {

    @SerializedName("shareTitle")
    private String shareTitle;

    @SerializedName("shareMsg")
    private String shareMsg;

    @SerializedName("shareUrl")
    private String shareUrl;

    /**
     * Each SharePostInfo gives a poster background and where to place the QR code. The list is
     * null when the JSON has no postList key.
     */
    @SerializedName("postList")
    private List<SharePostInfo> postList;

    /**
     * 客户端生成的图标（微信缩略图）；transient 使 Gson 跳过它
     */
    private transient Bitmap shareIcon;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<SharePostInfo> getPostList() {
        return postList;
    }

    public void setPostList(List<SharePostInfo> postList) {
        this.postList = postList;
    }

    /**
     * Stays null after parsing because Gson skips transient fields, until a caller sets it.
     */
    public Bitmap getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(Bitmap shareIcon) {
        this.shareIcon = shareIcon;
    }
}
