/*
 * SpanSizeLookup for a GridLayoutManager that asks a callback how many columns the item at each
 * position spans, and gives every item one column when the callback is null.
 */
package com.mitara.ztq.android.util;

import android.support.v7.widget.GridLayoutManager;

/**
 * 控制RecyclerView控件网格管理器Item单元所占的列数，由回调决定，无回调时占1列。
 */
public class RvGridLayoutDynamicSpan extends GridLayoutManager.SpanSizeLookup {

    private final onSetSpanSizeCallback mCallback;

    public RvGridLayoutDynamicSpan(onSetSpanSizeCallback callback) {
        mCallback = callback;
    }

    @Override
    public int getSpanSize(int position) {
        if (mCallback != null) {
            // The callback's value is handed to the layout manager unchanged.
            return mCallback.onSetSpanSize(position);
        }
        return 1;
    }


    /**
     * 监听并设置网格布局Item单元的列属性
     */
    public interface onSetSpanSizeCallback {
        /**
         *
         * @param position
         * @return 列占位比例
         */
        int onSetSpanSize(int position);
    }
}
