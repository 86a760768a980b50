/*
 * Spaces the items of a two-column grid, giving each item half the gap on its inner side and a
 * full gap above every row after the first.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitara.ztq.android.R;

public class LikeGoodsListDecoration extends RecyclerView.ItemDecoration {
    private final boolean mIsGoodsDetailLike;

    private final float dividerSize;

    public LikeGoodsListDecoration(Context context) {
        this(context, true);
    }

    public LikeGoodsListDecoration(Context context, boolean isGoodsDetailLike) {
        dividerSize = context.getResources().getDimension(R.dimen.like_goods_list_decoration_padding_width);
        mIsGoodsDetailLike = isGoodsDetailLike;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A position of -1, as for a view without an adapter position, divides to row 0 and leaves
        // remainder -1, so it is treated as the left column of the first row.
        int position = parent.getChildAdapterPosition(view);

        outRect.bottom = 0;

        if (position / 2 > 0) {
            // 如果不是第一行，则设置top
            outRect.top = (int)dividerSize;
        } else {
            // 如果是第一行，商品详情页的猜你喜欢不设置top
            if ( mIsGoodsDetailLike )  outRect.top = 0;
            else                          outRect.top = (int)dividerSize;
        }

        // Example with a 15.6 gap: the cast gives 15 and integer division gives 7 on each inner
        // side, so the columns sit 14 apart.
        if (position % 2 > 0) {
            // 右列：左边偏移半个间距
            outRect.left = (int)dividerSize / 2;
            outRect.right = 0;
        } else  {
            // 左列：右边偏移半个间距
            outRect.right = (int)dividerSize / 2;
            outRect.left = 0;
        }
    }
}
