/*
 * Wraps a list of Category; the setter stores the given list itself, not a copy.
 */
package com.mitara.ztq.android.model;

import java.util.List;

/**
 * 缓存的分类列表
 */
public class CategoryConfig {

    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}
