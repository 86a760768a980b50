/*
 * Holds the detail data for one product as read from JSON by Gson, using the key named in each
 * @SerializedName. The data covers the main picture strings, the seller name and shop icon, and
 * three score/level/text groups for description accuracy, seller service and logistics. Each group
 * pairs a score string, an int level and a display text. The fields are plain mutable state with
 * getters and setters. equals and hashCode both cover all twelve fields, so two instances filled
 * from the same JSON compare equal.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 商品详情内容
 */
public class GoodsDetail {
    /**
     * The three level constants run from 1 down to -1. The int level fields are plain ints with no
     * range check, so Gson stores whatever number the JSON carries.
     */
    public static final int SERVICE_LEVEL_HIGH = 1;
    public static final int SERVICE_LEVEL_MEDIUM = 0;
    public static final int SERVICE_LEVEL_LOW = -1;
    /**
     * Gson matches JSON keys by these annotation values, not by field names, so renaming a field
     * is harmless but changing an annotation value stops that key from being read.
     */
    @SerializedName("mainPics")
    private List<String> mainPics; // 商品主图
    @SerializedName("goodInfoScore")
    private String goodInfoScore; // 商品信息描述符合度
    /**
     * An absent goodInfoLevel key leaves the int at 0, which equals SERVICE_LEVEL_MEDIUM, so a
     * missing level cannot be told apart from a medium one.
     */
    @SerializedName("goodInfoLevel")
    private int goodInfoLevel;
    @SerializedName("goodInfoLevelText")
    private String goodInfoLevelText; // 商品信息描述符合度相对行业水平
    @SerializedName("sellerServiceScore")
    private String sellerServiceScore; // 卖家服务
    @SerializedName("sellerServiceLevel")
    private int sellerServiceLevel; // 卖家服务相对行业水平
    @SerializedName("sellerServiceLevelText")
    private String sellerServiceLevelText; // 卖家服务相对行业水平
    /**
     * This is the score string of the logistics group, matching goodInfoScore and
     * sellerServiceScore; logisticsLevel and logisticsLevelText complete the group.
     */
    @SerializedName("logisticsService")
    private String logisticsService; // 物流服务
    @SerializedName("logisticsLevel")
    private int logisticsLevel; // 物流相对行业水平
    @SerializedName("logisticsLevelText")
    private String logisticsLevelText; // 物流相对行业水平描述
    @SerializedName("sellerName")
    private String sellerName; // 卖家昵称
    @SerializedName("shopIcon")
    private String shopIcon; // 店铺logo

    /**
     * Gson can use this no-arg constructor. Keys missing from the JSON leave Strings and the List
     * null and ints 0.
     */
    public GoodsDetail() {
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object and
     * its hashCode.
     */
    public List<String> getMainPics() {
        return mainPics;
    }

    public void setMainPics(List<String> mainPics) {
        this.mainPics = mainPics;
    }

    public String getGoodInfoScore() {
        return goodInfoScore;
    }

    public void setGoodInfoScore(String goodInfoScore) {
        this.goodInfoScore = goodInfoScore;
    }

    public String getSellerServiceScore() {
        return sellerServiceScore;
    }

    public void setSellerServiceScore(String sellerServiceScore) {
        this.sellerServiceScore = sellerServiceScore;
    }

    public String getLogisticsService() {
        return logisticsService;
    }

    public void setLogisticsService(String logisticsService) {
        this.logisticsService = logisticsService;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public int getGoodInfoLevel() {
        return goodInfoLevel;
    }

    public void setGoodInfoLevel(int goodInfoLevel) {
        this.goodInfoLevel = goodInfoLevel;
    }

    public String getGoodInfoLevelText() {
        return goodInfoLevelText;
    }

    public void setGoodInfoLevelText(String goodInfoLevelText) {
        this.goodInfoLevelText = goodInfoLevelText;
    }

    public int getSellerServiceLevel() {
        return sellerServiceLevel;
    }

    public void setSellerServiceLevel(int sellerServiceLevel) {
        this.sellerServiceLevel = sellerServiceLevel;
    }

    public String getSellerServiceLevelText() {
        return sellerServiceLevelText;
    }

    public void setSellerServiceLevelText(String sellerServiceLevelText) {
        this.sellerServiceLevelText = sellerServiceLevelText;
    }

    public int getLogisticsLevel() {
        return logisticsLevel;
    }

    public void setLogisticsLevel(int logisticsLevel) {
        this.logisticsLevel = logisticsLevel;
    }

    public String getLogisticsLevelText() {
        return logisticsLevelText;
    }

    public void setLogisticsLevelText(String logisticsLevelText) {
        this.logisticsLevelText = logisticsLevelText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsDetail that = (GoodsDetail) o;
        // Each clause flags a mismatch, and the negation returns true only when none do.
        // Objects.equals treats two nulls as equal, and mainPics is compared element by element in
        // order.
        return !(goodInfoLevel != that.goodInfoLevel ||
                sellerServiceLevel != that.sellerServiceLevel ||
                logisticsLevel != that.logisticsLevel ||
                !Objects.equals(mainPics, that.mainPics) ||
                !Objects.equals(goodInfoScore, that.goodInfoScore) ||
                !Objects.equals(goodInfoLevelText, that.goodInfoLevelText) ||
                !Objects.equals(sellerServiceScore, that.sellerServiceScore) ||
                !Objects.equals(sellerServiceLevelText, that.sellerServiceLevelText) ||
                !Objects.equals(logisticsService, that.logisticsService) ||
                !Objects.equals(logisticsLevelText, that.logisticsLevelText) ||
                !Objects.equals(sellerName, that.sellerName) ||
                !Objects.equals(shopIcon, that.shopIcon));
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal instances always give equal
        // hashes; the int levels are boxed by Objects.hash.
        return Objects.hash(mainPics, goodInfoScore, goodInfoLevel, goodInfoLevelText, sellerServiceScore, sellerServiceLevel, sellerServiceLevelText, logisticsService, logisticsLevel, logisticsLevelText, sellerName, shopIcon);
    }

    @Override
    public String toString() {
        // Null fields print as the text null, with quotes around them for String fields.
        return "GoodsDetail{" +
                "mainPics=" + mainPics +
                ", goodInfoScore='" + goodInfoScore + '\'' +
                ", goodInfoLevel=" + goodInfoLevel +
                ", goodInfoLevelText='" + goodInfoLevelText + '\'' +
                ", sellerServiceScore='" + sellerServiceScore + '\'' +
                ", sellerServiceLevel=" + sellerServiceLevel +
                ", sellerServiceLevelText='" + sellerServiceLevelText + '\'' +
                ", logisticsService='" + logisticsService + '\'' +
                ", logisticsLevel=" + logisticsLevel +
                ", logisticsLevelText='" + logisticsLevelText + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", shopIcon='" + shopIcon + '\'' +
                '}';
    }
}
