/*
 * Adds a click listener to each bound row that makes that row the choice, so the old and new rows
 * are redrawn.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ChoiceRvAdapter whose items become the chosen one when tapped.
 */
public abstract class AutoChoiceRvAdapter extends ChoiceRvAdapter {

    @Override
    public void onBindViewHolder(final RvHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so a moved row still selects itself.
                // NO_POSITION during removal is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    setChoicePosition(pos);
                }
            }
        });
    }
}
