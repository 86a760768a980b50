package com.mitara.ztq.android.model;

/**
 * Platform sent as promotionTypeId; toString() is the wire value.
 */
public enum PlatformType {
    ANDROID(1);

    private final int type;

    PlatformType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
