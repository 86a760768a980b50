/*
 * A two-option switch drawn from four bitmaps: a left and a right half, each with a normal and a
 * selected image. Both halves cover the lower half of the view and overlap by DEFAULT_OFFSET on
 * each side of the center. When m_bChecked is false the left image shows as selected, and when it
 * is true the right one does. onSizeChanged sets the geometry, onDraw paints the unselected half
 * first so the selected one lies on top in the overlap, and lifting a finger over a half flips the
 * state and notifies the listener.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mitara.ztq.android.R;

public class AdvancedSearchSwitchButton extends FrameLayout {

    /**
     * Computed once at class load from the system display metrics, not from this view's context.
     */
    private static final int DEFAULT_WIDTH = dp2pxInt(300);
    private static final int DEFAULT_HEIGHT = dp2pxInt(45);
    private static final int DEFAULT_OFFSET = dp2pxInt(30);

    /**
     * Bounds in local coordinates, filled in by onSizeChanged; left and top are always 0.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;

    private float centerX;
    private float centerY;

    private Paint mPaint;
    private Bitmap mLeftNormalBitmap;
    private Bitmap mLeftSelectedBitmap;
    private Bitmap mRightNormalBitmap;
    private Bitmap mRightSeletedBitmap;

    private onCheckedStateChangedListener mListener;

    /**
     * False means the left option is selected; true means the right.
     */
    private boolean m_bChecked = false;

    public AdvancedSearchSwitchButton(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public AdvancedSearchSwitchButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AdvancedSearchSwitchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Returning true for every action claims the whole gesture, but only the point where the
     * finger lifts decides the toggle. DOWN and MOVE are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                checkClickRect(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The outer test adds the local point to this view's parent offset and checks it against
     * getRight and getBottom, which amounts to x < width and y < height. Example: at 300dp wide,
     * centerX is 150dp, so the left zone is x 0 to 120dp and the right zone is x 180dp and up.
     * Both zones lie in the lower half only. The middle 60dp band, the upper half, and taps on the
     * option already selected do nothing.
     */
    private void checkClickRect(int x, int y) {
        boolean bClick = false;
        int viewRight = getLeft() + x;
        int viewBottom = getTop() + y;

        if((viewRight < getRight()) && ((viewBottom < getBottom()))) {

            if((x >= 0) && (x <= (centerX- DEFAULT_OFFSET)) && (y >= centerY) && (y < bottom))
            {
                if(m_bChecked == true)
                {
                    m_bChecked = false;
                    bClick = true;
                }
            }
            else if((x >= (centerX+ DEFAULT_OFFSET)) && (x <= right) && (y >= centerY) && (y < bottom))
            {
                if(m_bChecked == false)
                {
                    m_bChecked = true;
                    bClick = true;
                }
            }
        }

        // Redraw and callback happen only on a real state change.
        if(bClick) {
            postInvalidate();
            if(mListener != null) {
                mListener.onCheckedStateChanged(this, m_bChecked);
            }
        }
    }

    /**
     * The view is laid out from its own origin, so the center is simply half the width and height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        left = 0;
        top = 0;
        right = width;
        bottom = height;

        centerX = (right + left) * 0.5f;
        centerY = (bottom + top) * 0.5f;

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The selected half is drawn last so it covers the overlapping middle band.
        if(m_bChecked) {
            drawLeftButton(canvas, mPaint, false);
            drawRightButton(canvas, mPaint, true);
        } else {
            drawRightButton(canvas, mPaint, false);
            drawLeftButton(canvas, mPaint, true);
        }
    }

    private void drawLeftButton(Canvas canvas, Paint mPaint, boolean bSelected) {
        Rect src = new Rect();
        RectF dstf = new RectF();
        // The left image is stretched over x 0 to centerX+DEFAULT_OFFSET and y centerY to the
        // bottom edge.
        dstf.set(0, centerY, centerX + DEFAULT_OFFSET, height);
        if (bSelected) {
            src.set(0, 0, mLeftSelectedBitmap.getWidth(), mLeftSelectedBitmap.getHeight());
            canvas.drawBitmap(mLeftSelectedBitmap, src, dstf, mPaint);
        } else {
            src.set(0, 0, mLeftNormalBitmap.getWidth(), mLeftNormalBitmap.getHeight());
            canvas.drawBitmap(mLeftNormalBitmap, src, dstf, mPaint);
        }
    }

    private void drawRightButton(Canvas canvas, Paint mPaint, boolean bSelected) {
        Rect src = new Rect();
        RectF dstf = new RectF();
        // The right image is stretched over x centerX-DEFAULT_OFFSET to the full width, in the
        // same lower half.
        dstf.set(centerX - DEFAULT_OFFSET, centerY, width, height);
        if (bSelected) {
            src.set(0, 0, mRightSeletedBitmap.getWidth(), mRightSeletedBitmap.getHeight());
            canvas.drawBitmap(mRightSeletedBitmap, src, dstf, mPaint);
        } else {
            src.set(0, 0, mRightNormalBitmap.getWidth(), mRightNormalBitmap.getHeight());
            canvas.drawBitmap(mRightNormalBitmap, src, dstf, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content or unconstrained sizes become the fixed 300dp by 45dp default, while exact
        // sizes are kept.
        if (wSpecMode == MeasureSpec.UNSPECIFIED || wSpecMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH, MeasureSpec.EXACTLY);
        }

        if(hSpecMode == MeasureSpec.UNSPECIFIED || hSpecMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private void initView(Context context, AttributeSet attrs) {
        // All four bitmaps are decoded once per instance. onDraw relies on none of them being
        // null.
        mLeftNormalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_search_app_normal);
        mLeftSelectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_search_app_selected);
        mRightNormalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_search_all_normal);
        mRightSeletedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_search_all_selected);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A FrameLayout skips onDraw unless this is cleared; the switch is drawn there.
        setWillNotDraw(false);
    }

    private static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private static int dp2pxInt(float dp) {
        return (int) dp2px(dp);
    }

    /**
     * Each opt helper returns its default when the TypedArray is null and otherwise reads the
     * attribute at the given index.
     */
    private static int optInt(TypedArray a, int index, int def) {
        return a == null ? def : a.getInt(index, def);
    }

    private static float optPixelSize(TypedArray a, int index, float def) {
        return a == null ? def : a.getDimension(index, def);
    }

    private static int optPixelSize(TypedArray a, int index, int def) {
        return a == null ? def : a.getDimensionPixelOffset(index, def);
    }

    private static int optColor(TypedArray a, int index, int def) {
        return a == null ? def : a.getColor(index, def);
    }

    private static boolean optBoolean(TypedArray a, int index, boolean def) {
        return a == null ? def : a.getBoolean(index, def);
    }

    private static String optString(TypedArray a, int index, String def) {
        return a == null ? def : a.getString(index);
    }

    public void setOnCheckedStateChangedListener(onCheckedStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return m_bChecked;
    }

    /**
     * The new state appears on the next redraw, which this method does not request.
     */
    public void setChecked(boolean bChecked) {
        m_bChecked = bChecked;
    }

    public interface onCheckedStateChangedListener {
        void onCheckedStateChanged(AdvancedSearchSwitchButton view, boolean bChecked);
    }

}
