/*
 * Lists brands, each cell holding a logo, name, description and a horizontal list of that brand's
 * goods. Each holder builds its own inner RecyclerView with its own B2_BrandGoodsListAdapter, and
 * binding hands the brand's goods list to that adapter. A tap on an inner goods cell opens the
 * goods detail activity with the tapped item serialized to JSON. The holder registers itself as
 * the click listener for the more and share views.
 */
package com.mitara.ztq.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.widget.BrandListDecoration;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvBaseExAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;
import com.mitara.ztq.android.util.RvBrandOnItemClickListener;
import com.mitara.ztq.android.util.RvOnItemClickListener;

/**
 * B2_BrandListAdapter
 *
 */
public class B2_BrandListAdapter extends RvBaseExAdapter<BrandGoodsData, B2_BrandListAdapter.B2_BrandListViewHolder> {
    /**
     * The activity is kept twice, once as a Context for building views and once as an Activity for
     * starting the detail screen.
     */
    protected final Context mContext;
    protected final Activity mActivity;
    /**
     * The brand click listener is only stored here and returned by its getter; the code shown does
     * not use it further.
     */
    private RvBrandOnItemClickListener<BrandGoodsData> mBrandOnRvItemClickListener;
    public B2_BrandListAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
        mContext = activity;
    }

    public void setRvBrandOnItemClickListener(RvBrandOnItemClickListener<BrandGoodsData> rvOnItemClickListener) {
        mBrandOnRvItemClickListener = rvOnItemClickListener;
    }

    public RvBrandOnItemClickListener getBrandOnRvItemClickListener() {
        return mBrandOnRvItemClickListener;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_b2_brand_list_cell, viewGroup, false);
    }

    /**
     * The view type is ignored, because onBindItemViewType reports a single type.
     */
    @Override
    public B2_BrandListViewHolder onCreateHolder(View view, int viewType,RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
        return new B2_BrandListViewHolder(view,mInnerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B2_BrandListViewHolder viewHolder,int viewType, int position, BrandGoodsData item) {

        // The brand picture is loaded with Glide, and the loading drawable is shown until it
        // arrives.
        GlideApp.with(viewHolder.image.getContext())
                .load(item.getBrandPic())
                .placeholder(R.drawable.loading)
                .into(viewHolder.image);

        viewHolder.name.setText(item.getBrandName());
        viewHolder.description.setText(item.getDescription());

        // When the goods list is null, the inner list is hidden, as it is for an empty list.
        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // Setting new data and then calling notifyDataSetChanged makes the inner list
                // redraw with this brand's goods in place of the goods from the row the holder
                // last showed.
                viewHolder.listAdapter.setAdapterData(item.getGoodsList());
                viewHolder.listAdapter.notifyDataSetChanged();
            }
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Every position returns 0, so all rows share one cell layout and one holder type.
     */
    @Override
    public int onBindItemViewType(int position) {
        return 0;
    }

    /**
     * The inner holder class reaches the adapter's context and activity through
     * B2_BrandListAdapter.this.
     */
    class B2_BrandListViewHolder extends RvBaseViewHolder {

        public ImageView image;
        public TextView name;
        public TextView description;
        public LinearLayout more;
        public FrameLayout share;
        public B2_BrandGoodsListAdapter listAdapter;
        public RecyclerView recyclerView;

        public B2_BrandListViewHolder(View view, RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
            super(view, mInnerOnItemClickListener);

            image = view.findViewById(R.id.brand_list_cell_image);
            name = view.findViewById(R.id.brand_list_cell_name);
            description =  view.findViewById(R.id.brand_list_cell_description);
            more =  view.findViewById(R.id.brand_list_cell_more_layout);
            // The holder itself receives clicks from the more layout and the share button.
            more.setOnClickListener(this);
            share =  view.findViewById(R.id.brand_list_cell_button_share);
            share.setOnClickListener(this);

            recyclerView = itemView.findViewById(R.id.brand_list_cell_goodslist);
            // A horizontal, non-reversed layout lets each brand's goods scroll sideways within its
            // row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(B2_BrandListAdapter.this.mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The decoration is added once in the constructor. Adding it on each bind would stack
            // another decoration every time a holder is recycled.
            recyclerView.addItemDecoration(new BrandListDecoration(B2_BrandListAdapter.this.mContext,R.dimen.brand_goods_decoration_width));
            recyclerView.setHasFixedSize(true);
            // Turning off nested scrolling keeps the inner list from feeding its scroll into the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            // Each holder owns its inner adapter, so rows never share goods data.
            listAdapter = new B2_BrandGoodsListAdapter(B2_BrandListAdapter.this.mContext);
            recyclerView.setAdapter(listAdapter);
            //设置商品点击事件
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View v, int position,CategoryGoods item) {
                    // The tapped goods item is passed to the detail screen as a JSON string built
                    // by JsonUtils.
                    B3_GoodsDetailActivity.start(B2_BrandListAdapter.this.mActivity,JsonUtils.toJson(item));
                }
            });
        }
    }
}
