/*
 * Gson model of the coupon-search home screen: a hint for the search box, a list of keywords and a
 * list of goods.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜券首页数据
 */
public class SouQuanData {

    @SerializedName("tip")
    private String tip; // 搜索框提示

    /**
     * Null, not empty, when the JSON has no keywords key.
     */
    @SerializedName("keywords")
    private List<Keyword> keywords;

    /**
     * The goods shown on this screen, each parsed as a CategoryGoods.
     */
    @SerializedName("commodityList")
    private List<CategoryGoods> commodityList;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<Keyword> keywords) {
        this.keywords = keywords;
    }

    public List<CategoryGoods> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<CategoryGoods> commodityList) {
        this.commodityList = commodityList;
    }
}
