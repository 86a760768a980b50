/*
 * Base for screens built around one RecyclerView list, with an optional title bar and back button,
 * pull-to-refresh, load-more paging and a network-failure placeholder. Subclasses supply the
 * adapter, item decoration and presenter. onCreateView builds the list over mItems, and
 * onViewCreated fetches the presenter and starts it. The presenter pushes data back through
 * refreshItems, addItems and removeItem, which change mItems and then notify the adapter;
 * scrolling to the end hands the last item to the presenter.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_List;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.OnRvItemClickListener;
import com.mitara.ztq.android.ui.widget.RvAdapter;
import com.mitara.ztq.android.ui.widget.RvOnLoadMoreScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * @param <T> List 中数据类型
 */
public abstract class ListFragment<T> extends BaseFragment implements IF_List.View<T> {
    /**
     * Passed to createAdapter and never reassigned, only cleared and refilled, so an adapter
     * holding it sees each change; adapter positions are used as indexes into this list.
     */
    private List<T> mItems = new ArrayList<T>();
    private RvAdapter mAdapter;
    private InterceptSwipeRefreshLayout mRefreshLayout;
    private ViewStub mNetworkTipVs;
    /**
     * Reload button inside the failure stub, found lazily because it exists only after the stub
     * has been inflated; reset to null whenever the view is rebuilt.
     */
    private View mReload;
    protected IF_List.Presenter<T> mPresenter;

    /**
     * Shared by the reload button, which hides the failure view and asks for a refresh, and the
     * back arrow, which finishes the host activity if it is still attached.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lw_fail_reload:
                    showNetworkFailedView(false);
                    mPresenter.toRefreshItems();
                    break;
                case R.id.iv_back:
                    Activity a = getActivity();
                    if (a != null) a.finish();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        // title
        CharSequence t = getTitle();
        // The title bar and fake status bar are made visible only for a non-empty title; with the
        // default null title they keep the layout's visibility.
        if (!TextUtils.isEmpty(t)) {
            v.findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.tv_title)).setText(t);
            View fakeStatusBar = v.findViewById(R.id.fake_status_bar);
            if (fakeStatusBar != null) fakeStatusBar.setVisibility(View.VISIBLE);
        }
        // back
        View back = v.findViewById(R.id.iv_back);
        if (showBackButton()) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(mClick);
        } else {
            back.setVisibility(View.GONE);
        }
        // rv
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv_items);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration item = createItemDecoration();
        if (item != null) rv.addItemDecoration(item);
        mAdapter = createAdapter(mItems);
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RvOnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // With 20 items this passes mItems.get(19); with an empty list nothing is
                // requested, so the first page has to come from a refresh.
                int last = mItems.size() - 1;
                if (last >= 0) {
                    mPresenter.toLoadMoreItems(mItems.get(last));
                }
            }
        });
        rv.addOnItemTouchListener(new OnRvItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                super.onItemClick(holder);
                // The holder's adapter position indexes mItems directly, which holds only while
                // adapter rows match the list one to one.
                mPresenter.jumpToItemDetail(mItems.get(holder.getAdapterPosition()));
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                super.onItemLongClick(holder);
                ListFragment.this.onItemLongClick(mItems.get(holder.getAdapterPosition()));
            }
        });
        // refresh
        mRefreshLayout = (InterceptSwipeRefreshLayout) v.findViewById(R.id.srl_root);
        // When refreshable() is false the layout is disabled, so the swipe gesture never fires a
        // refresh.
        if (refreshable()) {
            mRefreshLayout.setEnabled(true);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.toRefreshItems();
                }
            });
        } else {
            mRefreshLayout.setEnabled(false);
        }
        // network fail
        mNetworkTipVs = (ViewStub) v.findViewById(R.id.vs_network_tip);
        mReload = null;
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners created in onCreateView call mPresenter directly; it is assigned here, before
        // the presenter starts and before the user can touch the list.
        mPresenter = getPresenter();
        mPresenter.onCreate(this);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        int visibility = show ? View.VISIBLE : View.GONE;
        mNetworkTipVs.setVisibility(visibility);
        // Gives the refresh layout the opposite visibility, using VISIBLE = 0 and GONE = 8:
        // showing gives the stub 0 and the list 8 - 0 = 8 (gone); hiding gives the stub 8 and the
        // list 8 - 8 = 0 (visible).
        mRefreshLayout.setVisibility(View.GONE - visibility);
        // Making the stub visible inflates it, so the reload button can be found on the first
        // showing call; a hiding call before that finds nothing and the lookup is retried next
        // time.
        if (mReload == null) {
            View v = getView();
            if (v != null) {
                mReload = v.findViewById(R.id.lw_fail_reload);
                if (mReload != null) {
                    mReload.setOnClickListener(mClick);
                }
            }
        }
    }

    /**
     * 设置 adapter
     *
     * @param items item 集合
     * @return adapter
     */
    protected abstract RvAdapter createAdapter(List<T> items);

    /**
     * @return 是否刷新
     */
    protected boolean refreshable() {
        return true;
    }

    /**
     * @return item decoration, maybe null
     */
    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    /**
     * title
     *
     * @return title, null for hide
     */
    @Nullable
    protected CharSequence getTitle() {
        return null;
    }

    @Override
    public void refreshItems(List<? extends T> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addItems(List<? extends T> items) {
        // Example: 20 items plus 10 new ones notifies an insertion of 10 starting at position 20.
        int start = mItems.size();
        mItems.addAll(items);
        mAdapter.notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void removeItem(T item) {
        // Only the first element equal to item is removed; an item not in the list changes
        // nothing.
        int idx = mItems.indexOf(item);
        if (idx != -1) {
            mItems.remove(idx);
            mAdapter.notifyItemRemoved(idx);
        }
    }

    protected abstract IF_List.Presenter<T> getPresenter();

    @Override
    public void stopRefresh() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * item long click event
     *
     * @param item item
     */
    protected void onItemLongClick(T item) {
    }

    /**
     * @return true for show, false for hide
     */
    protected boolean showBackButton() {
        return true;
    }

    /**
     * to item detail, can be override
     *
     * @param item item to show
     */
    @Override
    public void toItemDetail(T item) {
    }

    @Override
    public Map<String, String> getExtraParams() {
        // The default empty map cannot be modified, so subclasses that need parameters override
        // this instead of adding to it.
        return Collections.emptyMap();
    }
}
