/*
 * Whole payload of the home page as parsed by Gson. It holds banners, navigation cards, slogan
 * items, headline messages, recommended and popular goods lists, and a red-packet page URL. Each
 * list is bound to the JSON key of the same name and stays null when that key is missing.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页数据
 */
public class IndexPageData {

    @SerializedName("bannerList")
    private List<Banner> bannerList;

    /**
     * Each entry is an IndexNavigationCardViewItem, which opens either a URL or a local page
     * chosen by its key.
     */
    @SerializedName("navigationCardConfig")
    private List<IndexNavigationCardViewItem> navigationCardConfig;

    /**
     * The JSON key keeps the spelling sologan; the field may be renamed, but this SerializedName
     * value must stay the same or the list will no longer be parsed.
     */
    @SerializedName("sologanItemList")
    private List<SologanItem> sologanItemList;

    /**
     * Each entry is an IndexTopLine carrying a message and the URL it links to.
     */
    @SerializedName("topLineList")
    private List<IndexTopLine> topLineList;

    /**
     * Recommended and popular goods both use CategoryGoods, so a single item type covers both
     * lists.
     */
    @SerializedName("recommendGoodsList")
    private List<CategoryGoods> recommendGoodsList;

    @SerializedName("popularGoodsList")
    private List<CategoryGoods> popularGoodsList;

    @SerializedName("hbUrl")
    private String hbUrl; // 红包页面

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<IndexNavigationCardViewItem> getNavigationCardConfig() {
        return navigationCardConfig;
    }

    public void setNavigationCardConfig(List<IndexNavigationCardViewItem> navigationCardConfig) {
        this.navigationCardConfig = navigationCardConfig;
    }

    public List<SologanItem> getSologanItemList() {
        return sologanItemList;
    }

    public void setSologanItemList(List<SologanItem> sologanItemList) {
        this.sologanItemList = sologanItemList;
    }

    public List<IndexTopLine> getTopLineList() {
        return topLineList;
    }

    public void setTopLineList(List<IndexTopLine> topLineList) {
        this.topLineList = topLineList;
    }

    public List<CategoryGoods> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public void setRecommendGoodsList(List<CategoryGoods> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    public List<CategoryGoods> getPopularGoodsList() {
        return popularGoodsList;
    }

    public void setPopularGoodsList(List<CategoryGoods> popularGoodsList) {
        this.popularGoodsList = popularGoodsList;
    }

    public String getHbUrl() {
        return hbUrl;
    }

    public void setHbUrl(String hbUrl) {
        this.hbUrl = hbUrl;
    }
}
