/*
 * Shows pages from a supplied PagerAdapter in an inflated ScrollViewPager and advances them on a
 * fixed 3000 ms timer, with no indicator and no attributes. The timer is a runnable posted on the
 * pager at construction, and it reposts itself every interval. onResume, onPause and detaching
 * only flip the flag that decides whether a tick advances. The caller sets the adapter and then
 * calls notifyDataSetChanged, because the cached count that wrapping depends on is refreshed only
 * there.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mitara.ztq.android.R;

public class BrandBannerView extends FrameLayout {
    private static final int DEFAULT_INTERVAL_SWITCH = 3000;

    private ScrollViewPager mViewPager;
    private boolean mAutoRollingEnabled = true;
    private int mIntervalSwitch = DEFAULT_INTERVAL_SWITCH;

    private boolean mAutoRollingRunning = false;
    /**
     * Updated both by the page listener and by the timer before it scrolls, so a manual swipe
     * changes where the next tick continues from.
     */
    private int mCurrentPosition = 0;

    /**
     * Stays 0 until notifyDataSetChanged runs; with 0, every tick wraps to page 0.
     */
    private int mCount = 0;

    public BrandBannerView(@NonNull Context context) {
        this(context, null);
    }

    public BrandBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        View container = LayoutInflater.from(context).inflate(R.layout.widget_brand_banner_view, this, true);
        if (container != null) {
            mViewPager = container.findViewById(R.id.vp_content);
        }

        if (mViewPager != null) {
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mCurrentPosition = position;
                }
            });

            if (mAutoRollingEnabled) {
                mAutoRollingRunning = true;
            }

            // The first tick runs one interval after construction, whether or not onResume is
            // called.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAutoRollingEnabled && mAutoRollingRunning) {
                        // Example: with 3 pages and position 2, the increment gives 3, which is >=
                        // mCount and wraps to 0.
                        mCurrentPosition++;
                        if (mCurrentPosition >= mCount) {
                            mCurrentPosition = 0;
                        }
                        mViewPager.setCurrentItem(mCurrentPosition, true);
                    }

                    // Reposted whatever the flags are, so the loop continues while paused; the
                    // flags only stop page changes.
                    mViewPager.postDelayed(this, mIntervalSwitch);
                }
            }, mIntervalSwitch);
        }
    }

    public void setAdapter(@NonNull PagerAdapter pagerAdapter) {
        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                mCount = adapter.getCount();
            }
        }
    }

    public void onResume() {
        if (mAutoRollingEnabled) {
            mAutoRollingRunning = true;
        }
    }

    public void onPause() {
        if (mAutoRollingEnabled) {
            mAutoRollingRunning = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAutoRollingRunning = false;

        super.onDetachedFromWindow();
    }

}
