/*
 * Shows a filterable, pull-to-refresh list of goods and acts as the view side of a presenter that
 * loads the data. On view creation it injects the presenter and reads the key, param and type from
 * the arguments. It then adjusts the filter bar or header for the type, wires up the list, and
 * hands the query to the presenter. User actions such as swiping, changing the filter, scrolling
 * and tapping an item go to the presenter or open a detail screen. The presenter calls back
 * through displayData, onHasMoreData and the show methods to switch between list, empty, failure
 * and progress states.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;
import com.mitara.ztq.android.event.IndexBackTopEvent;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB2_IndexSubGoodsListComponent;
import com.mitara.ztq.android.inject.module.B2_IndexSubGoodsListModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.GoodsQueryParam;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.adapter.B2_IndexSubGoodListAdapter;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.GoodsFilterView;
import com.mitara.ztq.android.ui.widget.GoodsListDecoration;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class B2_IndexSubGoodsListFragment extends BaseFragment implements IF_B2_IndexSubGoodsList.View {

    /**
     * Argument keys read in onViewCreated: the item key, one of the TYPE_ values, and an extra
     * param string that is passed straight to the presenter.
     */
    public static final String KEY_ID = "key";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PARAM = "param";

    /**
     * Values for KEY_TYPE. In onViewCreated only TYPE_BRAND, TYPE_FLAGSHIP, TYPE_SPGJ and
     * TYPE_MRBD change the layout, but every type is passed on to the presenter.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_SUBCATEGORY = 2;
    public static final int TYPE_BRAND = 3;
    public static final int TYPE_FLAGSHIP = 4;
    public static final int TYPE_SPGJ = 5;
    public static final int TYPE_MRBD = 6;

    /**
     * Count handed to the preload scroll listener built in initView.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;

    /**
     * Set by injectDependencies. Every use is null-checked, so if injection leaves it null, user
     * actions simply do nothing.
     */
    @Inject
    IF_B2_IndexSubGoodsList.Presenter mPresenter;

    @BindView(R.id.b2_index_sublist_srl)
    InterceptSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.lw_fail_layout)
    View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)
    Button mReloadButton;
    @BindView(R.id.b2_index_sublist_header)
    LinearLayout mHeaderView;
    @BindView(R.id.b2_index_sublist_apl_head)
    AppBarLayout mAppBar;
    @BindView(R.id.b2_index_sublist_filterview)
    GoodsFilterView mFilterView;
    @BindView(R.id.b2_index_sublist_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_top_button)
    ImageView mBackTopButton;
    @BindView(R.id.lw_empty_layout)
    View mEmptyView;

    @BindView(R.id.info)
    TextView mEmptyInfo;

    private B2_IndexSubGoodListAdapter mListAdapter;

    /**
     * True while the app bar is partly or fully collapsed. The refresh layout's scroll-up callback
     * reads it.
     */
    private boolean mCanScrollUp = false;

    /**
     * Builds a fragment for a category list. Only KEY_ID and TYPE_CATEGORY are set, so KEY_PARAM
     * is absent and onViewCreated reads it as null.
     */
    public static B2_IndexSubGoodsListFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, key);
        bundle.putInt(KEY_TYPE, TYPE_CATEGORY);
        B2_IndexSubGoodsListFragment fragment = new B2_IndexSubGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b2_index_sub_goodslist, container, false);
    }

    /**
     * Builds the Dagger component on top of the application's component and injects mPresenter.
     * The cast requires the hosting application to be ZTApp, and the fragment must be attached so
     * that getActivity is non-null.
     */
    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp)getActivity().getApplication()).getApplicationComponent();
        DaggerB2_IndexSubGoodsListComponent.builder()
                .applicationComponent(applicationComponent)
                .b2_IndexSubGoodsListModule(new B2_IndexSubGoodsListModule())
                .build().inject(this);
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        if(show){
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        }else{
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean show) {
        if(show){
            mSwipeRefreshLayout.setRefreshing(true);
        }else{
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectDependencies();

        // These defaults apply only when there are no arguments at all. With arguments present, a
        // missing key or param comes back as null and a missing type as 0, which is TYPE_NORMAL.
        String key = "";
        String param = "";
        int type = TYPE_NORMAL;
        if(getArguments() != null){
            key = getArguments().getString(KEY_ID);
            param = getArguments().getString(KEY_PARAM);
            type = getArguments().getInt(KEY_TYPE);
        }

        // Brand and flagship lists start with that filter already selected, while SPGJ and MRBD
        // lists hide the header.
        switch (type){
            case TYPE_BRAND:
                mFilterView.setBrandSelected(true);
                break;
            case TYPE_FLAGSHIP:
                mFilterView.setFlagShipSelected(true);
                break;
            case TYPE_SPGJ:
            case TYPE_MRBD:
                mHeaderView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Runs before the presenter receives the view and the query, so the adapter and listeners
        // already exist if the presenter calls back at once.
        initView();

        if(mPresenter != null) {
            mPresenter.onCreate(this);
            mPresenter.setQueryParam(key, param, type);
        }
    }

    private void initView(){

        // A user swipe refreshes with true and no query, whereas a filter change below refreshes
        // with false and the filter's query.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(mPresenter != null) {
                    mPresenter.refresh(true, null);
                }
            }
        });

        // The refresh layout asks this callback whether its child can scroll up and gets back
        // mCanScrollUp, which the app bar listener below keeps up to date.
        mSwipeRefreshLayout.setCanChildScrollUpIntercept(new InterceptSwipeRefreshLayout.CanChildScrollUpIntercept() {
            @Override
            public boolean canScrollUp() {
                return mCanScrollUp;
            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the app bar fully expanded and negative as it
                // collapses. For example, -40 gives true and 0 gives false.
                if(verticalOffset < 0)
                    mCanScrollUp = true;
                else
                    mCanScrollUp = false;
            }
        });

        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new GoodsListDecoration(this.getContext()));
        mRecyclerView.setHasFixedSize(true);

        mListAdapter = new B2_IndexSubGoodListAdapter(this.getContext());
        mRecyclerView.setAdapter(mListAdapter);
        // Scroll events both request the next page from the presenter and show or hide the
        // back-to-top button.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore(){
                if(mPresenter != null){
                    mPresenter.loadMoreData();
                }
            }
            @Override
            public void showBackToTopButton(boolean show){
                if(mBackTopButton != null){
                    if(show) {
                        mBackTopButton.setVisibility(View.VISIBLE);
                    } else {
                        mBackTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        mListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View itemView, int position, CategoryGoods itemData) {
                // Logs an analytics event with the item's id and title, then opens the detail
                // screen with the whole item serialized to JSON.
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", itemData.getGoodsId());
                map.put("goods_name", itemData.getTitle());
                MobclickAgent.onEvent(getActivity(), "index_goods_click", map);
                B3_GoodsDetailActivity.start(getActivity(), JsonUtils.toJson(itemData));
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the list smoothly to the first item and also posts an IndexBackTopEvent,
                // so that other RxBus subscribers can react.
                mRecyclerView.smoothScrollToPosition(0);
                RxBus.getInstance().post(new IndexBackTopEvent());
            }
        });

        mFilterView.setFilterChangedListener(new GoodsFilterView.FilterChangedListener() {
            @Override
            public void onFilterChanged(GoodsQueryParam param) {
                if(mPresenter != null) {
                    mPresenter.refresh(false, param.getQueryParam());
                }
            }
        });

        // The shared empty layout gets this list's own message.
        mEmptyInfo.setText(R.string.goods_list_page_empty_info);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super.onDestroyView runs.
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void displayData(List<CategoryGoods> data, boolean isRefresh) {
        // Only a refresh makes the list visible and jumps instantly to the top, while a load-more
        // keeps the scroll position. In both cases the adapter receives the data and every row is
        // redrawn.
        if(isRefresh){
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.scrollToPosition(0);
        }
        mListAdapter.setAdapterData(data);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHasMoreData(boolean hasMore) {
        // Passes the flag to the adapter without calling notifyDataSetChanged here.
        mListAdapter.setHasMoreData(hasMore);
    }

    @Override
    public void showEmptyView(boolean show) {
        // Exactly one of the empty view and the list ends up visible. A refreshing displayData
        // also makes the list visible again.
        if(show){
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
