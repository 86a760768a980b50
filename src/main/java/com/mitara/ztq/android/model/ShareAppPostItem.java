/*
 * Describes a share poster built into the app: a resource used as the background and the position
 * and size of its QR code. It is filled through setters rather than parsed from JSON, so unset
 * ints stay 0 and unset strings stay null.
 */
package com.mitara.ztq.android.model;

/**
 * 本地分享海报：底图资源和二维码的位置大小
 */
public class ShareAppPostItem {

    private String postKey;
    /**
     * An Android resource id; 0 when never set.
     */
    private int postResId;
    /**
     * qrCodeX and qrCodeY give the QR code position, and qrCodeWidth and qrCodeHeight give its
     * size.
     */
    private int qrCodeX;
    private int qrCodeY;
    private int qrCodeWidth;
    private int qrCodeHeight;
    /**
     * Kept per poster, so each poster can carry its own link.
     */
    private String shareUrl;

    public String getPostKey() {
        return postKey;
    }

    public void setPostKey(String postKey) {
        this.postKey = postKey;
    }

    public int getPostResId() {
        return postResId;
    }

    public void setPostResId(int postResId) {
        this.postResId = postResId;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
