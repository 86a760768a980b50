/*
 * Measures an image view as a square whenever its width is exact and its height is either
 * unbounded or capped, by replacing the measured height with the width; in every other mode
 * combination it keeps the normal ImageView measurement.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class GoodsImageView extends AppCompatImageView {

    public GoodsImageView(Context context) {
        super(context);
    }

    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring normally first ensures a measured size is always set, which onMeasure
        // requires, even when neither branch below applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For example, a width of EXACTLY 300 px with a height of AT_MOST 1000 px is measured as
        // 300 by 300, whatever the image's own aspect ratio.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.UNSPECIFIED) {
            // width == height
            int height = widthSize;
            setMeasuredDimension(widthSize, height);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
            // width == height
            int height = widthSize;
            setMeasuredDimension(widthSize, height);
        }
    }
}
