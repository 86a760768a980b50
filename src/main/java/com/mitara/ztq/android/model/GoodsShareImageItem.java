/*
 * One image on the share-editing page: its URL, whether it is selected, and whether a QR code goes
 * with it.
 */
package com.mitara.ztq.android.model;

/**
 * 分享编辑页的一张图片
 */
public class GoodsShareImageItem {

    private String url;
    /**
     * Starts false, so a new item is unselected until setSelected is called.
     */
    private boolean selected;
    private boolean withQRCode; // 是否带二维码

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isWithQRCode() {
        return withQRCode;
    }

    public void setWithQRCode(boolean withQRCode) {
        this.withQRCode = withQRCode;
    }
}
