/*
 * Shows share pictures as cells, each with an image, a selection checkbox and a flag shown only
 * for pictures that carry a QR code. Tapping a checkbox writes the new state into the matching
 * GoodsShareImageItem in the adapter's list. It then reports the index and state to the
 * CheckedChangedListener, if one is set.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.GoodsShareImageItem;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class D2_ShareEditSharePictureListAdapter extends RvBaseAdapter<GoodsShareImageItem, D2_ShareEditSharePictureListAdapter.D2_ShareEditSharePictureListViewHolder> implements View.OnClickListener{

    /**
     * Receives the list index of the tapped picture and its new checked state.
     */
    public interface CheckedChangedListener {
        void onCheckedChanged(int index, boolean checked);
    }

    private final List<String> mCheckedImages = new ArrayList<>();

    public D2_ShareEditSharePictureListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_d2_share_edit_share_picture_list_cell, parent, false);
    }

    @Override
    public D2_ShareEditSharePictureListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new D2_ShareEditSharePictureListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(D2_ShareEditSharePictureListViewHolder holder, int position, GoodsShareImageItem item) {
        GlideApp.with(holder.image.getContext())
                .load(item.getUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.checkBox.setChecked(item.isSelected());
        // The position is stored as the tag so onClick can find the item. It is reset on every
        // bind because holders are reused across rows.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);

        // Both branches set visibility, so a recycled cell never keeps the flag state of its
        // previous row.
        if(item.isWithQRCode()) {
            holder.flag.setVisibility(View.VISIBLE);
        } else {
            holder.flag.setVisibility(View.GONE);
        }
    }

    class D2_ShareEditSharePictureListViewHolder extends RvBaseViewHolder {

        public ImageView image;
        public CheckBox checkBox;
        public TextView flag;

        public D2_ShareEditSharePictureListViewHolder(View view, innerOnItemClickListener listener) {
            super(view, listener);

            image = view.findViewById(R.id.share_edit_share_picture_list_cell_image);
            checkBox = view.findViewById(R.id.share_edit_share_picture_list_cell_checkbox);
            flag = view.findViewById(R.id.share_edit_share_picture_list_cell_flag);
        }
    }

    @Override
    public void onClick(View view) {
        if(view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            // A CheckBox toggles its state before the click listener runs, so isChecked already
            // gives the new value.
            final boolean checked = checkBox.isChecked();
            final Object object = checkBox.getTag();
            if(object instanceof Integer) {
                final int index = (int)object;
                // The range check drops clicks whose stored position no longer fits the list, for
                // example a tag of 5 after the list shrank to 3 items.
                if(index >= 0 && index < mList.size()) {
                    mList.get(index).setSelected(checked);
                    // The item is updated before the listener is told, so a listener that reads
                    // the list sees the new selection.
                    notifyCheckedChanged(index, checked);
                }
            }
        }
    }

    private void notifyCheckedChanged(int index, boolean checked) {
        if(mListener != null) {
            mListener.onCheckedChanged(index, checked);
        }
    }

    /**
     * Optional. When it is null, taps still change the items' selection but nothing is notified.
     */
    private CheckedChangedListener mListener;

    public void setCheckChangedListener(CheckedChangedListener listener) {
        mListener = listener;
    }
}
