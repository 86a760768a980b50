/*
 * Collects list filter and sort choices through setters and turns them into a flat string map of
 * request parameters in getQueryParam. The defaults give no source filter, newest-first sorting
 * and an unbounded price range. With those defaults the map is empty. getQueryParam builds a fresh
 * map on every call and does not change state, so setters may be called in any order before it.
 */
package com.mitara.ztq.android.model;

import java.util.HashMap;
import java.util.Map;

public class GoodsQueryParam {

    public enum SortType {
        NEWEST,
        SALES,
        COUPONVALUE,
        PRICE
    }

    /**
     * NEWEST has no matching case in getQueryParam, so keeping this default sends no ordering
     * parameters at all.
     */
    private SortType sortType = SortType.NEWEST;
    private boolean sortAsc = false;
    private boolean tmallEnabled = false;
    private boolean flagShipEnabled = false;
    private boolean brandEnabled = false;
    private boolean taobaoEnabled = false;
    private boolean goldenSellerEnabled = false;

    private float priceLow = 0f;
    /**
     * Float.MAX_VALUE stands for no upper bound. getQueryParam compares against it to decide
     * whether a price range was chosen.
     */
    private float priceHigh = Float.MAX_VALUE;

    public boolean isTaobaoEnabled() {
        return taobaoEnabled;
    }

    public void setTaobaoEnabled(boolean taobaoEnabled) {
        this.taobaoEnabled = taobaoEnabled;
    }

    public float getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(float priceLow) {
        this.priceLow = priceLow;
    }

    public float getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(float priceHigh) {
        this.priceHigh = priceHigh;
    }

    public boolean isTmallEnabled() {
        return tmallEnabled;
    }

    public void setTmallEnabled(boolean tmallEnabled) {
        this.tmallEnabled = tmallEnabled;
    }

    public boolean isFlagShipEnabled() {
        return flagShipEnabled;
    }

    public void setFlagShipEnabled(boolean flagShipEnabled) {
        this.flagShipEnabled = flagShipEnabled;
    }

    public boolean isBrandEnabled() {
        return brandEnabled;
    }

    public void setBrandEnabled(boolean brandEnabled) {
        this.brandEnabled = brandEnabled;
    }

    public boolean isGoldenSellerEnabled() {
        return goldenSellerEnabled;
    }

    public void setGoldenSellerEnabled(boolean goldenSellerEnabled) {
        this.goldenSellerEnabled = goldenSellerEnabled;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    public Map<String, String> getQueryParam() {
        Map<String, String> param = new HashMap<>();
        // Every enabled filter appends a comma-prefixed token, so the string always starts with a
        // comma once anything is added.
        String queryType = "";//"goodsSrc"等
        if (isTmallEnabled()) {
            queryType += ",goodsSrc";
        }
        if (isFlagShipEnabled()) {
            queryType += ",isFlagship";
        }
        if (isBrandEnabled()) {
            queryType += ",isBrand";
        }
        if (isTaobaoEnabled()) {
            queryType += ",taobao";
        }
        if (isGoldenSellerEnabled()) {
            queryType += ",isGoldSeller";
        }
        if (!queryType.isEmpty()) {
            // substring(1) drops the leading comma. For example, with tmall and brand enabled,
            // ",goodsSrc,isBrand" becomes "goodsSrc,isBrand".
            param.put("queryType", queryType.substring(1));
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
        }//最新和默认无这个参数

        //价格区间
        if (priceLow > 0.0f && priceHigh <= Float.MAX_VALUE) {
            // A positive lower bound is sent even with no upper bound. For example, priceLow 10
            // with the default high gives "10.0,3.4028235E38".
            param.put("price", String.valueOf(priceLow) + ',' + String.valueOf(priceHigh));
        } else if (priceLow == 0.0f && priceHigh < Float.MAX_VALUE) {
            // A zero lower bound is sent only with a real upper bound: 0 and 50 give "0.0,50.0".
            // Both defaults, or a negative priceLow, add no price key.
            param.put("price", String.valueOf(priceLow) + ',' + String.valueOf(priceHigh));
        }

        //排序
        if(param.containsKey("orderByTitle")) {
            // This is reached only when a sort field was set, so sortAsc has no effect under
            // NEWEST.
            if (sortAsc) {
                param.put("orderBy", "asc");
            } else {
                param.put("orderBy", "desc");
            }
        }

        return param;
    }

}
