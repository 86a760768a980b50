package com.mitara.ztq.android.model;

import java.util.List;

/**
 * Holds a goods list for a slide row. No constructor sets the type codes, so both stay at their
 * inherited values unless a caller sets them.
 */
public class IndexListSlideItem extends IndexListTitleItem {

    private List<CategoryGoods> goodsList;

    public List<CategoryGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CategoryGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public String toString() {
        return "IndexListSlideItem{" +
                "goodsList=" + goodsList +
                '}';
    }
}
