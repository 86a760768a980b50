/*
 * Gson model of one poster template from ShareAppInfo.postList: a background image at
 * templatePicUrl and the position and size of the QR code area on it. It is the network
 * counterpart of ShareAppPostItem, which uses a resource id instead of a url.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分享海报模板：底图和二维码的位置大小
 */
public class SharePostInfo {

    @SerializedName("templatePicUrl")
    private String templatePicUrl;

    /**
     * Each template carries its own shareUrl, separate from ShareAppInfo.shareUrl.
     */
    @SerializedName("shareUrl")
    private String shareUrl;

    /**
     * The four QR fields are ints, so absent keys parse as 0 and give an empty area at position
     * 0,0.
     */
    @SerializedName("qrCodeX")
    private int qrCodeX;

    @SerializedName("qrCodeY")
    private int qrCodeY;

    @SerializedName("qrCodeWidth")
    private int qrCodeWidth;

    @SerializedName("qrCodeHeight")
    private int qrCodeHeight;

    public String getTemplatePicUrl() {
        return templatePicUrl;
    }

    public void setTemplatePicUrl(String templatePicUrl) {
        this.templatePicUrl = templatePicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getQrCodeX() {
        return qrCodeX;
    }

    public void setQrCodeX(int qrCodeX) {
        this.qrCodeX = qrCodeX;
    }

    public int getQrCodeY() {
        return qrCodeY;
    }

    public void setQrCodeY(int qrCodeY) {
        this.qrCodeY = qrCodeY;
    }

    public int getQrCodeWidth() {
        return qrCodeWidth;
    }

    public void setQrCodeWidth(int qrCodeWidth) {
        this.qrCodeWidth = qrCodeWidth;
    }

    public int getQrCodeHeight() {
        return qrCodeHeight;
    }

    public void setQrCodeHeight(int qrCodeHeight) {
        this.qrCodeHeight = qrCodeHeight;
    }
}
