package com.mitara.ztq.android.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item touch listener that turns taps and long presses on a RecyclerView's rows into
 * onItemClick / onItemLongClick with the row's holder. Override the ones needed.
 */
public class OnRvItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // Built on first use, because the listener is created without a Context.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent ev) {
                            RecyclerView.ViewHolder holder = holderAt(rv, ev);
                            if (holder != null) {
                                onItemClick(holder);
                            }
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent ev) {
                            RecyclerView.ViewHolder holder = holderAt(rv, ev);
                            if (holder != null) {
                                onItemLongClick(holder);
                            }
                        }
                    });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    // The holder of the row under the touch, or null when none or it is no longer in the adapter.
    private static RecyclerView.ViewHolder holderAt(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        return holder.getAdapterPosition() == RecyclerView.NO_POSITION ? null : holder;
    }
}
