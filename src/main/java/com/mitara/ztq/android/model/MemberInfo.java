/*
 * Holds a cached partner's numeric ID and a text value, set only through plain setters.
 */
package com.mitara.ztq.android.model;

/**
 * 缓存的合伙人信息
 */
public class MemberInfo {

    private int parnerId;
    private String parnter;

    public int getParnerId() {
        return parnerId;
    }

    public void setParnerId(int parnerId) {
        this.parnerId = parnerId;
    }

    public String getParnter() {
        return parnter;
    }

    public void setParnter(String parnter) {
        this.parnter = parnter;
    }
}
