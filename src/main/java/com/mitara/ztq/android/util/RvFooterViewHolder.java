/*
 * Holder for the list footer row: it looks up the loading panel, the no-more-data panel and the
 * progress bar in the footer layout, and RvBaseExAdapter toggles the two panels' visibility when
 * binding.
 */
package com.mitara.ztq.android.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mitara.ztq.android.R;

/**
 * ViewHolder: RecycleView 集成
 */
public class RvFooterViewHolder extends RvBaseViewHolder {

    public LinearLayout mLoadingView;
    public LinearLayout mNoMoreDataView;
    public ProgressBar mProgressBar;

    public RvFooterViewHolder(View itemView, innerOnItemClickListener listener) {
        super(itemView, listener);
        mLoadingView = (LinearLayout)itemView.findViewById(R.id.list_footer_loading);
        mNoMoreDataView = (LinearLayout)itemView.findViewById(R.id.list_footer_no_more_data);
        mProgressBar = (ProgressBar)itemView.findViewById(R.id.progressbar);
    }
}
