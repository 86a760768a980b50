/*
 * Gson model of one carousel item: the image to show and, chosen by openType, what to open when it
 * is tapped.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图；openType 1 商品详情，2 应用内网页，3 系统浏览器
 */
public class Banner {

    @SerializedName("image")
    private String image;

    /**
     * An absent key leaves 0, which is none of the three codes above.
     */
    @SerializedName("openType")
    private int openType;

    @SerializedName("url")
    private String url;

    @SerializedName("goodsId")
    private String goodsId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
