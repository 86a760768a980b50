package com.mitara.ztq.android.model;

/**
 * Adds one goods entry. No constructor sets the type codes, so callers must set them.
 */
public class IndexListGoodsItem extends IndexListBaseItem {

    private CategoryGoods goods;

    public CategoryGoods getGoods() {
        return goods;
    }

    public void setGoods(CategoryGoods goods) {
        this.goods = goods;
    }
}
