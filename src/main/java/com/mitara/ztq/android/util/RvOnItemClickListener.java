package com.mitara.ztq.android.util;

import android.view.View;

/**
 * 自适应RecyclerView控件item监听事件接口
 */
public interface RvOnItemClickListener<T> {

    /**
     * 列表item可点击控件（系统默认是View）
     * @param v
     * @param position
     * @param data
     */
    void onRvItemClick(View v, int position, T data);
}
