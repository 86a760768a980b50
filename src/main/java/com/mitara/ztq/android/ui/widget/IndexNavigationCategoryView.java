/*
 * Builds a fixed grid of ten category cells, in two rows of five, and binds a category list to
 * them by position. init creates the empty cells once. setData fills in the icon and title for the
 * leading items and attaches the click handler only to the cells it bound. onClick and
 * getButtonView both map between a cell and its item through the index shared by mItemViewList and
 * mData.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.IndexNavigationCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class IndexNavigationCategoryView extends LinearLayout implements View.OnClickListener {
    private static final int COLUMN_NUM = 5;
    private static final int ROW_NUM = 2;

    private Context mContext;
    /**
     * Cells in row-major order: row 0 holds indices 0 to 4, row 1 holds 5 to 9.
     */
    private List<View> mItemViewList;
    private List<IndexNavigationCategoryItem> mData;
    private onIndexNavigationCategoryViewClickListener mListener;

    public IndexNavigationCategoryView(Context context) {
        super(context);
        init(context, null);
    }

    public IndexNavigationCategoryView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IndexNavigationCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(VERTICAL);
        mItemViewList = new ArrayList<>();

        LinearLayout layout = null;
        for (int i = 0; i < ROW_NUM; i++) {
            layout = new LinearLayout(mContext);
            layout.setOrientation(HORIZONTAL);

            for (int j = 0; j < COLUMN_NUM; j++) {
                // Inflating with attachToRoot false only borrows the row's layout params; the
                // explicit addView below attaches the cell with weight 1 and WRAP_CONTENT width,
                // so the five cells share the row's spare width equally.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_b2_index_navigation_category_view_cell, layout, false);
                layout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
                mItemViewList.add(view);
            }

            addView(layout);
        }
    }

    public void setOnIndexNavigationCategoryViewClickListener(onIndexNavigationCategoryViewClickListener listener) {
        mListener = listener;
    }

    public void setData(List<IndexNavigationCategoryItem> data) {
        mData = data;

        // Example: seven items fill cells 0 to 6, so row 1 shows two bound cells; cells 7 to 9
        // stay blank and, unless an earlier call bound them, never get a click listener.
        for (int i = 0; i < data.size() && i < mItemViewList.size(); i++) {
            View itemView = mItemViewList.get(i);
            IndexNavigationCategoryItem item = data.get(i);

            if (itemView != null) {

                ImageView imageView = itemView.findViewById(R.id.b2_index_navigation_category_view_cell_image);
                if (imageView != null) {
                    GlideApp.with(imageView.getContext())
                            .load(item.getIcon())
                            .into(imageView);
                }

                TextView textView = itemView.findViewById(R.id.b2_index_navigation_category_view_cell_name);
                if (textView != null) {
                    textView.setText(item.getTitle());
                }

                itemView.setOnClickListener(this);
            }
        }
    }

    /**
     * Returns the bound cell whose item's search key has the same characters as key, scanning only
     * indices that have both a cell and an item; returns null if none matches or setData has not
     * run.
     */
    public View getButtonView(String key) {

        if (mItemViewList != null && mData != null) {
            for (int i = 0; i < mData.size() && i < mItemViewList.size(); i++) {
                View itemView = mItemViewList.get(i);
                IndexNavigationCategoryItem item = mData.get(i);

                if (itemView != null && item != null && item.getKeyForSearch().contentEquals(key)) {
                    return itemView;
                }
            }
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        int index = mItemViewList.indexOf(v);
        // Cells only get this listener in setData, so mData is set by the time a click arrives;
        // the size check drops cells still listening from a longer earlier list.
        if (index != -1 && index < mData.size() && mListener != null) {
            mListener.onIndexNavigationCategoryViewItemClick(v, mData.get(index));
        }
    }

    public interface onIndexNavigationCategoryViewClickListener {
        public void onIndexNavigationCategoryViewItemClick(View v, IndexNavigationCategoryItem item);
    }
}
