/*
 * Holds a goods item's coupon link as read by Gson; equality, hashing and the string form all rest
 * on that one link.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 商品的领券链接
 */
public class CouponLinkInfo {

    /**
     * A null link is allowed, and two items whose links are both null compare equal.
     */
    @SerializedName("couponLink")
    private String couponLink;

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an instance of a subclass never equals a
        // CouponLinkInfo.
        if (o == null || getClass() != o.getClass()) return false;
        CouponLinkInfo that = (CouponLinkInfo) o;
        return Objects.equals(couponLink, that.couponLink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(couponLink);
    }

    @Override
    public String toString() {
        return "CouponLinkInfo{" +
                "couponLink='" + couponLink + '\'' +
                '}';
    }
}
