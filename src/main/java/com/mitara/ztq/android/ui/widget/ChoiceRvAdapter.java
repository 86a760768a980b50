/*
 * Keeps one chosen index, starting at NO_POSITION, meaning nothing is chosen. setChoicePosition
 * notifies the old and new rows so rebinding updates their selected state.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.v7.widget.RecyclerView;

/**
 * RvAdapter with one chosen position; the chosen item's view is shown selected.
 */
public abstract class ChoiceRvAdapter extends RvAdapter {

    private int mChoicePosition = RecyclerView.NO_POSITION;

    public int getChoicePosition() {
        return mChoicePosition;
    }

    public void setChoicePosition(int position) {
        int old = mChoicePosition;
        mChoicePosition = position;
        // NO_POSITION on either side is skipped, so clearing a choice only redraws the row that
        // was chosen.
        if (old != RecyclerView.NO_POSITION) {
            notifyItemChanged(old);
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        // The selected state is set before RvAdapter's own binding runs.
        holder.itemView.setSelected(position == mChoicePosition);
        super.onBindViewHolder(holder, position);
    }
}
