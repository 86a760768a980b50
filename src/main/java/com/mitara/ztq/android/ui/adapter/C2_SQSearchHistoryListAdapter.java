/*
 * Shows past search keywords as a list of cells, each with the keyword text and a clear icon.
 * onBindHolder stores each row's keyword as the tag of its clear icon and points that icon's click
 * at this adapter. onClick reads the tag back and passes the keyword to the listener set through
 * setOnClearHistoryItemListener.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class C2_SQSearchHistoryListAdapter extends RvBaseAdapter<String, C2_SQSearchHistoryListAdapter.C2_SQSearchHistoryListViewHolder> implements View.OnClickListener{

    /**
     * Callback for removing one history entry. It receives the keyword text of the cell whose
     * clear icon was pressed.
     */
    public interface onClearHistoryItemListener {
        void onClearHistoryItem(String keyword);
    }

    private onClearHistoryItemListener mListener;

    public C2_SQSearchHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_c2_search_history_list_cell, parent, false);
    }

    @Override
    public C2_SQSearchHistoryListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new C2_SQSearchHistoryListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(C2_SQSearchHistoryListViewHolder holder, int viewType, String item) {
        holder.name.setText(item);
        // Holders are reused for other rows, so the tag is reset on every bind to keep the click
        // tied to the keyword now shown. One shared listener, this adapter, serves every cell.
        holder.clearButton.setTag(item);
        holder.clearButton.setOnClickListener(this);
    }

    class C2_SQSearchHistoryListViewHolder extends RvBaseViewHolder {

        public TextView name;
        public ImageView clearButton;

        public C2_SQSearchHistoryListViewHolder(View view, innerOnItemClickListener listener) {
            super(view, listener);
            name = view.findViewById(R.id.search_history_list_cell_keyword);
            clearButton = view.findViewById(R.id.search_history_list_cell_clear);
        }
    }

    public void setOnClearHistoryItemListener(onClearHistoryItemListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the clear icon is wired to this listener, so the ImageView check picks it out. A
        // missing or non-String tag, or no listener set, drops the click silently.
        if(view instanceof ImageView) {
            Object o = view.getTag();
            if(o == null || !(o instanceof String))
                return;
            if(mListener != null) {
                mListener.onClearHistoryItem((String) o);
            }
        }
    }
}
