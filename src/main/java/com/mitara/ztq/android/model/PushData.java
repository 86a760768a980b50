/*
 * Extra data sent with a push message and parsed by Gson: an ID, an open type, and a target that
 * is either a URL or a goods ID.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 推送附带的数据；openType 0 打开网页，1 打开商品
 */
public class PushData {

    @SerializedName("id")
    private String id;

    /**
     * Defaults to 0 when the JSON omits it, which is the same value the class comment gives to
     * opening a web page.
     */
    @SerializedName("openType")
    private int openType;

    @SerializedName("url")
    private String url;

    @SerializedName("goodsId")
    private String goodsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
