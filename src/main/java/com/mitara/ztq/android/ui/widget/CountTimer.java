package com.mitara.ztq.android.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.TextView;

/**
 * Countdown on a TextView (the "send verification code" button). start() counts stateCount states
 * down, one per stateInterval ms, showing the remaining count as "Ns"; at the end or on cancel()
 * the original text comes back and the state is -1 (idle). Every state change is reported to the
 * listener.
 */
public class CountTimer<V extends TextView> {

    private static final int DEFAULT_STATE_COUNT = 60;
    private static final int DEFAULT_STATE_INTERVAL = 1000;
    private static final int STATE_IDLE = -1;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private final V mTarget;
    private final int mStateCount;
    private final int mStateInterval;
    private OnStateChangeListener<V> mListener;
    private int mCurrentState = STATE_IDLE;
    private CharSequence mIdleText;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState > 1) {
                changeState(mCurrentState - 1);
                mHandler.postDelayed(this, mStateInterval);
            } else {
                changeState(STATE_IDLE);
            }
        }
    };

    public CountTimer(@NonNull V target) {
        this(target, DEFAULT_STATE_COUNT);
    }

    public CountTimer(V target, int stateCount) {
        this(target, stateCount, DEFAULT_STATE_INTERVAL);
    }

    // The constructors must not call setOnStateChangeListener: SimpleCountTimer's override throws.
    public CountTimer(V target, int stateCount, int stateInterval) {
        mTarget = target;
        mStateCount = stateCount;
        mStateInterval = stateInterval;
    }

    public void setOnStateChangeListener(OnStateChangeListener<V> onStateChangeListener) {
        mListener = onStateChangeListener;
    }

    /**
     * Starts the countdown, or restarts it from the top if it is running.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        if (mCurrentState == STATE_IDLE) {
            mIdleText = mTarget.getText();
        }
        changeState(mStateCount);
        mHandler.postDelayed(mTick, mStateInterval);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
        if (mCurrentState != STATE_IDLE) {
            changeState(STATE_IDLE);
        }
    }

    public boolean isCounting() {
        return mCurrentState != STATE_IDLE;
    }

    private void changeState(int state) {
        mCurrentState = state;
        mTarget.setText(state == STATE_IDLE ? mIdleText : state + "s");
        if (mListener != null) {
            mListener.onStateChange(mTarget, state);
        }
    }

    public interface OnStateChangeListener<V> {
        void onStateChange(@NonNull V view, int currentState);
    }
}
