/*
 * Gson-mapped holder for a goods detail response. Each field is filled from the JSON key in its
 * @SerializedName annotation, so a Java name can differ from the wire key. The accessors read and
 * replace fields directly, with no validation. The equals, hashCode and toString methods all cover
 * the same five fields, so equality also depends on the nested types' own equals.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Goods detail data model: for server request data
 */
public class GoodsDetailData {

    @SerializedName("couponLinkInfo")
    private CouponLinkInfo couponLinkInfo;

    /**
     * The wire key is "details" while the field is singular. If the annotation and the server key
     * drift apart, Gson leaves this field null rather than failing.
     */
    @SerializedName("details")
    private GoodsDetail detail;

    @SerializedName("goods")
    private CategoryGoods goods;

    @SerializedName("imageDetails")
    private List<String> imageDetails;

    /**
     * Gson matches keys case-sensitively, so the "taoBao" casing in the annotation must stay as
     * the server sends it.
     */
    @SerializedName("taoBaoDetails")
    private String taobaoDetails;

    public CouponLinkInfo getCouponLinkInfo() {
        return couponLinkInfo;
    }

    public void setCouponLinkInfo(CouponLinkInfo couponLinkInfo) {
        this.couponLinkInfo = couponLinkInfo;
    }

    public GoodsDetail getDetail() {
        return detail;
    }

    public void setDetail(GoodsDetail detail) {
        this.detail = detail;
    }

    public List<String> getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(List<String> imageDetails) {
        this.imageDetails = imageDetails;
    }

    public String getTaobaoDetails() {
        return taobaoDetails;
    }

    public void setTaobaoDetails(String taobaoDetails) {
        this.taobaoDetails = taobaoDetails;
    }

    public CategoryGoods getGoods() {
        return goods;
    }

    public void setGoods(CategoryGoods goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        return "GoodsDetailData{" +
                "couponLinkInfo=" + couponLinkInfo +
                ", detail=" + detail +
                ", imageDetails=" + imageDetails +
                ", taobaoDetails='" + taobaoDetails + '\'' +
                ", goods=" + goods +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals a plain GoodsDetailData.
        if (o == null || getClass() != o.getClass()) return false;
        GoodsDetailData that = (GoodsDetailData) o;
        return Objects.equals(couponLinkInfo, that.couponLinkInfo) &&
                Objects.equals(detail, that.detail) &&
                Objects.equals(imageDetails, that.imageDetails) &&
                Objects.equals(taobaoDetails, that.taobaoDetails) &&
                Objects.equals(goods, that.goods);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, which keeps it consistent with the null-tolerant
        // Objects.equals checks above.
        return Objects.hash(couponLinkInfo, detail, imageDetails, taobaoDetails, goods);
    }
}
