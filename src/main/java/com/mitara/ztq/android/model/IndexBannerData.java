/*
 * Gson-mapped index banner response holding a banner list and a URL string. If the JSON omits
 * "banners", the list stays null rather than empty, so callers must check for null. The equals and
 * hashCode methods compare the list element by element in order.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Index banner data model: for server data request
 */
public class IndexBannerData {

    @SerializedName("banners")
    private List<Banner> banners;

    @SerializedName("hbUrl")
    private String hbUrl;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public String getHbUrl() {
        return hbUrl;
    }

    public void setHbUrl(String hbUrl) {
        this.hbUrl = hbUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IndexBannerData that = (IndexBannerData) o;
        return Objects.equals(banners, that.banners) &&
                Objects.equals(hbUrl, that.hbUrl);
    }

    @Override
    public int hashCode() {
        // Objects.hash on a List uses the list's own element-based hashCode, which matches the
        // equals check above.
        return Objects.hash(banners, hbUrl);
    }

    @Override
    public String toString() {
        return "IndexBannerData{" +
                "banners=" + banners +
                ", hbUrl='" + hbUrl + '\'' +
                '}';
    }
}
