/*
 * Shows a horizontal row of six image cards from one inflated layout and reports taps together
 * with the data item behind the tapped card. initView collects the six image views in a fixed
 * order. setData loads images into them by matching list index. onClick maps a tapped view back to
 * the same index in the last data list before calling the registered listener. Taps before
 * setData, or on cards with no matching item, are dropped.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.IndexNavigationCardViewItem;

import java.util.ArrayList;
import java.util.List;

public class IndexNavigationCardView extends LinearLayout implements View.OnClickListener {
    private onIndexNavigationCardViewClickListener mListener;

    /**
     * Card views in the order card_1 to card_6; a card's index here is the index of the data item
     * it shows and reports.
     */
    private List<View> mItemViewList;
    /**
     * Last list given to setData, held by reference rather than copied, so onClick reads its
     * current contents.
     */
    private List<IndexNavigationCardViewItem> mData;

    public IndexNavigationCardView(Context context) {
        super(context);
        initView(context, null);
    }

    public IndexNavigationCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IndexNavigationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        mItemViewList = new ArrayList<>();

        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below find the six cards; each is cast to ImageView, so the layout must declare
        // them as images.
        LayoutInflater.from(context).inflate(R.layout.layout_index_navigation_card_view, this);
        View view = null;
        ImageView imageView = null;
        view = findViewById(R.id.index_navigation_card_1);
        imageView = (ImageView)view;
        view.setOnClickListener(this);
        mItemViewList.add(imageView);

        view = findViewById(R.id.index_navigation_card_2);
        imageView = (ImageView)view;
        view.setOnClickListener(this);
        mItemViewList.add(imageView);

        view = findViewById(R.id.index_navigation_card_3);
        imageView = (ImageView)view;
        view.setOnClickListener(this);
        mItemViewList.add(imageView);

        view = findViewById(R.id.index_navigation_card_4);
        imageView = (ImageView)view;
        view.setOnClickListener(this);
        mItemViewList.add(imageView);

        view = findViewById(R.id.index_navigation_card_5);
        imageView = (ImageView)view;
        view.setOnClickListener(this);
        mItemViewList.add(imageView);

        view = findViewById(R.id.index_navigation_card_6);
        imageView = (ImageView)view;
        view.setOnClickListener(this);
        mItemViewList.add(imageView);
    }

    @Override
    public void onClick(View v) {
        // indexOf yields -1 for any view that is not one of the six registered cards, otherwise 0
        // to 5.
        int index = mItemViewList.indexOf(v);
        if (index != -1 && mData != null && index < mData.size() && mListener != null) {

            mListener.onIndexNavigationCardViewItemClick(v, mData.get(index));
        }
    }

    public void setData(List<IndexNavigationCardViewItem> data) {
        mData = data;

        // Binds only the first min(data.size(), 6) entries: with 4 items cards 5 and 6 keep
        // whatever image they had, and with 8 items the last two are ignored.
        for (int i = 0; i < data.size() && i < mItemViewList.size(); i++) {
            View itemView = mItemViewList.get(i);
            IndexNavigationCardViewItem item = data.get(i);

            if (itemView != null && itemView instanceof ImageView) {
                GlideApp.with(itemView.getContext())
                        .load(item.getImage())
                        .into(((ImageView) itemView));
            }
        }
    }

    public void setOnIndexNavigationCardViewClickListener(onIndexNavigationCardViewClickListener listener) {
        mListener = listener;
    }

    public interface onIndexNavigationCardViewClickListener {
        public void onIndexNavigationCardViewItemClick(View v, IndexNavigationCardViewItem item);
    }
}
