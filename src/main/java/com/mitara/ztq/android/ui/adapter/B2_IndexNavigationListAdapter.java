/*
 * Shows a list of navigation sections in a RecyclerView, one cell per IndexNavigationItem, using
 * one of nine cell layouts picked from the item's layoutType string. getItemViewType maps that
 * string to a view type, and onCreateViewHolder inflates the matching layout. Each holder's
 * constructor wires a nested RecyclerView, its child adapter and the route taken when a child item
 * is tapped. onBindViewHolder hands each cell to a per-type bind method, which fills the header,
 * stores click data as view tags and pushes the item's sub-list into the child adapter. Header
 * colours depend on the item's position with earlier "activity" cells left out. Every header
 * "more" button and activity image shares this adapter's onClick, which reads those tags back to
 * decide which screen to start.
 */
package com.mitara.ztq.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.Brand;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.model.IndexNavigationItem;
import com.mitara.ztq.android.ui.activity.B2_BrandListActivity;
import com.mitara.ztq.android.ui.activity.B2_GoodsListActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.B6_EditorRecommendActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.ListMultiColumnDecoration;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the click listener for the views it binds, so there is one listener instance
 * for all cells. onClick tells the cases apart by the view's class and by the tags the bind
 * methods stored, not by which cell the view belongs to.
 */
public class B2_IndexNavigationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These nine view-type ids are the only values getItemViewType can return, and
     * onCreateViewHolder and onBindViewHolder switch on them. They must stay distinct. ROWSLIDE
     * (0) is also the fallback type for an unrecognised layoutType.
     */
    private static final int VIEW_TYPE_ROWSLIDE = 0;
    private static final int VIEW_TYPE_THREECOLUMN = 1;
    private static final int VIEW_TYPE_SINGLECOULUMN = 2;
    private static final int VIEW_TYPE_BRAND = 3;
    private static final int VIEW_TYPE_TWOCOLUMN = 4;
    private static final int VIEW_TYPE_RECOMMENDSLIDE = 5;
    private static final int VIEW_TYPE_ACTIVITY = 6;
    private static final int VIEW_TYPE_VIDEO = 7;
    private static final int VIEW_TYPE_BIGCOUPON = 8;

    /**
     * Both fields hold the same Activity passed to the constructor. mContext is used for inflating
     * layouts, layout managers, decorations and child adapters, and mActivity is the argument
     * given to the various start(...) calls that open new screens.
     */
    protected final Activity mActivity;
    protected final Context mContext;

    /**
     * This is the adapter's own list, filled only by setAdapterData. Positions here are the
     * positions RecyclerView asks about, and getRealPosition scans it from index 0 on every header
     * bind.
     */
    private final List<IndexNavigationItem> mList;
    private int nActivityCount = 0;

    public B2_IndexNavigationListAdapter(Activity activity) {
        mActivity = activity;
        mContext = activity;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the contents instead of appending: the list is cleared, then every element of the
     * argument is added, so later adds or removes on the caller's list do not change this adapter.
     * No change notification is sent here, so the caller has to call notifyDataSetChanged (or
     * similar) afterwards for the RecyclerView to show the new items. Passing null makes
     * ArrayList.addAll throw NullPointerException after the list has already been cleared.
     */
    public void setAdapterData(List<IndexNavigationItem> abc) {
        mList.clear();
        mList.addAll(abc);
    }

    /**
     * Each branch inflates a different layout and wraps it in the matching holder. The holder's
     * constructor does the one-time work (finding views, creating the nested layout manager, child
     * adapter and click route), so binding can later reuse all of it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ROWSLIDE:
                return new RowSlideViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_rowslide, parent, false));
            case VIEW_TYPE_THREECOLUMN:
                return new ThreeColumnViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_threecolumn, parent, false));
            case VIEW_TYPE_SINGLECOULUMN:
                return new SingleColumnViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_singlecolumn, parent, false));
            case VIEW_TYPE_BRAND:
                return new BrandViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_brand, parent, false));
            case VIEW_TYPE_TWOCOLUMN:
                return new TwoColumnViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_twocolumn, parent, false));
            case VIEW_TYPE_RECOMMENDSLIDE:
                return new RecommendSlideViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_recommendslide, parent, false));
            case VIEW_TYPE_ACTIVITY:
                return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_activity, parent, false));
            case VIEW_TYPE_VIDEO:
                return new VideoViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_video, parent, false));
            case VIEW_TYPE_BIGCOUPON:
                return new BigCouponViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.layout_b2_index_navigation_list_cell_bigcoupon, parent, false));
            // getItemViewType only yields the nine constants above, so this branch is not reached
            // for types produced by this adapter.
            default:
                return null;
        }
    }

    /**
     * The view type is worked out again from the item at this position, and the instanceof checks
     * guard each cast. If the holder's class does not match the type, the cell is left unbound
     * instead of failing with a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        IndexNavigationItem item = mList.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ROWSLIDE:
                if(hold instanceof RowSlideViewHolder)
                {
                    onBindViewHolderRowSlide((RowSlideViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_THREECOLUMN:
                if(hold instanceof ThreeColumnViewHolder)
                {
                    onBindViewHolderThreeColumn((ThreeColumnViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_SINGLECOULUMN:
                if(hold instanceof SingleColumnViewHolder)
                {
                    onBindViewHolderSingleColumn((SingleColumnViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_BRAND:
                if(hold instanceof BrandViewHolder)
                {
                    onBindViewHolderBrand((BrandViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_TWOCOLUMN:
                if(hold instanceof TwoColumnViewHolder)
                {
                    onBindViewHolderTwoColumn((TwoColumnViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_RECOMMENDSLIDE:
                if(hold instanceof RecommendSlideViewHolder)
                {
                    onBindViewHolderRecommendSlide((RecommendSlideViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_ACTIVITY:
                if(hold instanceof ActivityViewHolder)
                {
                    onBindViewHolderActivity((ActivityViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_VIDEO:
                if(hold instanceof VideoViewHolder)
                {
                    onBindViewHolderVideo((VideoViewHolder)hold, item, position);
                }
                break;
            case VIEW_TYPE_BIGCOUPON:
                if(hold instanceof BigCouponViewHolder)
                {
                    onBindViewHolderBigCoupon((BigCouponViewHolder)hold, item, position);
                }
                break;
        }
    }

    /**
     * Fills the header, stores the data the "more" button's click needs, then shows or hides the
     * horizontal goods row. Every header-style bind method except the brand and activity ones
     * repeats this same sequence, so a change to the header or tag logic has to be made in all of
     * them.
     */
    private void onBindViewHolderRowSlide(RowSlideViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        // Example: for items [rowSlide, activity, rowSlide], the second rowSlide is at position 2,
        // but one "activity" item comes before it, so adjPos is 1 and it gets the second title
        // background and "more" drawable.
        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        // The three tags are set again on every bind because holders are recycled. If they were
        // skipped, a reused button would keep the previous item's flag, key or title. The flag is
        // stored boxed, and onClick only acts on it when it is an Integer.
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        // When the flag is 1, the key tag holds a URL that onClick opens in W1_WebActivity. Any
        // other value stores the search key, which onClick maps to a list screen together with the
        // name tag.
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        // The same listener is set on every bind. Setting it again on a recycled view just
        // replaces the old one, so listeners do not pile up.
        holder.more.setOnClickListener(this);

        // An empty or missing list hides the nested row. Data is pushed to the nested adapter,
        // followed by a full refresh, only when there are items.
        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getGoodsList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same header and tag sequence as the row-slide cell. The goods list here goes into a
     * three-span staggered grid instead of a horizontal row.
     */
    private void onBindViewHolderThreeColumn(ThreeColumnViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        // A null or empty goods list hides the grid but leaves the header visible, so the section
        // still shows with its title and "more" button.
        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getGoodsList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same header, tag and goods-list sequence, feeding a vertical single-column list.
     */
    private void onBindViewHolderSingleColumn(SingleColumnViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getGoodsList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The brand layout has no background image and its button gets no colour, so getRealPosition
     * is not called here. This item still counts in the adjusted positions of later cells, because
     * only "activity" items are skipped. For example, with [rowSlide, activity, brandSlide,
     * twoRow], the twoRow cell gets adjPos 2 and the third colour, and the brand cell uses up
     * index 1 without showing it.
     */
    private void onBindViewHolderBrand(BrandViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        // Reads the brand list instead of the goods list. Null or empty hides the horizontal row,
        // and otherwise the brands are copied into the child adapter and fully refreshed.
        if(item.getBrandList() != null) {
            if (item.getBrandList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getBrandList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same header and tag sequence. Goods go into a two-span staggered grid.
     */
    private void onBindViewHolderTwoColumn(TwoColumnViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getGoodsList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * This type takes its sub-list from the item's promotion list. Taps on those entries open
     * their goods-list URL (see RecommendSlideViewHolder), not a goods detail screen.
     */
    private void onBindViewHolderRecommendSlide(RecommendSlideViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        if(item.getPromotionList() != null) {
            if (item.getPromotionList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getPromotionList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * An activity cell is just an image loaded through Glide from the item's icon. It has no
     * header, title, colour index or nested list.
     */
    private void onBindViewHolderActivity(ActivityViewHolder holder, IndexNavigationItem item, int position) {
        GlideApp.with(holder.image.getContext())
                .load(item.getIcon())
                .into(holder.image);
        // Only the key tag is set, holding the item's URL. onClick reaches these views through its
        // ImageView branch, which never reads the flag or name tags.
        holder.image.setTag(R.id.index_more_key, item.getUrl());
        holder.image.setOnClickListener(this);
    }

    /**
     * Same header, tag and goods-list sequence, feeding the horizontal video row.
     */
    private void onBindViewHolderVideo(VideoViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getGoodsList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same header, tag and goods-list sequence, feeding the vertical big-coupon list.
     */
    private void onBindViewHolderBigCoupon(BigCouponViewHolder holder, IndexNavigationItem item, int position) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getDesc());

        int adjPos = getRealPosition(position);
        holder.background.setImageResource(getTitleBackground(adjPos));
        holder.more.setBackgroundResource(getButtonMoreBackground(adjPos));
        holder.more.setTag(R.id.index_more_isweb, item.getIsWeb());
        if (item.getIsWeb() == 1) {
            holder.more.setTag(R.id.index_more_key, item.getUrl());
        } else {
            holder.more.setTag(R.id.index_more_key, item.getKeyForSearch());
        }
        holder.more.setTag(R.id.index_more_name, item.getTitle());
        holder.more.setOnClickListener(this);

        if(item.getGoodsList() != null) {
            if (item.getGoodsList().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.listAdapter.setAdapterData(item.getGoodsList());
                holder.listAdapter.notifyDataSetChanged();
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the item's layoutType string to a view-type id with a string switch. The strings must
     * match exactly, including case. Example: "threeRow" gives VIEW_TYPE_THREECOLUMN (1), and
     * "columnSlide" gives VIEW_TYPE_SINGLECOULUMN (2).
     */
    @Override
    public int getItemViewType(int position) {
        // Any layoutType not listed below leaves this default in place, so such an item is drawn
        // as a row-slide cell.
        int viewType = VIEW_TYPE_ROWSLIDE;
        IndexNavigationItem item = mList.get(position);
        String type = item.getLayoutType();
        // A Java switch on a null String throws NullPointerException, so every item needs a
        // non-null layoutType.
        switch (type) {
            case "rowSlide":
                viewType = VIEW_TYPE_ROWSLIDE;
                break;
            case "threeRow":
                viewType = VIEW_TYPE_THREECOLUMN;
                break;
            case "columnSlide":
                viewType = VIEW_TYPE_SINGLECOULUMN;
                break;
            case "brandSlide":
                viewType = VIEW_TYPE_BRAND;
                break;
            case "twoRow":
                viewType = VIEW_TYPE_TWOCOLUMN;
                break;
            case "recommendSlide":
                viewType = VIEW_TYPE_RECOMMENDSLIDE;
                break;
            case "activity":
                viewType = VIEW_TYPE_ACTIVITY;
                break;
            case "video":
                viewType = VIEW_TYPE_VIDEO;
                break;
            case "bigCoupon":
                viewType = VIEW_TYPE_BIGCOUPON;
                break;
        }
        return viewType;
    }

    // Position among non-"activity" items, used to pick the header colours
    private int getRealPosition(int position) {
        // Starts from the raw position and subtracts one for each earlier item whose layoutType is
        // "activity". Example: positions 0 to 3 holding [activity, activity, video, rowSlide] give
        // adjPos 0 for the video and 1 for the rowSlide. Each call scans every earlier item, so
        // binding position n costs n comparisons.
        int adjPos = position;
        // Only indices below position are checked, so the item's own type never changes its
        // result. contentEquals on a null layoutType would throw, just as getItemViewType would.
        for(int loop=0;loop<position;loop++) {
            IndexNavigationItem item1 = mList.get(loop);
            String type = item1.getLayoutType();
            if(type.contentEquals("activity")) {
                adjPos--;
            }
        }
        return adjPos;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Handles clicks from two kinds of views set up by the bind methods: TextView "more" buttons,
     * which carry a flag, key and name tag, and activity ImageViews, which carry only a URL tag. A
     * click from any other view class does nothing.
     */
    @Override
    public void onClick(View view) {

        // Only the header "more" buttons, which are TextViews, reach this branch. All three tags
        // are read, but the flag decides which ones are actually used.
        if (view instanceof TextView) {
            final Object key = view.getTag(R.id.index_more_key);
            final Object name = view.getTag(R.id.index_more_name);
            final Object isweb = view.getTag(R.id.index_more_isweb);

            // If the flag tag is missing or is not an Integer, the click is silently ignored.
            if(isweb instanceof Integer) {
                int n_isweb = ((int)isweb);
                if(n_isweb == 1) {
                    // A web button needs only a String URL. The name tag is not read in this case.
                    if ((key != null) && (key instanceof String)) {
                        W1_WebActivity.start(mActivity, (String)key);
                    }
                } else {
                    // Both key and name must be Strings. A null search key or title means the tap
                    // does nothing.
                    if ((key != null) && (name != null) && (key instanceof String) && (name instanceof String)) {
                        String realKey = (String) key;
                        int viewType;
                        // The first switch turns the search key into an intermediate code, and the
                        // second switch chooses the screen from that code. Any key not listed gets
                        // -1.
                        switch (realKey) {
                            case "deyh":
                                viewType = 6;
                                break;
                            case "ppjx":
                                viewType = 4;
                                break;
                            case "spgj":
                                viewType = 2;
                                break;
                            case "xbtj":
                                viewType = 3;
                                break;
                            case "qjjp":
                                viewType = 1;
                                break;
                            case "mrbd":
                                viewType = 0;
                                break;
                            case "hqzb":
                                viewType = 7;
                                break;
                            case "jhs":
                                viewType = 8;
                                break;
                            case "xsqg":
                                viewType = 9;
                                break;
                            case "99by":
                                viewType = 5;
                                break;
                            default:
                                viewType = -1;
                        }
                        // Only codes 0 to 4 have their own case. Example: "mrbd" gives 0 and opens
                        // B2_GoodsListActivity with last argument 6. "qjjp" gives 1 and passes 4.
                        // "spgj" gives 2 and passes 5. "xbtj" gives 3 and opens
                        // B6_EditorRecommendActivity. "ppjx" gives 4 and opens
                        // B2_BrandListActivity. Codes 5 to 9 and -1 all fall to the default.
                        switch (viewType) {
                            case 0:
                                B2_GoodsListActivity.start(mActivity, (String) name, (String) key, "", 6);
                                break;
                            case 1:
                                B2_GoodsListActivity.start(mActivity, (String) name, (String) key, "", 4);
                                break;
                            case 2:
                                B2_GoodsListActivity.start(mActivity, (String) name, (String) key, "", 5);
                                break;
                            case 3:
                                B6_EditorRecommendActivity.start(mActivity, (String) name);
                                break;
                            case 4:
                                B2_BrandListActivity.start(mActivity, (String) name);
                                break;
                            // Covers "deyh", "hqzb", "jhs", "xsqg", "99by" and any unknown key.
                            // Each opens B2_GoodsListActivity with the key, the title and a last
                            // argument of 0.
                            default:
                                B2_GoodsListActivity.start(mActivity, (String) name, (String) key, "", 0);
                                break;
                        }
                    }
                }
            }
        } else if(view instanceof ImageView) {
            // Activity images keep their URL in the key tag. A missing or non-String tag means the
            // tap is ignored.
            final Object key = view.getTag(R.id.index_more_key);
            if((key != null) && (key instanceof String)) {
                String realUrl = (String)key;
                // The URL goes to AliBCUtil.preprocessAdUrl first. W1_WebActivity opens it only
                // when that call returns false.
                if (AliBCUtil.preprocessAdUrl(mActivity, realUrl)) {
                    //AliBCUtil.preprocessAdUrl会处理URL，不需要跳转
                } else {
                    W1_WebActivity.start(mActivity, realUrl);
                }
            }
        }
    }

    /**
     * Returns one of ten "more" button drawables for adjusted positions 0 to 9. Any other value,
     * including 10 and above or a negative number, keeps the initial value, so adjusted position
     * 10 looks the same as position 0.
     */
    private int getButtonMoreBackground(int position) {
        int drawableResId = R.drawable.bg_index_navigation_more_1;
        switch (position) {
            case 0:
                drawableResId = R.drawable.bg_index_navigation_more_1;
                break;
            case 1:
                drawableResId = R.drawable.bg_index_navigation_more_2;
                break;
            case 2:
                drawableResId = R.drawable.bg_index_navigation_more_3;
                break;
            case 3:
                drawableResId = R.drawable.bg_index_navigation_more_4;
                break;
            case 4:
                drawableResId = R.drawable.bg_index_navigation_more_5;
                break;
            case 5:
                drawableResId = R.drawable.bg_index_navigation_more_6;
                break;
            case 6:
                drawableResId = R.drawable.bg_index_navigation_more_7;
                break;
            case 7:
                drawableResId = R.drawable.bg_index_navigation_more_8;
                break;
            case 8:
                drawableResId = R.drawable.bg_index_navigation_more_9;
                break;
            case 9:
                drawableResId = R.drawable.bg_index_navigation_more_10;
                break;
        }
        return drawableResId;
    }

    /**
     * Works the same way as the button lookup. Adjusted positions 0 to 9 choose backgrounds 01 to
     * 10, and anything outside that range falls back to 01.
     */
    private int getTitleBackground(int position) {
        int drawableResId = R.drawable.index_category_background_01;
        switch (position) {
            case 0:
                drawableResId = R.drawable.index_category_background_01;
                break;
            case 1:
                drawableResId = R.drawable.index_category_background_02;
                break;
            case 2:
                drawableResId = R.drawable.index_category_background_03;
                break;
            case 3:
                drawableResId = R.drawable.index_category_background_04;
                break;
            case 4:
                drawableResId = R.drawable.index_category_background_05;
                break;
            case 5:
                drawableResId = R.drawable.index_category_background_06;
                break;
            case 6:
                drawableResId = R.drawable.index_category_background_07;
                break;
            case 7:
                drawableResId = R.drawable.index_category_background_08;
                break;
            case 8:
                drawableResId = R.drawable.index_category_background_09;
                break;
            case 9:
                drawableResId = R.drawable.index_category_background_10;
                break;
        }

        return drawableResId;
    }

    /**
     * Built once for each inflated row-slide cell. The nested RecyclerView, its layout manager and
     * its child adapter are made here and reused on every bind, which only swaps in new data.
     */
    class RowSlideViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationRowSlideListAdapter listAdapter;

        public RowSlideViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_rowslide_recyclerview);
            // A horizontal linear row. The fixed-size hint and disabled nested scrolling apply to
            // the inner list, which is scrolled inside the outer one.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            // The child adapter belongs to this holder. onBindViewHolderRowSlide calls its
            // setAdapterData and then notifyDataSetChanged each time the cell is bound.
            listAdapter = new B2_IndexNavigationRowSlideListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            // Tapping a goods entry turns the CategoryGoods into JSON with JsonUtils and starts
            // B3_GoodsDetailActivity with that string.
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View view, int position, CategoryGoods item) {
                    B3_GoodsDetailActivity.start(mActivity, JsonUtils.toJson(item));
                }
            });
        }
    }

    /**
     * Holder for the three-column cell. The grid's layout manager and spacing decoration are
     * created once here.
     */
    class ThreeColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationThreeColumnListAdapter listAdapter;

        public ThreeColumnViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_threecolumn_recyclerview);
            // The decoration is added in the constructor, not at bind time. Calling
            // addItemDecoration on every bind would stack another decoration each time the holder
            // is reused.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ListMultiColumnDecoration(mContext));

            listAdapter = new B2_IndexNavigationThreeColumnListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View view, int position, CategoryGoods item) {
                    B3_GoodsDetailActivity.start(mActivity, JsonUtils.toJson(item));
                }
            });
        }
    }

    /**
     * Holder for the single-column cell. It uses the same header view ids as the other
     * header-style layouts.
     */
    class SingleColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationSingleColumnListAdapter listAdapter;

        public SingleColumnViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_singlecolumn_recyclerview);
            // A vertical LinearLayoutManager with default settings. Unlike the horizontal holders,
            // this one keeps nested scrolling and has no fixed-size hint.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            listAdapter = new B2_IndexNavigationSingleColumnListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View view, int position, CategoryGoods item) {
                    B3_GoodsDetailActivity.start(mActivity, JsonUtils.toJson(item));
                }
            });
        }
    }

    /**
     * The brand layout has its own view ids for the title, subtitle and button, and no background
     * view. That is why onBindViewHolderBrand sets no colours.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationBrandListAdapter listAdapter;

        public BrandViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_brand_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_brand_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_brand_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_brand_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            listAdapter = new B2_IndexNavigationBrandListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<Brand>() {
                @Override
                public void onRvItemClick(View view, int position, Brand brand) {
                    // A brand tap opens B2_GoodsListActivity with the brand name as both title and
                    // third argument, the brand id as the key, and 3 as the last argument.
                    B2_GoodsListActivity.start(mActivity, brand.getBrandName(), brand.getId(), brand.getBrandName(), 3);
                }
            });

        }
    }

    /**
     * Holder for the two-column cell, set up like the three-column one but with two spans.
     */
    class TwoColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationTwoColumnListAdapter listAdapter;

        public TwoColumnViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_twocolumn_recyclerview);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ListMultiColumnDecoration(mContext));

            listAdapter = new B2_IndexNavigationTwoColumnListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View view, int position, CategoryGoods item) {
                    B3_GoodsDetailActivity.start(mActivity, JsonUtils.toJson(item));
                }
            });
        }
    }

    /**
     * Holder for the recommend-slide cell, a horizontal row of EditorRecommend entries.
     */
    class RecommendSlideViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationRecommendListAdapter listAdapter;

        public RecommendSlideViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_recommendslide_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            listAdapter = new B2_IndexNavigationRecommendListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<EditorRecommend>() {
                @Override
                public void onRvItemClick(View view, int position, EditorRecommend item) {
                    // Opens the entry's goods-list URL directly in W1_WebActivity. Unlike the
                    // activity images, it does not pass through AliBCUtil.preprocessAdUrl first.
                    W1_WebActivity.start(mActivity, item.getGoodsListUrl());
                }
            });

        }
    }

    /**
     * Holds only the image view. The click listener and URL tag are set at bind time, not here.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ActivityViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_activity_image);
        }
    }

    /**
     * Holder for the video cell, a horizontal row of goods that open B3_GoodsDetailActivity when
     * tapped.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationVideoListAdapter listAdapter;

        public VideoViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_video_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            listAdapter = new B2_IndexNavigationVideoListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View view, int position, CategoryGoods item) {
                    B3_GoodsDetailActivity.start(mActivity, JsonUtils.toJson(item));
                }
            });

        }
    }

    /**
     * Holder for the big-coupon cell. Its goods also open B3_GoodsDetailActivity with the item's
     * JSON.
     */
    class BigCouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView title;
        public TextView subTitle;
        public TextView more;
        public RecyclerView recyclerView;

        public B2_IndexNavigationBigCouponListAdapter listAdapter;

        public BigCouponViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_background);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_title);
            subTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_subtitle);
            more = (TextView) itemView.findViewById(R.id.b2_index_navigation_list_cell_header_button_more);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.b2_index_navigation_list_cell_bigcoupon_recyclerview);
            // A vertical list with default LinearLayoutManager settings, set up in the same way as
            // the single-column cell.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            listAdapter = new B2_IndexNavigationBigCouponListAdapter(mContext);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
                @Override
                public void onRvItemClick(View view, int position, CategoryGoods item) {
                    B3_GoodsDetailActivity.start(mActivity, JsonUtils.toJson(item));
                }
            });
        }
    }
}
