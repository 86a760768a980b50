/*
 * Generic RecyclerView adapter that shows a list of items followed by one footer row, which
 * displays either a loading indicator or a no-more-data notice. Subclasses supply views, holders,
 * binding and per-position view types through the abstract methods. The adapter shifts those types
 * up by one so that 0 stays reserved for the footer, and shifts them back before calling the
 * subclass. Item clicks come back from the holders and are forwarded with the item's data to an
 * RvOnItemClickListener.
 */
package com.mitara.ztq.android.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应RecyclerView控件的Adapter基类。外部集成时，务必调用notifyDataSetChanged()来刷新列表数据
 * @param <T>
 * @param <R>
 */
public abstract class RvBaseExAdapter<T, R extends RvBaseViewHolder>
        extends RecyclerView.Adapter<RvBaseViewHolder>
        implements RvBaseViewHolder.innerOnItemClickListener {
    /**
     * Footer states kept in mFooterState: onBindViewHolder shows the loading view for LOADING_MORE
     * and the no-more view for NO_MORE.
     */
    final static int LOADING_MORE = 1;
    final static int NO_MORE = 2;
    /**
     * Footer view type. The shifted subclass types start at 1, so they never equal it.
     */
    public final static int VIEW_TYPE_FOOTER = 0;
    public final static int VIEW_TYPE_BASE = 1;

    protected final Context mContext;
    /**
     * Backing list owned by the adapter. Positions 0 to size-1 map directly to its indexes, and
     * the footer sits at position size.
     */
    protected final List<T> mList;

    private RvOnItemClickListener<T> mOnRvItemClickListener;
    /**
     * Starts in LOADING_MORE, so a newly filled list shows the loading footer until
     * setHasMoreData(false) is called.
     */
    private int mFooterState = LOADING_MORE;

    /**
     * 构造函数
     * @param context
     */
    public RvBaseExAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<T>();
    }

    /**
     * 填充数据
     * @param list
     */
    public void setAdapterData(List<T> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen here. The views are not refreshed by this call.
        mList.clear();
        mList.addAll(list);
    }

    /**
     * 设置Item点击监听事件
     * @param listener
     */
    public void setOnRvItemClickListener(RvOnItemClickListener<T> listener) {
        mOnRvItemClickListener = listener;
    }

    /**
     * 获取Item点击监听事件
     */
    public RvOnItemClickListener getOnRvItemClickListener() {
        return mOnRvItemClickListener;
    }

    @Override
    public RvBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RvBaseViewHolder viewHolder = null;

        // 是否是列表底部项
        if (viewType == VIEW_TYPE_FOOTER) {
            // Inflated against parent without attaching, so the footer gets the parent's layout
            // params. Its holder receives no click listener, so footer taps are not reported.
            View footerView = LayoutInflater.from(parent.getContext()).inflate(com.mitara.ztq.android.R.layout.layout_list_footer, parent, false);
            viewHolder = new RvFooterViewHolder(footerView, null);
        } else {
            // Undoes the +1 from getItemViewType: adapter type 1 becomes subclass type 0 before
            // onCreateView and onCreateHolder see it.
            int _viewType = viewType - 1;
            // The adapter passes itself as the holder's click listener, which routes clicks to
            // onItemClick.
            viewHolder = onCreateHolder(onCreateView(parent, _viewType), _viewType, this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RvBaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            // The instanceof check keeps a holder of another class at the footer position from
            // being cast.
            if (holder instanceof RvFooterViewHolder) {
                RvFooterViewHolder footerHolder = (RvFooterViewHolder)holder;

                switch(mFooterState) {
                    case LOADING_MORE:
                        footerHolder.mLoadingView.setVisibility(View.VISIBLE);
                        footerHolder.mNoMoreDataView.setVisibility(View.GONE);
                        break;

                    case NO_MORE:
                        footerHolder.mLoadingView.setVisibility(View.GONE);
                        footerHolder.mNoMoreDataView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Non-footer positions are below mList.size(), so the position doubles as the list
            // index. The view type is shifted back to the subclass's own value.
            onBindHolder((R)holder, getItemViewType(position) - 1, position, mList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 items getItemCount() is 4, so position 3
        // is the footer and positions 0 to 2 go to onBindItemViewType.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return onBindItemViewType(position) + 1;
        }
    }

    /**
     * 设置列表底部状态：true显示加载中，false显示没有更多数据
     * @param hasMoreData
     */
    public void setHasMoreData(boolean hasMoreData) {
        // 更新列表底部
        if (hasMoreData) {
            // Only a real change of state triggers a refresh, and only the footer row, at the last
            // position, is rebound.
            if (mFooterState != LOADING_MORE) {
                mFooterState = LOADING_MORE;
                notifyItemChanged(getItemCount() - 1);
            }
        } else {
            if (mFooterState != NO_MORE) {
                mFooterState = NO_MORE;
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer. Otherwise one extra row is added for
        // the footer.
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (mOnRvItemClickListener != null) {
            // The bounds check drops clicks whose position is not a data row, such as -1 or the
            // footer's position mList.size().
            if (position >= 0 && position < mList.size()) {
                mOnRvItemClickListener.onRvItemClick(v, position, mList.get(position));
            }
        }
    }

    /**
     * 与RecyclerView关联的Adapter调用一次onCreateViewHolder()方法就调用此方法
     * @param parent
     * @param viewType
     * @return Item的View
     */
    public abstract View onCreateView(ViewGroup parent, int viewType);

    /**
     * 在onCreateHolder()方法里仅执行实例化Holder对象动作
     * @param itemView
     * @param viewType
     * @return Item的Holder
     */
    public abstract R onCreateHolder(View itemView, int viewType, RvBaseViewHolder.innerOnItemClickListener l);

    /**
     * 在限制item显示类型的条件下，以View类型为依据绑定此View的数据，
     * @param holder
     * @param viewType Item View的类型
     * @param position
     * @param data
     */
    public abstract void onBindHolder(R holder, int viewType, int position, T data);

    /**
     * 返回指定位置Item的View类型
     * @param position 列表的位置
     * @return Item View的类型
     */
    public abstract int onBindItemViewType(int position);
}
