/*
 * Rotates pairs of announcement lines in a ViewSwitcher, showing two consecutive entries at a time
 * and advancing by two on each tick. A java.util.Timer runs MyTask on its own thread. The task
 * only posts a message to MyHandler, whose handleMessage calls showNextView on the looper thread
 * the view was built on, so the views are changed only there. setData copies the entries and
 * starts the timer if it is not running. Detaching from the window cancels the timer, and onPause
 * and onResume only decide whether ticks post messages. Entries with a URL are tinted and
 * clickable, and a click passes the URL to OnTopLineViewClickListener.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.IndexTopLine;
import com.mitara.ztq.android.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  首页顶部的公告栏
 */
public class TopLineView extends ViewSwitcher implements ViewSwitcher.ViewFactory{

    private Context mContext;
    private Timer mTimer;
    /**
     * Index of the left entry now shown; -1 until the first switch.
     */
    private int index = -1;
    private List<IndexTopLine> mList = new ArrayList<IndexTopLine>(10);
    private static final int MSG_TIMER = 1;
    private static final long INTERVAL_NOTIFICATION_SWITCH = 3 * 1000;
    private MyHandler myHandler;
    /**
     * True while a task is scheduled on mTimer; keeps setData from scheduling a second task.
     */
    private boolean mStart = false;
    /**
     * Read by MyTask on the timer thread at each tick.
     */
    private boolean mIsAutoLoop = true;
    private OnTopLineViewClickListener mListener;

    public TopLineView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TopLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init(){
        if(mTimer == null){
            mTimer = new Timer();
        }
        // Created here, so it binds to the looper of the thread running the constructor.
        myHandler = new MyHandler(this);
        // setFactory makes the ViewSwitcher build its two child views through makeView, and
        // showNext then alternates between them.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.top_out));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing mStart lets a later setData create a new Timer and schedule again.
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
            mStart = false;
        }
    }

    /**
     * The list must be non-null. Its entries are copied, so later changes to the caller's list are
     * not seen. index is kept, and showNextView wraps it into the new size.
     */
    public void setData(List<IndexTopLine> list){
        mList.clear();
        mList.addAll(list);
        if(!mStart){
            // The first switch comes one interval after this call, not at once.
            startTimer();
        }
    }

    public void showNextView(){
        // With zero or one entry, nothing is switched.
        if(mList == null || mList.size() < 2){// 少于两条时不切换
            return;
        }


        // Each switch shows two items and steps by 2, wrapping by the list size. For 5 items the
        // pairs are (0,1), (2,3), (4,0), (1,2). For 2 items, (0,1) repeats.
        if(index == -1){// 第一次进来 index赋值0
            index = 0;
        }else{
            index = index + 2;
            if(index >= mList.size()){
                index = index % mList.size();
            }
        }

        IndexTopLine topLine = mList.get(index);
        int nextIndex = index + 1;
        // nextIndex can pass the end by at most one, so subtracting the size once is enough to
        // wrap it.
        if(nextIndex >= mList.size()){
            nextIndex = nextIndex - mList.size();
        }
        IndexTopLine nextTopLine = mList.get(nextIndex);
        // Fills the hidden child first; showNext then animates it in.
        updataView(topLine, nextTopLine, getNextView(),index);
        showNext();
    }

    /**
     * The two child views are reused on alternate switches, so an entry without a URL must clear
     * the click listener left by an earlier entry.
     */
    private void updataView(IndexTopLine topLine, IndexTopLine nextTopLine, View showView, int index) {
        TextView leftTv = (TextView) showView.findViewById(R.id.topline_view_text1);
        TextView rightTv = (TextView) showView.findViewById(R.id.topline_view_text2);
        if(topLine != null){
            String url = topLine.getUrl();
            if(Utils.isEmpty(url)){
                leftTv.setTextColor(Color.parseColor("#061b28"));
                leftTv.setOnClickListener(null);
            }else{
                leftTv.setTextColor(Color.parseColor("#ff8c1b"));
                // The URL is kept in the view's tag, and the handler reads it back at click time.
                leftTv.setTag(url);
                leftTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object object = v.getTag();
                        if(object instanceof String){
                            if(mListener != null){
                                mListener.onTopLineViewClick((String) object);
                            }
                        }
                    }
                });
            }
            leftTv.setText(topLine.getMessage());
        }

        if(nextTopLine != null){
            String url = nextTopLine.getUrl();
            if(Utils.isEmpty(url)){
                rightTv.setTextColor(Color.parseColor("#061b28"));
                rightTv.setOnClickListener(null);
            }else{
                rightTv.setTextColor(Color.parseColor("#ff8c1b"));
                rightTv.setTag(url);
                rightTv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Object object = v.getTag();
                        if(object instanceof String){
                            if(mListener != null){
                                mListener.onTopLineViewClick((String) object);
                            }
                        }
                    }
                });
            }
            rightTv.setText(nextTopLine.getMessage());
        }
    }

    public void enableAutoLoop(boolean enable) {
        if(mIsAutoLoop != enable){
            mIsAutoLoop = enable;
        }
    }

    private void startTimer() {
        if(mTimer == null){
            mTimer = new Timer();
        }
        // Both the delay and the period are INTERVAL_NOTIFICATION_SWITCH, so ticks come every
        // three seconds, starting three seconds from now.
        mTimer.scheduleAtFixedRate(new MyTask(),INTERVAL_NOTIFICATION_SWITCH,INTERVAL_NOTIFICATION_SWITCH);
        mStart = true;
    }

    /**
     * onResume and onPause only set the flag that MyTask reads. The timer keeps ticking, and ticks
     * that arrive while paused are dropped, not queued.
     */
    public void onResume() {
        enableAutoLoop(true);
    }

    public void onPause() {
        enableAutoLoop(false);
    }


    @Override
    public View makeView() {
        // attachToRoot is false because the ViewSwitcher adds the returned view itself.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_topline_view, this, false);
    }

    /**
     * An overload that takes this view's own listener type. Taps are handled by the two TextViews,
     * not by this view.
     */
    public void setOnClickListener(OnTopLineViewClickListener listener){
        this.mListener = listener;
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so the handler does not hold the view strongly; once the view is
         * collected, messages are ignored.
         */
        private WeakReference<TopLineView> mRef;

        public MyHandler(TopLineView activity) {
            mRef = new WeakReference<TopLineView>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TopLineView activity = mRef.get();
            if (activity != null) {
                activity.showNextView();
            }
        }
    }

    private class MyTask extends TimerTask{
        @Override
        public void run() {
            // Runs on the timer thread, so it only posts a message and leaves the view work to the
            // handler.
            if (myHandler != null && mIsAutoLoop) {
                myHandler.sendEmptyMessage(MSG_TIMER);
            }
        }
    }


    public interface OnTopLineViewClickListener {
        void onTopLineViewClick(String url);
    }
}
