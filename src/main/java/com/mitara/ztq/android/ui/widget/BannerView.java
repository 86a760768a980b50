/*
 * Shows pages from a supplied PagerAdapter in an inflated ScrollViewPager, overlays a
 * "current/total" text indicator at the bottom, and can advance pages on a timer. At construction,
 * layout attributes choose whether auto-rolling is on, the switch interval and which side the
 * indicator sits on. The caller sets the adapter and then calls notifyDataSetChanged, which caches
 * the page count that both the timer runnable and the page listener read. Ticks begin only when
 * onResume posts the runnable, and each tick reposts itself. onPause and detaching from the window
 * remove it.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;

/**
 * banner view
 */
public class BannerView extends FrameLayout {
    /**
     * Values of the indicator-gravity attribute; any other value falls to the default branch and
     * is treated as end.
     */
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_START = 1;
    private static final int GRAVITY_END = 2;

    /**
     * Milliseconds between automatic page switches when no attribute overrides it.
     */
    private static final int DEFAULT_INTERVAL_SWITCH = 2000;

    private ScrollViewPager mViewPager;
    private TextView mIndicator;
    private boolean mAutoRollingEnabled = true;
    private int mIntervalSwitch = DEFAULT_INTERVAL_SWITCH;
    private int mIndicatorGravity = GRAVITY_END;


    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Set at init and by onResume when auto-rolling is enabled, and cleared by onPause and on
     * detach; the runnable advances a page only while both this and mAutoRollingEnabled are true.
     */
    private boolean mAutoRollingRunning = false;
    /**
     * Last selected page, kept by the page listener; it is the base for the next auto-roll step
     * and for the indicator text.
     */
    private int mCurrentPosition = 0;

    /**
     * Page count cached from the adapter by notifyDataSetChanged; it stays 0 until that method
     * runs, even after setAdapter.
     */
    private int mCount = 0;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Attributes are read by styleable index, and each falls back to the field default
            // when absent; the array is recycled right after.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BannerView);
            mAutoRollingEnabled = typedArray.getBoolean(0, true);
            mIntervalSwitch = typedArray.getInteger(2, DEFAULT_INTERVAL_SWITCH);
            mIndicatorGravity = typedArray.getInteger(1, GRAVITY_END);

            typedArray.recycle();
        }

        // Inflates into this view with attachToRoot true, so the returned view is this FrameLayout
        // and the lookups search the inflated children.
        View container = LayoutInflater.from(context).inflate(R.layout.widget_banner_view, this, true);
        if (container != null) {
            mIndicator = container.findViewById(R.id.tv_indicator);
            mViewPager = container.findViewById(R.id.vp_content);
        }

        // Without both children, neither the listener nor the runnable is created, and onResume
        // and onPause then do nothing.
        if (mIndicator != null && mViewPager != null) {
            ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();
            // The gravity is changed in place on the existing params, which only happens when they
            // are FrameLayout params; otherwise the inflated layout's gravity is kept.
            if (layoutParams instanceof LayoutParams) {
                LayoutParams frameLayoutParams = (LayoutParams) layoutParams;
                switch (mIndicatorGravity) {
                    case GRAVITY_CENTER:
                        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        break;
                    case GRAVITY_START:
                        frameLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        break;
                    default:
                        frameLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        break;
                }
            }

            mViewPager.setOffscreenPageLimit(3);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mCurrentPosition = position;
                    // The indicator shows a 1-based position: selecting page 2 of 5 displays
                    // "3/5".
                    String content = String.format("%d/%d", mCurrentPosition + 1, mCount);
                    mIndicator.setText(content);
                }
            });

            if (mAutoRollingEnabled) {
                mAutoRollingRunning = true;
            }

            // The handler is bound to the looper of the constructing thread, so the runnable
            // touches the views on that thread.
            mHandler = new Handler();
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mAutoRollingEnabled && mAutoRollingRunning) {
                        // When the next position reaches mCount it wraps to 0. With mCount still 0,
                        // every tick asks for item 0.
                        int next = mCurrentPosition + 1;
                        if (next >= mCount) {
                            next = 0;
                        }
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(next, true);
                        }
                    }
                    if (mHandler != null) {
                        // Reposts itself whether or not it advanced, so the loop keeps running
                        // until removeCallbacks is called in onPause or on detach.
                        mHandler.postDelayed(this, mIntervalSwitch);
                    }
                }
            };
        }
    }

    public void setAdapter(@NonNull PagerAdapter pagerAdapter) {
        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Call after setAdapter and after the adapter's data changes; it refreshes mCount and hides
     * the indicator for zero or one page. Example: with 4 pages and page 0 current, the indicator
     * shows "1/4".
     */
    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                mCount = adapter.getCount();

                if (mCount <= 1) {
                    mIndicator.setVisibility(GONE);
                } else {
                    String content = String.format("%d/%d", mCurrentPosition + 1, mCount);
                    mIndicator.setText(content);
                    mIndicator.setVisibility(VISIBLE);
                }

            }
        }
    }

    public void onResume() {
        if (mAutoRollingEnabled) {
            mAutoRollingRunning = true;
            if (mHandler != null && mRunnable != null) {
                // The first tick comes one interval after resuming.
                mHandler.postDelayed(mRunnable, mIntervalSwitch);
            }
        }
    }

    public void onPause() {
        if (mAutoRollingEnabled) {
            mAutoRollingRunning = false;
            if (mHandler != null && mRunnable != null) {
                // Only runs when auto-rolling is enabled; with it disabled, onResume posted
                // nothing.
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops without checking mAutoRollingEnabled, unlike onPause, so a pending tick cannot
        // scroll the pager once the view is detached.
        mAutoRollingRunning = false;

        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDetachedFromWindow();
    }
}
