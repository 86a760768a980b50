/*
 * An item decoration that spaces a row of items by a fixed dimension. The first item gets the gap
 * on its left and every item gets it on its right, so gaps sit at both ends and between
 * neighbours.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitara.ztq.android.R;

public class BrandListDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private float dividerWidth;

    public BrandListDecoration(Context context) {
        dividerWidth = context.getResources().getDimension(R.dimen.brand_recommend_decoration_width);
    }

    public BrandListDecoration(Context context, int dimensResId) {
        dividerWidth = context.getResources().getDimension(dimensResId);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            // Example: a width of 8.6 px truncates to 8, giving 8 px before item 0 and 8 px after
            // each item.
            outRect.left = (int) dividerWidth;
        }

        outRect.right = (int) dividerWidth;
    }
}
