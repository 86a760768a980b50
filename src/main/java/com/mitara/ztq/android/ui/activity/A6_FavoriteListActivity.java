/*
 * Shows the user's favorited goods in a pull-to-refresh list driven by an injected presenter.
 * onCreate sets the layout, injects the presenter through Dagger, wires the views, then hands
 * itself to the presenter. The presenter drives the screen back through displayData, showEmptyView
 * and showProgress. Pull-down calls refresh(true), scrolling calls loadMoreData, and tapping an
 * item maps it to a CategoryGoods and opens the goods detail screen with it as JSON. The presenter
 * is released in onDestroy.
 */
package com.mitara.ztq.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A6_FavoriteList;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA6_FavoriteListComponent;
import com.mitara.ztq.android.inject.module.A6_FavoriteListModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.FavoriteGoodsItem;
import com.mitara.ztq.android.ui.adapter.A6_FavoriteListAdpater;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.List;

import javax.inject.Inject;

public class A6_FavoriteListActivity extends BaseExActivity implements IF_A6_FavoriteList.View {
    /**
     * Count handed to the preload scroll listener's constructor, which decides when onLoadMore
     * fires.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;

    @BindView(R.id.lw_empty_layout) View mEmptyView;
    @BindView(R.id.info) TextView mEmptyInfo;

    @BindView(R.id.srl) InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.goods_list) RecyclerView mRecyclerView;
    @BindView(R.id.back_top_button) ImageView mBackTopButton;
    @BindView(R.id.tb_title) Toolbar mTitlebar;
    @BindView(R.id.tv_title) TextView mTitleView;

    /**
     * Filled by injectDependencies; every use below is null-checked before calling it.
     */
    @Inject IF_A6_FavoriteList.Presenter mPresenter;
    private A6_FavoriteListAdpater mGoodsListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a6_favorite_list);

        // Injection and view setup come before presenter.onCreate, because the view callbacks the
        // presenter can invoke use mGoodsListAdapter and the refresh layout prepared in initView.
        injectDependencies();
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        // The application-wide component is the parent of this screen's component; the cast
        // requires the app's Application class to be ZTApp.
        ApplicationComponent applicationComponent = ((ZTApp)getApplication()).getApplicationComponent();
        DaggerA6_FavoriteListComponent.builder().applicationComponent(applicationComponent)
                .a6_FavoriteListModule(new A6_FavoriteListModule())
                .build().inject(this);
    }

    private void initView() {
        setNormalToolbar(mTitlebar);
        mTitleView.setText(R.string.favorite_page_title);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });

        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(A6_FavoriteListActivity.this));
        mRecyclerView.setHasFixedSize(true);

        mGoodsListAdapter = new A6_FavoriteListAdpater(A6_FavoriteListActivity.this);
        mRecyclerView.setAdapter(mGoodsListAdapter);

        // One listener serves both paging and the back-to-top button, which it shows or hides
        // through showBackToTopButton.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore() {
                // 到底部，加载更多
                if (mPresenter != null) {
                    mPresenter.loadMoreData();
                }
            }

            @Override
            public void showBackToTopButton(boolean isShow) {
                if (isShow) {
                    mBackTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBackTopButton.setVisibility(View.GONE);
                }
            }
        });

        mGoodsListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<FavoriteGoodsItem>() {
            @Override
            public void onRvItemClick(View itemView, int position, FavoriteGoodsItem data) {
                // The favorite item and the detail screen use different models, so the item is
                // mapped to CategoryGoods and passed as a JSON string.
                B3_GoodsDetailActivity.start(A6_FavoriteListActivity.this, JsonUtils.toJson(convertToCategoryGoods(data)));
            }
        });

        mEmptyInfo.setText(R.string.favorite_page_empty_info);

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth-scrolls back to the first row; the button is visible only when the scroll
                // listener asks for it.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Copies fields one to one into a new CategoryGoods under different names, e.g. recommend info
     * becomes the intro footer and market price becomes store price. Fields not set here keep
     * CategoryGoods defaults.
     */
    private CategoryGoods convertToCategoryGoods(FavoriteGoodsItem favoriteGoodsItem) {
        CategoryGoods categoryGoods = new CategoryGoods();

        categoryGoods.setCouponEndTime(favoriteGoodsItem.getGoodsCouponEndTime());
        categoryGoods.setCouponMoney(favoriteGoodsItem.getGoodsCouponMoney());
        categoryGoods.setGoodsId(favoriteGoodsItem.getGoodsId());
        categoryGoods.setGoodsSrc(favoriteGoodsItem.getGoodsSrc());
        categoryGoods.setIntroFoot(favoriteGoodsItem.getRecommendInfo());
        categoryGoods.setMd5(favoriteGoodsItem.getGoodsMd5());
        categoryGoods.setPic(favoriteGoodsItem.getGoodsPic());
        // The favorite item has a single picture, so it fills both the large and small picture
        // fields.
        categoryGoods.setSmallPic(favoriteGoodsItem.getGoodsPic());
        categoryGoods.setPrice(favoriteGoodsItem.getGoodsPrice());
        categoryGoods.setStorePrice(favoriteGoodsItem.getGoodsMarketPrice());
        categoryGoods.setTitle(favoriteGoodsItem.getGoodsName());
        categoryGoods.setEstimateMoney(favoriteGoodsItem.getEstimateMoney());
        categoryGoods.setShareMessage(favoriteGoodsItem.getShareMessage());

        return categoryGoods;
    }

    @Override
    public void showProgress(boolean showProgress) {
        // Base progress handling runs first, then the pull-to-refresh spinner follows the same
        // flag, so it stops when loading ends however it was started.
        super.showProgress(showProgress);
        if (showProgress) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released while the activity is still intact, before the base teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void displayData(List<FavoriteGoodsItem> list) {
        // The adapter's data is replaced wholesale and every row redrawn, so each call shows
        // exactly the list passed in.
        mGoodsListAdapter.setAdapterData(list);
        mGoodsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // The empty view and the refresh layout holding the list are toggled in opposite ways, so
        // exactly one of them is visible.
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
