/*
 * Gson model of one goods item. It holds ids, a title and media URLs, prices, a coupon window and
 * counts, sales, a source, an estimated earning and share text. Each field maps to the JSON key of
 * the same name. The accessors only read and write the fields, so no value is checked or derived
 * here.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品；金额是 double，销量是 long。也以 JSON 在页面之间传递
 */
public class CategoryGoods {

    /**
     * Kept as a String, so ids are compared as text, not as numbers.
     */
    @SerializedName("goodsId")
    private String goodsId;

    @SerializedName("md5")
    private String md5; // 为空表示来自搜索的商品

    @SerializedName("title")
    private String title;

    @SerializedName("pic")
    private String pic; // 商品主图

    /**
     * Held apart from pic; nothing here picks one over the other.
     */
    @SerializedName("smallPic")
    private String smallPic;

    /**
     * Null when the key is absent.
     */
    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * This and the other amounts below default to 0.0 when their keys are absent, so a zero may
     * mean missing rather than free.
     */
    @SerializedName("price")
    private double price; // 券后价

    @SerializedName("storePrice")
    private double storePrice; // 原价

    @SerializedName("couponMoney")
    private double couponMoney; // 券额

    /**
     * Coupon dates stay as text that nothing here parses, and couponEndTime is kept apart from
     * couponEndTimeDate.
     */
    @SerializedName("couponStartTimeDate")
    private String couponStartTimeDate;

    @SerializedName("couponEndTimeDate")
    private String couponEndTimeDate;

    @SerializedName("couponEndTime")
    private String couponEndTime;

    /**
     * couponTotal and couponSurplus are ints that default to 0 when absent; nothing here relates
     * one to the other.
     */
    @SerializedName("couponTotal")
    private int couponTotal;

    @SerializedName("couponSurplus")
    private int couponSurplus; // 剩余券数

    /**
     * A long, so a count beyond the int range still parses.
     */
    @SerializedName("sales")
    private long sales; // 销量

    @SerializedName("goodsSrc")
    private String goodsSrc; // tmall 或 taobao

    /**
     * A double, with its display text held apart in estimateMoneyContent.
     */
    @SerializedName("estimateMoney")
    private double estimateMoney; // 预估赚

    @SerializedName("estimateMoneyContent")
    private String estimateMoneyContent;

    @SerializedName("introFoot")
    private String introFoot;

    @SerializedName("shareMessage")
    private String shareMessage; // 分享信息

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the raw double, for example 49.9, with no rounding applied.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(double storePrice) {
        this.storePrice = storePrice;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponStartTimeDate() {
        return couponStartTimeDate;
    }

    public void setCouponStartTimeDate(String couponStartTimeDate) {
        this.couponStartTimeDate = couponStartTimeDate;
    }

    public String getCouponEndTimeDate() {
        return couponEndTimeDate;
    }

    public void setCouponEndTimeDate(String couponEndTimeDate) {
        this.couponEndTimeDate = couponEndTimeDate;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public int getCouponSurplus() {
        return couponSurplus;
    }

    public void setCouponSurplus(int couponSurplus) {
        this.couponSurplus = couponSurplus;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public String getGoodsSrc() {
        return goodsSrc;
    }

    public void setGoodsSrc(String goodsSrc) {
        this.goodsSrc = goodsSrc;
    }

    public double getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(double estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public String getEstimateMoneyContent() {
        return estimateMoneyContent;
    }

    public void setEstimateMoneyContent(String estimateMoneyContent) {
        this.estimateMoneyContent = estimateMoneyContent;
    }

    public String getIntroFoot() {
        return introFoot;
    }

    public void setIntroFoot(String introFoot) {
        this.introFoot = introFoot;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }
}
