/*
 * Gson-mapped summary of one goods entry, filled from the "commodity" and "taoBaoUrl" keys. The
 * nested CategoryGoods takes part in equals, hashCode and toString, so its own equals decides
 * whether two summaries match. Absent keys leave the fields null.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Goods Summary Data Model: for server request data
 */
public class GoodsSummaryData {

    @SerializedName("commodity")
    private CategoryGoods commodity;

    @SerializedName("taoBaoUrl")
    private String taoBaoUrl;

    public CategoryGoods getCommodity() {
        return commodity;
    }

    public void setCommodity(CategoryGoods commodity) {
        this.commodity = commodity;
    }

    public String getTaoBaoUrl() {
        return taoBaoUrl;
    }

    public void setTaoBaoUrl(String taoBaoUrl) {
        this.taoBaoUrl = taoBaoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsSummaryData that = (GoodsSummaryData) o;
        // Objects.equals treats two null fields as equal, so two empty summaries compare equal.
        return Objects.equals(commodity, that.commodity) &&
                Objects.equals(taoBaoUrl, that.taoBaoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(commodity, taoBaoUrl);
    }

    @Override
    public String toString() {
        return "GoodsSummaryData{" +
                "commodity=" + commodity +
                ", taoBaoUrl='" + taoBaoUrl + '\'' +
                '}';
    }
}
