/*
 * Gson model of an article share that a web page requests through the JS bridge. It holds a url,
 * title, content text and icon, and each string stays null when its key is absent.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 网页通过 JS 桥请求的文章分享
 */
public class ShareArticleInfo {

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("shareTitle")
    private String shareTitle;

    @SerializedName("shareContent")
    private String shareContent;

    /**
     * A string from the page, unlike the Bitmap held by ShareAppInfo.
     */
    @SerializedName("shareIcon")
    private String shareIcon;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
