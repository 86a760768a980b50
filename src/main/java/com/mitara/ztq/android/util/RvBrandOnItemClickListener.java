/*
 * Extends the item-click listener with two more callbacks, for a row's share and more buttons,
 * each given the view, position and item.
 */
package com.mitara.ztq.android.util;

import android.view.View;

/**
 * 品牌监听事件扩展接口
 */
public interface RvBrandOnItemClickListener<T> extends RvOnItemClickListener<T> {
    void onRvBrandShareButtonClick(View view, int position, T data);
    void onRvBrandMoreButtonClick(View view, int position, T data);
}
