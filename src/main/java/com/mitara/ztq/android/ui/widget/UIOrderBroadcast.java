/*
 * Shows a list of order announcements one at a time, each sliding in, staying a few seconds and
 * sliding out, and hides the whole view after the last one. A java.util.Timer ticks once per
 * second on its own thread and only posts a message, so count() runs on the Handler's thread.
 * count() uses mTimerCounter to alternate between a shown phase and a hidden phase. The in and out
 * animation listeners flip mChildViewShowStatus and reset the counter, which is how count() knows
 * the current phase. setData starts the timer, and detaching from the window cancels it.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.OrderBroadcastItem;
import com.mitara.ztq.android.util.GlideCircleTransform;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UIOrderBroadcast extends FrameLayout implements ViewSwitcher.ViewFactory {

  private static final int MSG_TIMER = 1;
  /**
   * Both intervals are counted in timer ticks of 1000 ms each, so every item waits 4 ticks hidden
   * and stays 4 ticks shown.
   */
  private static final long INTERVAL_MSG_SWITCH = 4;
  private static final long INTERVAL_MSG_SHOW = 4;

  private Timer mTimer;
  private Context mContext;
  private View mChildView;
  private MyHandler myHandler;
  private int mTimerCounter;
  private Animation mInAnimation;
  private Animation mOutAnimation;

  /**
   * Position of the item on screen; -1 means nothing has been shown yet, so the first switch shows
   * item 0.
   */
  private int index = -1;
  private List<OrderBroadcastItem> mList =  new ArrayList<>(10);
  private boolean mStart = false;
  /**
   * While false, MyTask posts nothing, so the counter freezes even though the Timer keeps running.
   */
  private boolean mIsAutoLoop = true;
  private boolean mChildViewShowStatus = false;

  public UIOrderBroadcast(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public UIOrderBroadcast(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public UIOrderBroadcast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  private void init() {
    if (mTimer == null) {
      mTimer = new Timer();
    }
    // Handler() binds to the Looper of the thread that constructs this view, so count() and the
    // view updates run there and not on the Timer thread.
    myHandler = new MyHandler(this);

    mTimerCounter = 0;
    mChildView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_broadcast, this, false);
    mChildView.setVisibility(View.INVISIBLE);
    this.addView(mChildView);

    mInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_top_in_and_fade);
    mInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (mChildView != null) {
          mChildView.setVisibility(View.VISIBLE);
        }
        mChildViewShowStatus = true;
      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    mOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_out_and_fade);
    mOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (mChildView != null) {
          mChildView.setVisibility(View.INVISIBLE);
        }
        mChildViewShowStatus = false;
        // The counter restarts only when the out animation ends, so ticks during the slide-out do
        // not count toward the next switch.
        mTimerCounter = 0;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopTimer();

    // With the child cleared, later update and hide calls do nothing, because both check for null.
    mChildView = null;
  }

  /**
   * Replaces the list contents without resetting index, and starts the timer only if it is not
   * already running.
   */
  public void setData(List<OrderBroadcastItem> data) {
    mList.clear();
    mList.addAll(data);

    if (!mStart) {
      startTimer();
    }
  }

  private void stopTimer() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
      // Clearing mTimer and mStart lets a later setData create a fresh Timer, since a cancelled
      // java.util.Timer cannot be scheduled again.
      mStart = false;
    }
  }

  public void showNextView() {
    if (mList == null || mList.size() < 1) {
      return;
    }

    if (index == -1) {
      index = 0;
    }
    else {
      index ++;
      // Past the last item the cycle ends: the timer is cancelled and the view is set to GONE;
      // e.g. with 2 items the third switch lands here.
      if (index >= mList.size()) {
        stopTimer();

        setVisibility(View.GONE);
        return;
      }
    }

    if (mChildView != null) {
      updataView(mList.get(index), mChildView, index);
    }
  }

  public void count() {
    mTimerCounter ++;

    if (mChildViewShowStatus) {
      // Trace: while hidden, the counter reaches 4 and showNextView starts the slide-in, whose
      // start sets the status to true; 4 more ticks start the slide-out; its end clears the status
      // and the counter; the next 4 ticks show the following item.
      if (mTimerCounter >= INTERVAL_MSG_SHOW) {
        mTimerCounter = 0;

        hideView(mChildView);
      }
    }
    else {
      if (mTimerCounter >= INTERVAL_MSG_SWITCH) {
        mTimerCounter = 0;

        showNextView();
      }
    }
  }

  private void updataView(OrderBroadcastItem item, View child, int index) {
    if (child == null) {
      return;
    }

    ImageView imgView = (ImageView)child.findViewById(R.id.order_broadcast_icon);
    TextView textView = (TextView)child.findViewById(R.id.order_broadcast_text);

    if (item != null) {
      GlideApp.with(child).load(item.getHeadUrl())
              .transform(new GlideCircleTransform(child.getContext()))
              .error(R.drawable.avatar_default)
              .into(imgView);

      textView.setText(String.format(getResources().getString(R.string.goods_detail_page_order_show), item.getNickName(), item.getInfo()));
    }

    // The animation runs even when item is null, in which case the views keep whatever they showed
    // before.
    child.startAnimation(mInAnimation);
  }

  private void hideView(View child) {
    if (child != null) {
      child.startAnimation(mOutAnimation);
    }
  }

  public void enableAutoLoop(boolean enable) {
    if (mIsAutoLoop != enable) {
      mIsAutoLoop = enable;
    }
  }

  private void startTimer() {
    if (mTimer == null) {
      mTimer = new Timer();
    }

    // The first tick fires immediately and then one fires every 1000 ms.
    mTimer.scheduleAtFixedRate(new MyTask(), 0, 1000);
    mStart = true;
  }

  public void onResume() {
    enableAutoLoop(true);
  }

  public void onPause() {
    enableAutoLoop(false);
  }

  @Override
  public View makeView() {
    return LayoutInflater.from(mContext).inflate(R.layout.layout_order_broadcast, this,false);
  }

  private static class MyHandler extends Handler {
    /**
     * A weak reference, so queued messages do not keep the view reachable.
     */
    private WeakReference<UIOrderBroadcast> mRef;

    public MyHandler(UIOrderBroadcast broadcast) {
      mRef = new WeakReference<>(broadcast);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      UIOrderBroadcast broadcast = mRef.get();
      if (broadcast != null) {
        broadcast.count();
      }
    }
  }

  private class MyTask extends TimerTask {

    @Override
    public void run() {
      if (myHandler != null && mIsAutoLoop) {
        myHandler.sendEmptyMessage(MSG_TIMER);
      }
    }
  }
}
