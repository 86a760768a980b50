/*
 * One entry of the order broadcast on the goods-detail page: a head image URL, a nickname and an
 * info text, each read by Gson from the key of the same name.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情页滚动播报的一条下单记录
 */
public class OrderBroadcastItem {

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("info")
    private String info;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
