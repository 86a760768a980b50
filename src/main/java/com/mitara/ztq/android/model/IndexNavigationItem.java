/*
 * Describes one home-page section parsed by Gson. It holds a layout type, heading text and icon,
 * and a target that is either a URL or a search key. It also has three content lists, of goods,
 * brands and promoted topics. layoutType is a string rather than a number, so its values are
 * compared as text. Each list stays null when the JSON lacks it, so check it before iterating.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页栏目；layoutType 决定展示方式，isWeb 为 1 时打开 url
 */
public class IndexNavigationItem {

    @SerializedName("layoutType")
    private String layoutType;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("icon")
    private String icon;

    /**
     * Left at 0 when the JSON omits the key; the class comment ties only the value 1 to opening
     * url.
     */
    @SerializedName("isWeb")
    private int isWeb;

    @SerializedName("keyForSearch")
    private String keyForSearch;

    @SerializedName("url")
    private String url;

    /**
     * Holds CategoryGoods entries, the same type IndexPageData uses for its goods lists.
     */
    @SerializedName("goodsList")
    private List<CategoryGoods> goodsList;

    @SerializedName("brandList")
    private List<Brand> brandList;

    /**
     * Holds EditorRecommend topics, so each entry brings its own title, pictures and goods-list
     * URL.
     */
    @SerializedName("promotionList")
    private List<EditorRecommend> promotionList;

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    public String getKeyForSearch() {
        return keyForSearch;
    }

    public void setKeyForSearch(String keyForSearch) {
        this.keyForSearch = keyForSearch;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<CategoryGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CategoryGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

    public List<EditorRecommend> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<EditorRecommend> promotionList) {
        this.promotionList = promotionList;
    }
}
