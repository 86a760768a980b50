package com.mitara.ztq.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Filter and sort choices of the coupon search result; the sibling of GoodsQueryParam and sent
 * with its vocabulary. The defaults (newest, no filters, full price range) give an empty map.
 */
public class SearchGoodsQueryParam {

    public enum SortType {
        NEWEST,
        SALES,
        COUPONVALUE,
        PRICE
    }

    private SortType sortType = SortType.NEWEST;
    private boolean sortAsc = false;
    private boolean couponEnable = false; // 只看有券
    private boolean tmallEnabled = false; // 只看天猫

    private float priceLow = 0f;
    private float priceHigh = Float.MAX_VALUE; // Float.MAX_VALUE 表示不限

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    public void setCouponEnable(boolean couponEnable) {
        this.couponEnable = couponEnable;
    }

    public void setTmallEnabled(boolean tmallEnabled) {
        this.tmallEnabled = tmallEnabled;
    }

    public void setPriceLow(float priceLow) {
        this.priceLow = priceLow;
    }

    public void setPriceHigh(float priceHigh) {
        this.priceHigh = priceHigh;
    }

    /**
     * Keys: queryType=goodsSrc (Tmall only), hasCoupon=1, orderByTitle=sales|couponMoney|price with
     * orderBy=asc|desc (none for NEWEST; asc only for price), price="low,high" when a range is set.
     */
    public Map<String, String> getQueryParam() {
        Map<String, String> param = new HashMap<>();
        if (tmallEnabled) {
            param.put("queryType", "goodsSrc");
        }
        if (couponEnable) {
            param.put("hasCoupon", "1");
        }
        switch (sortType) {
            case SALES:
                param.put("orderByTitle", "sales");
                break;
            case COUPONVALUE:
                param.put("orderByTitle", "couponMoney");
                break;
            case PRICE:
                param.put("orderByTitle", "price");
                break;
        }
        if (param.containsKey("orderByTitle")) {
            // Only price has a direction in the filter view; sortAsc stays as price left it.
            param.put("orderBy", sortType == SortType.PRICE && sortAsc ? "asc" : "desc");
        }
        if (priceLow > 0f || priceHigh < Float.MAX_VALUE) {
            param.put("price", String.valueOf(priceLow) + ',' + String.valueOf(priceHigh));
        }
        return param;
    }
}
