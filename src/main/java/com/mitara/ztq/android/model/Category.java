/*
 * Gson model of a top-level category with its nested second-level list, plus a selection flag for
 * the client.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一级分类
 */
public class Category {

    /**
     * These keys use snake_case, unlike the camelCase goodCatesTwo below.
     */
    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("category_image")
    private String category_image;

    /**
     * Null when the key is absent, so callers check it before listing second-level entries.
     */
    @SerializedName("goodCatesTwo")
    private List<SubCategory> goodCatesTwo; // 二级分类

    /**
     * 客户端的选中状态，服务器不下发
     */
    private boolean selected;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public List<SubCategory> getGoodCatesTwo() {
        return goodCatesTwo;
    }

    public void setGoodCatesTwo(List<SubCategory> goodCatesTwo) {
        this.goodCatesTwo = goodCatesTwo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
