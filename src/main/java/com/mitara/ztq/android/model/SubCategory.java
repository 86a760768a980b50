/*
 * Gson model of a second-level category with an id, name and image address. The field names keep
 * the JSON's snake case.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 二级分类；category_id 由客户端从一级分类写入
 */
public class SubCategory {

    /**
     * Per the class note, the client copies the parent category's id in through setCategory_id.
     */
    @SerializedName("category_id")
    private String category_id;

    @SerializedName("name")
    private String name;

    @SerializedName("category_image")
    private String category_image;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }
}
