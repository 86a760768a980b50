/*
 * Gson-mapped pair of share images and share text, filled from the "shareImages" and "shareText"
 * keys. The equals, hashCode and toString methods cover both fields. List equality compares
 * elements in order, so equal content in a different order is not equal.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class GoodsShareEditData {

    @SerializedName("shareImages")
    private List<GoodsShareImageItem> shareImages;

    @SerializedName("shareText")
    private String shareText;

    public List<GoodsShareImageItem> getShareImages() {
        return shareImages;
    }

    public void setShareImages(List<GoodsShareImageItem> shareImages) {
        this.shareImages = shareImages;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so subclass instances never compare equal to this
        // type.
        if (o == null || getClass() != o.getClass()) return false;
        GoodsShareEditData that = (GoodsShareEditData) o;
        return Objects.equals(shareImages, that.shareImages) &&
                Objects.equals(shareText, that.shareText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shareImages, shareText);
    }

    @Override
    public String toString() {
        return "GoodsShareEditData{" +
                "shareImages=" + shareImages +
                ", shareText='" + shareText + '\'' +
                '}';
    }
}
