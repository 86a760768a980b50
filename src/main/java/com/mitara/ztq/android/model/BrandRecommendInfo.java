/*
 * Gson model holding two lists under the keys banner and recommendGoodBrand; either is null if its
 * key is missing.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 品牌页顶部：横幅图和推荐品牌
 */
public class BrandRecommendInfo {

    /**
     * Plain image strings, unlike Banner items, so these carry no open action.
     */
    @SerializedName("banner")
    private List<String> banner;

    @SerializedName("recommendGoodBrand")
    private List<Brand> recommendGoodBrand;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<Brand> getRecommendGoodBrand() {
        return recommendGoodBrand;
    }

    public void setRecommendGoodBrand(List<Brand> recommendGoodBrand) {
        this.recommendGoodBrand = recommendGoodBrand;
    }
}
