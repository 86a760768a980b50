/*
 * Draws a two-state switch from one boolean. onDraw paints the track in the primary colour when
 * checked and OFF_TRACK_COLOR when not, then a white circle at the right or left end. toggle is
 * the only way the state changes: it redraws, then notifies. Its natural size is toPx(36) by
 * toPx(20), adjusted by the parent's measure spec.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.AndroidUtils;

/**
 * On/off switch drawn as a rounded track with a round thumb. It takes no touches itself: its
 * container calls toggle(), which flips the state and tells the listener.
 */
public class AdvancedSwitchButton extends View {

    private static final int OFF_TRACK_COLOR = 0xFFDDDDDD;

    /**
     * Shared by the track and the thumb; its colour is set again before each shape is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame, so onDraw allocates no rectangle.
     */
    private final RectF mRect = new RectF();
    private final int mOnTrackColor;
    /**
     * Starts false, and only toggle changes it, so every state change reaches the listener.
     */
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public AdvancedSwitchButton(Context context) {
        this(context, null);
    }

    public AdvancedSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnTrackColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void toggle() {
        mChecked = !mChecked;
        // The redraw is requested before the listener runs, and the listener already sees the new
        // value.
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = Math.round(AndroidUtils.toPx(getContext(), 36));
        int h = Math.round(AndroidUtils.toPx(getContext(), 20));
        // resolveSize keeps the natural size under UNSPECIFIED, caps it at the given size under
        // AT_MOST, and takes the given size under EXACTLY.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the content height, so both track ends are full semicircles.
        float radius = h / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mChecked ? mOnTrackColor : OFF_TRACK_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = AndroidUtils.toPx(getContext(), 2);
        // The thumb centre sits one radius inside the track end. A 36 by 20 px content area with
        // no padding gives radius 10 and a centre at x 10 or 26, and the thumb is drawn with
        // radius 10 minus toPx(2).
        float cx = mChecked ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mRect.centerY(), radius - inset, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AdvancedSwitchButton buttonView, boolean isChecked);
    }
}
