/*
 * Adds space to a RecyclerView's items and draws dashed lines in part of it. Every item gets a
 * strip below it as tall as the divider, and the first adapter item also gets padding on top. A
 * dashed line is drawn across the parent's padded width between each pair of visible children.
 * Sizes, dash pattern and color come from resources, with literal fallbacks when no Context is
 * given.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitara.ztq.android.R;

public class GoodsListDecoration extends RecyclerView.ItemDecoration {

    private Paint      mPaint;
    private Path       mPath;

    /**
     * These defaults matter only when the constructor gets a null Context; otherwise both values
     * come from dimension resources.
     */
    private float      dividerHeight = 3f;
    private float      firstPadding  = 10f;

    public GoodsListDecoration(Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            dividerHeight = resources.getDimension(R.dimen.goods_list_decoration_height);
            firstPadding = resources.getDimension(R.dimen.goods_list_decoration_first_padding);
            float dashWidth = resources.getDimension(R.dimen.goods_list_decoration_dash_width);
            float dashGap = resources.getDimension(R.dimen.goods_list_decoration_dash_gap);

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.divider_color));
            mPaint.setStyle(Paint.Style.STROKE);
            // The stroke is as thick as the strip that getItemOffsets reserves, so the line fills
            // that gap exactly.
            mPaint.setStrokeWidth(dividerHeight);
            mPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));

            mPath = new Path();
        } else {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.parseColor("#fefefe"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dividerHeight);
            mPaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));

            mPath = new Path();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops one short of the last child, so no line is drawn below the bottom visible item.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // Centres the stroke in the reserved strip: a child bottom of 200 with a divider
            // height of 4 puts the line at 202, and the stroke spans 200 to 204.
            float top = child.getBottom() + dividerHeight / 2;
            // One Path is reused for every line, so it must be reset or each draw would also
            // repeat the earlier segments.
            mPath.reset();
            mPath.moveTo(left, top);
            mPath.lineTo(right, top);
            c.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0) {
            outRect.top = (int) firstPadding;
        }

        // The float height is cut to an int, so 3.6 px reserves 3 px; the stroke is still drawn
        // 3.6 px thick.
        outRect.bottom = (int) dividerHeight;
    }
}
