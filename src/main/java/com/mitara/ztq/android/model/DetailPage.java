/*
 * Plain holder for one goods-detail tab: its numeric type and the title shown on it.
 */
package com.mitara.ztq.android.model;

/**
 * 商品详情页的标签页；pageType 0 商品，1 详情，2 推荐
 */
public class DetailPage {

    /**
     * Not range-checked, so a value outside 0 to 2 is stored as given.
     */
    private int pageType;
    private String pageTitle;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
