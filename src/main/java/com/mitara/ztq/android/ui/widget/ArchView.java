/*
 * Fills the view with the top color and paints the upper half of an oval in the bottom color,
 * giving a curved hump that rises from the bottom edge. The oval is twice the view's height and
 * extends 40 px past each side. That puts its center on the bottom edge, so the arc peaks at the
 * top of the view.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mitara.ztq.android.R;

public class ArchView extends View {

    private int mColorTopView;
    private int mColorBottomView;
    private Paint mPaint;
    private RectF mOvalRect;


    public ArchView(Context context) {
        this(context, null);
    }

    public ArchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Theme colors serve as defaults: attribute index 1 overrides the top color and index 0
        // the bottom.
        mColorTopView = context.getResources().getColor(R.color.colorPrimary);
        mColorBottomView = context.getResources().getColor(R.color.colorWhite);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArchView);
            mColorTopView = array.getColor(1, mColorTopView);
            mColorBottomView = array.getColor(0, mColorBottomView);
            array.recycle();
        }

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColorBottomView);
        mOvalRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mColorTopView);
        // The arc runs from 180 to 360 degrees, the upper half of the oval. With useCenter false
        // and a fill style, the area between the arc and its chord is filled, and that chord lies
        // along the bottom edge.
        canvas.drawArc(mOvalRect, 180, 180, false, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on each layout from the measured size. For example, at 360 by 100 the rect is
        // (-40, 0, 400, 200): the peak is at (180, 0), and the ends at x -40 and 400 fall outside
        // the view, so the curve already sits above the bottom at the side edges.
        mOvalRect.set(-40.0f, 0.0f, getMeasuredWidth() + 40, getMeasuredHeight() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
