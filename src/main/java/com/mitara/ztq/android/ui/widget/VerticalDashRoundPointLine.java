/*
 * Draws one white dashed vertical line down the horizontal centre of the view, from the top edge
 * to the bottom edge. The size recorded in onSizeChanged fixes where the line goes, and onDraw
 * rebuilds the path from those fields on each pass.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mitara.ztq.android.R;

public class VerticalDashRoundPointLine extends View {
    private int mHeight;
    private int mWidth;
    private Paint mPaint;
    private Path mPath;
    private int mCenterX;
    public VerticalDashRoundPointLine(Context context) {
        super(context);
        initView(context);
    }

    public VerticalDashRoundPointLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerticalDashRoundPointLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.colorWhite));
        mPaint.setStyle(Paint.Style.STROKE);
        // A 4 px stroke with a pattern of 4 px on and 8 px off repeats every 12 px, so a view 120
        // px tall shows 10 dashes.
        mPaint.setStrokeWidth(4);
        mPaint.setPathEffect(new DashPathEffect(new float[]{4, 8}, 0));
        mPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // onDraw reads only these cached fields; integer division puts the line at x 2 for a width
        // of 5.
        mCenterX = mWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset on each draw so segments do not accumulate across frames.
        mPath.reset();
        mPath.moveTo(mCenterX, 0);
        mPath.lineTo(mCenterX, mHeight);

        canvas.drawPath(mPath, mPaint);
    }
}
