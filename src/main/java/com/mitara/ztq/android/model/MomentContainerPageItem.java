/*
 * Immutable tab descriptor: the title and key are fixed at construction and can only be read
 * afterwards.
 */
package com.mitara.ztq.android.model;

/**
 * 朋友圈页面的一个标签页；key 是 "like" 或 "moment"
 */
public class MomentContainerPageItem {

    private final String title;
    private final String key;

    public MomentContainerPageItem(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
