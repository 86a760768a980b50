/*
 * Holds one hot search keyword, read by Gson from the JSON key name.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 热门搜索词
 */
public class Keyword {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
