/*
 * Home-page popup parsed by Gson: the image to show, how to open it, and the target URL.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页弹窗；openType 1 应用内网页，2 淘宝领券，3 系统浏览器
 */
public class IndexPopupWindowsData {

    @SerializedName("img")
    private String img;

    /**
     * Left at 0 when the JSON omits it, a value that matches none of the three open types in the
     * class comment.
     */
    @SerializedName("openType")
    private int openType;

    @SerializedName("url")
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
