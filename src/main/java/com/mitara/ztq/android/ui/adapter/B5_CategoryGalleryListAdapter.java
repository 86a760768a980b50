/*
 * Renders a list of categories where every row shows the category name plus a suffix and, below
 * it, a three-column staggered grid of that category's subcategories. Each row holder builds its
 * own B5_CategorySubItemListAdapter once, and onBindHolder only swaps that adapter's data. A tap
 * on a grid item opens B2_GoodsListActivity for that subcategory, started from the Activity stored
 * by the constructor.
 */
package com.mitara.ztq.android.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.SubCategory;
import com.mitara.ztq.android.ui.activity.B2_GoodsListActivity;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;
import com.mitara.ztq.android.util.RvOnItemClickListener;

public class B5_CategoryGalleryListAdapter
        extends RvBaseAdapter<Category, B5_CategoryGalleryListAdapter.B5_CategoryGalleryListViewHolder>
{

    /**
     * Used by the click handler of every row to start B2_GoodsListActivity.
     */
    private Activity mActivity;

    public B5_CategoryGalleryListAdapter(Activity activity)
    {
        super(activity);

        mActivity = activity;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b5_category_sublist_gallery_cell, parent, false);
    }

    @Override
    public B5_CategoryGalleryListViewHolder onCreateHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
    {
        return new B5_CategoryGalleryListViewHolder(rootView, innerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B5_CategoryGalleryListViewHolder holder, int position, Category category)
    {

        // 设置标题
        holder.subject.setText(category.getCategory_name() + mContext.getString(R.string.category_page_name_suffix));

        // 填充列表数据
        if (category.getGoodCatesTwo() != null) {
            // The nested adapter belongs to the holder and outlives the row, so on each bind it is
            // handed the new category's list and told to redraw fully.
            holder.itemListAdapter.setAdapterData(category.getGoodCatesTwo());
            holder.itemListAdapter.notifyDataSetChanged();
            // Shown again here because an earlier bind of this recycled holder may have hidden the
            // grid.
            holder.itemListView.setVisibility(View.VISIBLE);
        } else {
            // No subcategories: hide the grid so a recycled row shows none from its previous bind.
            holder.itemListView.setVisibility(View.GONE);
        }
    }


    class B5_CategoryGalleryListViewHolder extends RvBaseViewHolder
    {

        // 主题分类标题
        public TextView subject;
        // 子商品项目
        public RecyclerView itemListView;
        /**
         * Created once per holder in the constructor and reused across all its binds.
         */
        public B5_CategorySubItemListAdapter itemListAdapter;

        /**
         * Sets up the nested grid once: its layout manager, adapter and click listener stay fixed
         * for the holder's lifetime.
         */
        public B5_CategoryGalleryListViewHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
        {
            super(rootView, innerOnItemClickListener);

            // 主题标题
            subject = (TextView) rootView.findViewById(R.id.b5_category_sublist_gallery_cell_subject);

            // 子列表设置
            itemListView = (RecyclerView) rootView.findViewById(R.id.b5_category_sublist_gallery_cell_list);
            // 使用网格模式
            itemListView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            // 配置子视图
            itemListAdapter = new B5_CategorySubItemListAdapter(rootView.getContext());
            // 关掉其可滚动性，交由Recycleview管理
            itemListView.setNestedScrollingEnabled(false);

            itemListView.setAdapter(itemListAdapter);
            // The holder is an inner, non-static class, so this listener can reach the outer
            // adapter's mActivity.
            itemListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<SubCategory>()
            {
                @Override
                public void onRvItemClick(View view, int position, SubCategory itemData)
                {
                    // The subcategory name is passed twice, along with its id and the fixed value
                    // 2.
                    B2_GoodsListActivity.start(mActivity, itemData.getName(), itemData.getCategory_id(), itemData.getName(), 2);
                }
            });
        }
    }

}
