/*
 * Holds one editor-recommended topic as parsed by Gson, with each field bound to the JSON key of
 * the same name. Every field is a string, including the insert time. There are separate picture
 * URLs for the goods and for the index page, and goodsListUrl points to the topic's goods list.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 小编推荐的专题
 */
public class EditorRecommend {

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    /**
     * Kept as the raw string sent by the server, so any formatting or sorting by time needs
     * parsing first.
     */
    @SerializedName("insertTime")
    private String insertTime;

    @SerializedName("goodsPicUrl")
    private String goodsPicUrl;

    /**
     * Separate from goodsPicUrl, so a view must choose which of the two pictures it shows.
     */
    @SerializedName("indexPagePicUrl")
    private String indexPagePicUrl;

    @SerializedName("goodsListUrl")
    private String goodsListUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getIndexPagePicUrl() {
        return indexPagePicUrl;
    }

    public void setIndexPagePicUrl(String indexPagePicUrl) {
        this.indexPagePicUrl = indexPagePicUrl;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public void setGoodsListUrl(String goodsListUrl) {
        this.goodsListUrl = goodsListUrl;
    }
}
