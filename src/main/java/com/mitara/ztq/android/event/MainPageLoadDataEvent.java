/*
 * Mutable event holding one page key, which stays null until setPageKey is called.
 */
package com.mitara.ztq.android.event;

public class MainPageLoadDataEvent {

    private String pageKey;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
}
