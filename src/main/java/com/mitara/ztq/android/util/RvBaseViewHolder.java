package com.mitara.ztq.android.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that reports clicks on its row, and on any child view it registers itself
 * on, to the adapter's listener with the clicked view and the adapter position.
 */
public class RvBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final innerOnItemClickListener mListener;

    /**
     * listener may be null (the list footer); such a holder ignores clicks.
     */
    public RvBaseViewHolder(View itemView, innerOnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface innerOnItemClickListener {
        void onItemClick(View v, int position);
    }
}
