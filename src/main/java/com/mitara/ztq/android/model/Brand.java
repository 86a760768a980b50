/*
 * Gson model of a brand with an id, a display name and a picture URL, each under the JSON key of
 * the same name.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 品牌
 */
public class Brand {

    /**
     * Kept as a String, so ids are matched as text.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("brandPic")
    private String brandPic;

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
}
