/*
 * Shows ultra-low-cost goods in a two-column staggered grid, with an optional row of
 * sub-categories above it, and opens a goods detail screen when an item is tapped. onViewCreated
 * injects the presenter, restores the title, the ranking type and the in-activity flag from saved
 * state or arguments, wires the views, then hands itself and the ranking type to the presenter.
 * The presenter answers through displaySubCategoryData, displayGoodsListData, showProgress and
 * showNetworkFailedView. Scrolling near the end of the grid asks the presenter for more data. Page
 * visibility and item taps are reported to analytics through MobclickAgent.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_E2_UltraLowCost;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerE2_UltraLowCostComponent;
import com.mitara.ztq.android.inject.module.E2_UltraLowCostModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.RankingType;
import com.mitara.ztq.android.model.UltraLowCostSubCategory;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.E2_UltraLowCostActivity;
import com.mitara.ztq.android.ui.adapter.E2_UltraLowCostGoodsListAdapter;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.LowCostGoodsListItemDecoration;
import com.mitara.ztq.android.ui.widget.LowCostSubCategoryView;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 超低分类商品列表
 */
public class E2_UltraLowCostFragment extends BaseFragment implements IF_E2_UltraLowCost.View,
                                                                     LowCostSubCategoryView.onLowCostSubCategoryClickListener {

    /**
     * These keys are shared by newInstance, onSaveInstanceState and onViewCreated; the type
     * travels as the string from RankingType.getType and is parsed back with RankingType.fromType.
     */
    public static final String KEY_IS_INCLUDE_IN_ACTIVITY = "isIncludeInActivity";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";

    /**
     * 剩余多少个item时，开始预加载更多数据
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;

    /**
     * The page name reported to MobclickAgent when the fragment resumes and pauses.
     */
    private static final String NAME = "UltraLowCost";

    @BindView(R.id.subcategory_view)                                     LowCostSubCategoryView      mSubCategoryView;
    @BindView(R.id.fragment_ultralowcost_goods_list_recyclerview)        RecyclerView                mRecyclerView;
    @BindView(R.id.apl_head)                                             AppBarLayout                mAppBar;
    @BindView(R.id.lw_fail_layout)                                       View                        mNetworkFailedView;
    @BindView(R.id.tb_title)                                             Toolbar                     mTitleBar;
    @BindView(R.id.tv_title)                                             TextView                    mTitleView;
    @BindView(R.id.lw_fail_reload)                                       Button                      mReloadButton;
    @BindView(R.id.back_top_button)                                      ImageView                   mBackTopButton;
    @BindView(R.id.srl)                                                  InterceptSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Assigned by E2_UltraLowCostFragment_MembersInjector; the uses below check for null in case
     * injection did not happen.
     */
    @Inject    IF_E2_UltraLowCost.Presenter mPresenter;

    /**
     * True while the app bar is collapsed; the swipe layout reads it through canScrollUp.
     */
    private boolean mCanScrollUp = false;

    /**
     * Controls whether initView applies setNormalToolbar to the title bar; it is read from the
     * arguments with a default of true when the key is missing.
     */
    private boolean mIsIncludeInActivity;
    private String mTitle;
    private RankingType mType;
    private E2_UltraLowCostGoodsListAdapter mGoodsListAdapter;

    /**
     * type must not be null because its getType() is stored; the in-activity flag is written as
     * false, so fragments built here never get setNormalToolbar.
     */
    public static E2_UltraLowCostFragment newInstance(String title, RankingType type) {
        E2_UltraLowCostFragment fragment = new E2_UltraLowCostFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TYPE, type.getType());
        args.putBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, false);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_e2_ultralowcost, container, false);
    }

    private void injectDependencies() {
        // getActivity() must be non-null, so this only works while the fragment is attached;
        // inject(this) fills mPresenter.
        ApplicationComponent component = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        DaggerE2_UltraLowCostComponent.builder()
                .applicationComponent(component)
                .e2_UltraLowCostModule(new E2_UltraLowCostModule())
                .build()
                .inject(this);
    }

    @Override
    public void showProgress(boolean display) {

        if (display) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNetworkFailedView(boolean display) {
        super.showNetworkFailedView(display);

        // Exactly one of the failure screen and the grid is visible after either branch.
        if (display) {
            mNetworkFailedView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mNetworkFailedView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        injectDependencies();

        // Saved state takes priority over the arguments because onSaveInstanceState writes the
        // same three keys; if both are null the fields keep their defaults.
        Bundle arguments = savedInstanceState;
        if (arguments == null) {
            arguments = getArguments();
        }

        if (arguments != null) {
            mIsIncludeInActivity = arguments.getBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, true);
            mTitle = arguments.getString(KEY_TITLE);
            mType = RankingType.fromType(arguments.getString(KEY_TYPE));
        }

        // initView reads mTitle and mIsIncludeInActivity, so it has to run after they are parsed.
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
            // The ranking type is passed only after onCreate has given the presenter this view.
            mPresenter.setRankingType(mType, mIsIncludeInActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so each resumed period counts as one page view under
        // NAME.
        MobclickAgent.onPageStart(NAME);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(NAME);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The three values are saved under the argument keys so that onViewCreated restores them
        // when the fragment is recreated.
        outState.putString(KEY_TITLE, mTitle);
        outState.putBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, mIsIncludeInActivity);
        outState.putString(KEY_TYPE, mType.getType());
    }

    private void initView() {
        // A null or empty title falls back to the tab_lowcost string resource.
        if (mTitle == null || mTitle.isEmpty()) {
            mTitleView.setText(getString(R.string.tab_lowcost));
        } else {
            mTitleView.setText(mTitle);
        }

        if (mIsIncludeInActivity) {
            setNormalToolbar(mTitleBar);
        }

        mSwipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    /**
                     * 手动刷新列表
                     */
                    if (mPresenter != null) {
                        mPresenter.refresh(true);
                    }
                }
            });
        mSwipeRefreshLayout.setCanChildScrollUpIntercept(
            new InterceptSwipeRefreshLayout.CanChildScrollUpIntercept() {
                @Override
                public boolean canScrollUp() {
                    return mCanScrollUp;
                }
            });
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses,
                // e.g. -40 gives true.
                mCanScrollUp = (offset < 0);
            }
        });

        // Two columns laid out vertically; items of different heights stagger rather than align in
        // rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new LowCostGoodsListItemDecoration(6));
        mRecyclerView.setHasFixedSize(true);

        mGoodsListAdapter = new E2_UltraLowCostGoodsListAdapter(getContext());
        mRecyclerView.setAdapter(mGoodsListAdapter);
        // Near the end of the grid the presenter is asked for the next batch, and the back-to-top
        // button is shown or hidden as the listener reports.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    mPresenter.loadMoreData();
                }
            }

            @Override
            public void showBackToTopButton(boolean display) {
                if (display) {
                    mBackTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBackTopButton.setVisibility(View.GONE);
                }
            }
        });
        mGoodsListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View viewer, int position, CategoryGoods data) {
                // The goods id and title are logged as an analytics event before the detail screen
                // opens for the same id.
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", data.getGoodsId());
                params.put("goods_name", data.getTitle());
                MobclickAgent.onEvent(getActivity(), "ultralowcost_goods_click", params);

                B3_GoodsDetailActivity.startEx(getActivity(), data.getGoodsId());
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animates back to the first item instead of jumping there.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The failure screen is hidden first so the grid shows again, and false marks this
                // refresh as not coming from the pull gesture.
                showNetworkFailedView(false);
                if (mPresenter != null) {
                    mPresenter.refresh(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the views are destroyed so it stops calling back into
        // them.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLowCostSubCategoryClick(LowCostSubCategoryView viewer, UltraLowCostSubCategory data) {
        // A sub-category tap opens a new ultra-low-cost activity for that sub-category's name and
        // type instead of filtering this grid.
        RankingType type = RankingType.fromType(data.getType());
        E2_UltraLowCostActivity.start(getActivity(), data.getName(), type);
    }

    @Override
    public void displaySubCategoryData(List<UltraLowCostSubCategory> data) {

        // An empty list hides the sub-category row; the data and the click listener are only set
        // when there is something to show.
        if (data.isEmpty()) {
            mSubCategoryView.setVisibility(View.GONE);
        } else {
            mSubCategoryView.setVisibility(View.VISIBLE);

            mSubCategoryView.setData(data);
            mSubCategoryView.setClickListener(this);
        }
    }

    @Override
    public void displayGoodsListData(List<CategoryGoods> data) {
        // The whole goods list is replaced and every cell is redrawn; appending for load-more
        // depends on the presenter passing the full list.
        mGoodsListAdapter.setAdapterData(data);
        mGoodsListAdapter.notifyDataSetChanged();
    }
}
