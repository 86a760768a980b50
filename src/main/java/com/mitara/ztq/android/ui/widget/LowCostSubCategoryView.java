/*
 * Lays out a horizontal strip of sub-category cells, one per list item, separated by thin divider
 * lines, and reports which item was tapped. setData clears and rebuilds the whole strip on each
 * call, so n items give n cells and n − 1 dividers. Each cell carries its item as a view tag, and
 * onClick reads the tag back instead of keeping a separate list.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.UltraLowCostSubCategory;
import com.mitara.ztq.android.util.AndroidUtils;

import java.util.List;

public class LowCostSubCategoryView extends LinearLayout implements View.OnClickListener{
    private onLowCostSubCategoryClickListener mListener;
    private Context mContext;

    public LowCostSubCategoryView(Context context) {
        this(context, null);
    }

    public LowCostSubCategoryView(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LowCostSubCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    public void setData(List<UltraLowCostSubCategory> data) {
        // Clearing first keeps repeated calls from stacking old cells and dividers alongside the
        // new ones.
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            UltraLowCostSubCategory item = data.get(i);
            if (i > 0) {
                addDividerLine();
            }
            View view = addChildView();
            bindView(view, item);
        }
    }

    public void setClickListener(onLowCostSubCategoryClickListener listener) {
        mListener = listener;
    }

    private void addDividerLine() {
        View view = new View(mContext);
        view.setBackgroundColor(Color.parseColor("#f1f1f1"));
        // Width comes from AndroidUtils.toPx(1) and height matches the strip, so the divider is a
        // full-height vertical line between cells.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams((int)AndroidUtils.toPx(1), LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        addView(view, params);
    }

    private View addChildView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_e2_lowcost_subcategory_cell, this, false);
        // Weight 1 on root's LinearLayout params lets the cells share the strip's width; the cast
        // needs root's params to be LinearLayout.LayoutParams.
        addView(view);

        FrameLayout root = view.findViewById(R.id.root);
        LayoutParams params = (LayoutParams) root.getLayoutParams();
        params.weight = 1;
        root.setLayoutParams(params);

        return view;
    }

    private void bindView(View view, UltraLowCostSubCategory item) {
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(item.getImageResource());

        title.setText(item.getName());
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse, so
        // item colors must be in a form it accepts, such as #RRGGBB.
        title.setTextColor(Color.parseColor(item.getTitleColor()));
        desc.setText(item.getDesc());
        view.setBackgroundColor(Color.parseColor(item.getBgColor()));
        view.setTag(item);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            Object obj = v.getTag();
            if (obj instanceof UltraLowCostSubCategory) {
                // The callback receives this whole strip, not the tapped cell; the category comes
                // from the tag set in bindView.
                mListener.onLowCostSubCategoryClick(this, (UltraLowCostSubCategory) obj);
            }
        }
    }

    public interface onLowCostSubCategoryClickListener {
        public void onLowCostSubCategoryClick(LowCostSubCategoryView view, UltraLowCostSubCategory category);
    }
}
