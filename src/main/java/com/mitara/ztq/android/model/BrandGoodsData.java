/*
 * Gson model of one brand together with its goods. The first three fields share their keys with
 * Brand, and the rest carry a description and the text used when the brand is shared. Goods
 * entries reuse CategoryGoods, so each item is read with that type's fields.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 品牌及其商品
 */
public class BrandGoodsData {

    @SerializedName("id")
    private String id;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("brandPic")
    private String brandPic;

    @SerializedName("description")
    private String description;

    /**
     * Link used when the brand is shared, paired with shareTitle and shareContent below.
     */
    @SerializedName("brandShareUrl")
    private String brandShareUrl;

    @SerializedName("shareTitle")
    private String shareTitle;

    @SerializedName("shareContent")
    private String shareContent;

    /**
     * When the key is missing, Gson leaves this null, so callers check it before iterating.
     */
    @SerializedName("goodsList")
    private List<CategoryGoods> goodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrandShareUrl() {
        return brandShareUrl;
    }

    public void setBrandShareUrl(String brandShareUrl) {
        this.brandShareUrl = brandShareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public List<CategoryGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CategoryGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
