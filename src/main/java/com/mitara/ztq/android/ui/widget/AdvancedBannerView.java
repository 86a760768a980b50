/*
 * A FrameLayout that hosts a ScrollViewPager with a row of dot indicators and can page it
 * automatically. Auto-rolling posts an AdSwitchTask on the view's own message queue. Each run
 * advances the pager through getNextItem and reposts itself after mIntervalSwitch milliseconds,
 * for as long as mAutoRollingRunning stays true. Touches pause the cycle and restart it on
 * release, and onResume, onPause and detaching start or stop it. After setAdapter, callers use
 * notifyDataSetChanged to rebuild the dots and jump to page 0. Page selections keep
 * mCurrentPosition and the dots in step.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.AndroidUtils;

import java.lang.ref.WeakReference;

public class AdvancedBannerView extends FrameLayout {

    /**
     * Pause between automatic page switches, in milliseconds.
     */
    private static final int DEFAULT_INTERVAL_SWITCH = 3000;
    /**
     * Gravity codes as read from attribute index 1 into mIndicatorGravity.
     */
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_START = 1;
    private static final int GRAVITY_END = 2;

    private LinearLayout mIndicator;
    private ScrollViewPager mViewPager;
    private boolean mAutoRollingEnabled = true;
    private int mIntervalSwitch = DEFAULT_INTERVAL_SWITCH;
    private int mIndicatorGravity = GRAVITY_START;
    private boolean mAutoRollingRunning = false;

    /**
     * Index of the page last selected or scheduled. Starting at -1 makes the first getNextItem
     * call return 0.
     */
    private int mCurrentPosition = -1;
    /**
     * One instance is both posted and removed, so removeCallbacks in stopTurning cancels exactly
     * the pending switch.
     */
    private AdSwitchTask adSwitchTask;
    private Context mContext;

    public AdvancedBannerView(@NonNull Context context) {
        this(context, null);
    }

    public AdvancedBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by raw index: 0 enables auto-rolling, 1 is gravity and 2 is the
            // interval. When attributes are present but gravity is absent, it falls back to
            // GRAVITY_CENTER rather than the field's GRAVITY_START.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdvancedBannerView);
            mAutoRollingEnabled = array.getBoolean(0, true);
            mIntervalSwitch = array.getInteger(2, DEFAULT_INTERVAL_SWITCH);
            mIndicatorGravity = array.getInteger(1, GRAVITY_CENTER);
            array.recycle();
        }

        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the freshly inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_advanced_banner_view, this, true);
        if(root != null) {
            mIndicator = (LinearLayout) root.findViewById(R.id.indicator);
            mViewPager = (ScrollViewPager) root.findViewById(R.id.vp_content);
        }

        // Created unconditionally so startTurning and stopTurning always have a non-null task to
        // post or remove.
        adSwitchTask = new AdSwitchTask(this);
        if(mIndicator != null && mViewPager != null) {
            // Keeps three pages on each side of the current one alive, so neighbouring banners are
            // not rebuilt on every automatic step.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Syncing here lets the next automatic step continue from whatever page the
                    // user swiped to.
                    mCurrentPosition = position;
                    updatePointView(position);
                }
            });
        }

    }

    /**
     * Does nothing when auto-rolling is disabled or the timeout is negative. Any running cycle is
     * cancelled first so at most one switch is pending. The first switch comes after timeout ms
     * and later ones every mIntervalSwitch ms.
     */
    public AdvancedBannerView startTurning(long timeout) {
        if(!mAutoRollingEnabled || timeout < 0) {
            return this;
        }

        if(mAutoRollingRunning) {
            stopTurning();
        }

        mAutoRollingRunning = true;
        postDelayed(adSwitchTask, timeout);
        return this;
    }

    public AdvancedBannerView startTurning() {
        startTurning(mIntervalSwitch);
        return this;
    }

    public void stopTurning() {
        mAutoRollingRunning = false;
        removeCallbacks(adSwitchTask);
    }

    /**
     * Advances mCurrentPosition and wraps to 0 at the page count, taken from the adapter or from
     * the pager's child count when there is none. For example, with 3 pages and position 2, next
     * is 3, which is at least 3, so the method returns 0. Because it mutates state, calling it
     * without then moving the pager skips a page.
     */
    public int getNextItem() {
        int nextItem = mCurrentPosition + 1;
        mCurrentPosition = nextItem;
        int count = mViewPager.getChildCount();
        PagerAdapter adapter = mViewPager.getAdapter();
        if (nextItem >= (adapter != null ? adapter.getCount() : count)) {
            nextItem = 0;
            mCurrentPosition = 0;
        }
        return nextItem;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses rolling, and release, cancel or outside restarts it after a fixed 3000
        // ms. The event is still passed on below, so the pager can be swiped.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                if(mAutoRollingEnabled) {
                    startTurning(3000);
                }
            } break;
            case MotionEvent.ACTION_DOWN: {
                if(mAutoRollingEnabled) {
                    stopTurning();
                }
            } break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rebuilds the dots from scratch with the first one selected. This expects mIndicator to have
     * been found during init.
     */
    public void initPointView(int count) {
        mIndicator.removeAllViews();
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 两个点之间间隔3dp
            layoutparams.leftMargin = (int) AndroidUtils.toPx(mContext, 3);
            imageView.setLayoutParams(layoutparams);

            if (index == 0) {
                imageView.setBackgroundResource(R.drawable.index_banner_dot_seleted);
            } else {
                imageView.setBackgroundResource(R.drawable.index_banner_dot_normal);
            }

            mIndicator.addView(imageView);
        }

    }

    /**
     * Each indicator child is cast to ImageView. A position outside 0 to count-1 leaves every dot
     * in its normal state.
     */
    public void updatePointView(int position) {
        int count = mIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView img_point = (ImageView) mIndicator.getChildAt(i);
            if (i == position) {
                img_point.setBackgroundResource(R.drawable.index_banner_dot_seleted);
            } else {
                img_point.setBackgroundResource(R.drawable.index_banner_dot_normal);
            }
        }
    }

    /**
     * This does not build the dots; notifyDataSetChanged does that after the adapter is set.
     */
    public void setAdapter(@NonNull PagerAdapter adapter) {
        if(mViewPager != null) {
            mViewPager.setAdapter(adapter);
        }
    }

    /**
     * With zero or one page the dots are hidden but still rebuilt, and the pager is reset to the
     * first page.
     */
    public void notifyDataSetChanged() {
        if(mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
                int count = adapter.getCount();
                if(count <= 1) {
                    mIndicator.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                initPointView(count);
                mViewPager.setCurrentItem(0);
            }
        }
    }

    public void onResume() {
        // Restarts with the configured interval rather than a custom delay.
        if(mAutoRollingEnabled) { startTurning(); }
    }

    public void onPause() {
        if(mAutoRollingEnabled) { stopTurning(); }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here leaves no switch queued once the view leaves the window.
        stopTurning();
        super.onDetachedFromWindow();
    }

    /**
     * Static and holding only a weak reference, so a pending post does not keep the banner alive.
     */
    static class AdSwitchTask implements Runnable {
        private final WeakReference<AdvancedBannerView> reference;

        AdSwitchTask(AdvancedBannerView views) {
            reference = new WeakReference<>(views);
        }

        @Override
        public void run() {
            AdvancedBannerView views = reference.get();
            // The loop ends when the view has been collected, the pager is missing, or stopTurning
            // has cleared the running flag.
            if (views != null && views.mViewPager != null && views.mAutoRollingRunning) {
                views.mViewPager.setCurrentItem(views.getNextItem(), true);
                // Reposts the shared task instance so a later stopTurning can still remove it.
                views.postDelayed(views.adSwitchTask, views.mIntervalSwitch);
            }
        }
    }

}
