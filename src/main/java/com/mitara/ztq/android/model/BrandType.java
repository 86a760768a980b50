package com.mitara.ztq.android.model;

/**
 * Kind of the brand ranking list (query "type"); toString() is the wire value.
 */
public enum BrandType {
    TODAY(1), // 今日榜
    BRAND(2); // 品牌榜

    private final int type;

    BrandType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown code falls back to BRAND, the default list.
     */
    public static BrandType fromType(int type) {
        for (BrandType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return BRAND;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
