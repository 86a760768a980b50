/*
 * Pull-to-refresh container that lets horizontal drags pass to its children and lets a caller veto
 * the refresh gesture. onInterceptTouchEvent marks a gesture as horizontal once it has moved past
 * the touch slop more sideways than vertically. From then on it stops intercepting until the next
 * down, up or cancel. canChildScrollUp asks an optional callback first, so a true answer blocks
 * pulling to refresh.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.mitara.ztq.android.R;

public class InterceptSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    // 记录viewPager是否拖拽的标记
    private boolean mIsVpDragger;
    /**
     * Scaled system touch slop: the distance a finger must travel before movement counts as a
     * drag.
     */
    private final int mTouchSlop;

    private CanChildScrollUpIntercept mIntercept;
    public InterceptSwipeRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.colorProgress);
    }

    public InterceptSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads XML attributes; a view built in code stays enabled.
        parseAttrs(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.colorProgress);
    }

    public void setCanChildScrollUpIntercept(CanChildScrollUpIntercept intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mIntercept != null && mIntercept.canScrollUp()) {
            return true;
        }
        return super.canChildScrollUp();
    }

    public interface CanChildScrollUpIntercept {
        public boolean canScrollUp();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.InterceptSwipeRefreshLayout);

        //解析出具体的属性，并且根据属性来设置相关操作
        boolean isEnable = array.getBoolean(0,true);
        // Index 0 is the first attribute of the InterceptSwipeRefreshLayout styleable; when it is
        // absent the layout stays enabled.
        setEnabled(isEnable);
        array.recycle();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                final float endY = ev.getY();
                final float endX = ev.getX();
                float disX = Math.abs(endX - startX);
                float disY = Math.abs(endY - startY);

                // Example with an 8-pixel slop: a move of 20 sideways and 5 down marks the gesture
                // horizontal, while 20 sideways and 25 down falls through to the normal refresh
                // handling.
                if (disX > mTouchSlop && disX > disY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
