package com.mitara.ztq.android.model;

/**
 * Sort of a category goods list, sent as "sorts" (NONE sends nothing); toString() is the wire
 * value. SALES, PRICE and COUPON match the tabs of SortToolView.
 */
public enum SortType {
    NONE(""),
    SALES("sales"),
    PRICE("price"),
    COUPON("couponMoney");

    private final String value;

    SortType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
