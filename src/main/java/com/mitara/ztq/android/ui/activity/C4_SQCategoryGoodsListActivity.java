/*
 * Goods of one coupon-search category with sales/price/coupon sorting, pull-to-refresh and
 * preloading of the next page. The category id and title come in the intent; a tap opens the
 * goods detail and the search button opens the search input.
 */
package com.mitara.ztq.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_C4_SQCategoryGoodsList;
import com.mitara.ztq.android.inject.component.DaggerC4_SQCategoryGoodsListComponent;
import com.mitara.ztq.android.inject.module.C4_SQCategoryGoodsListModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.SortType;
import com.mitara.ztq.android.ui.adapter.C4_SQCategoryGoodsListAdapter;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.GoodsListDecoration;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.SortToolView;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.List;

import javax.inject.Inject;

public class C4_SQCategoryGoodsListActivity extends BaseExActivity implements IF_C4_SQCategoryGoodsList.View {

    /**
     * Intent extra keys that start writes and that onCreate and initView read back.
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_TITLE = "title";
    /**
     * Handed to RvOnPreloadMoreScrollListener as its preload threshold for asking for the next
     * page.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;

    /**
     * Filled by injectDependencies. onCreate, onDestroy and each listener that calls it check for
     * null first.
     */
    @Inject
    IF_C4_SQCategoryGoodsList.Presenter mPresenter;

    private InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SortToolView mSortToolView;
    private View mNetworkFailedView;
    private View mBackTopButton;
    private C4_SQCategoryGoodsListAdapter mGoodsListAdapter;

    /**
     * Both extras are strings; a missing category id is turned into an empty string in onCreate.
     */
    public static void start(Context context, String categoryId, String title) {
        Intent intent = new Intent(context, C4_SQCategoryGoodsListActivity.class);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c4_sq_category_goods_list);
        // Must run before the presenter check below; otherwise mPresenter would still be null and
        // nothing would load.
        injectDependencies();
        // Views and listeners are set up before the presenter starts, so any view method it calls
        // during its first calls finds the widgets ready.
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
            // onLoadCategory first: it sets the sort the presenter reads on every load.
            String categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
            mPresenter.onLoadCategory(categoryId == null ? "" : categoryId, SortType.SALES);
        }
    }

    private void injectDependencies() {
        DaggerC4_SQCategoryGoodsListComponent.builder()
                .applicationComponent(((ZTApp) getApplication()).getApplicationComponent())
                .c4_SQCategoryGoodsListModule(new C4_SQCategoryGoodsListModule())
                .build().inject(this);
    }

    private void initView() {
        setNormalToolbar((Toolbar) findViewById(R.id.tb_title));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        mSwipeRefreshLayout = (InterceptSwipeRefreshLayout) findViewById(R.id.srl);
        mRecyclerView = (RecyclerView) findViewById(R.id.goods_list);
        mSortToolView = (SortToolView) findViewById(R.id.sort_tool);
        mNetworkFailedView = findViewById(R.id.lw_fail_layout);
        mBackTopButton = findViewById(R.id.back_top_button);

        findViewById(R.id.ib_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.onSearch();
                }
            }
        });

        // SortToolView starts on sales, matching the sort passed to onLoadCategory.
        mSortToolView.setOnSortTypeChangedListener(new SortToolView.onSortTypeChangedListener() {
            @Override
            public void onSortTypeChanged(int sortType) {
                if (mPresenter != null) {
                    // Maps the widget's int sort to SortType. Any value other than price or
                    // coupon, sales included, becomes SALES.
                    mPresenter.onSortTypeChanged(sortType == SortToolView.TYPE_PRICE ? SortType.PRICE
                            : sortType == SortToolView.TYPE_COUPON ? SortType.COUPON : SortType.SALES);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });

        findViewById(R.id.lw_fail_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The failure view is hidden and the list area is shown again before the reload
                // starts.
                showNetworkFailedView(false);
                if (mPresenter != null) {
                    mPresenter.loadData(false, true);
                }
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GoodsListDecoration(this));
        mGoodsListAdapter = new C4_SQCategoryGoodsListAdapter(this);
        mRecyclerView.setAdapter(mGoodsListAdapter);
        // The same listener asks the presenter for the next page and toggles the back-to-top
        // button as the list scrolls.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    mPresenter.loadMoreData();
                }
            }

            @Override
            public void showBackToTopButton(boolean show) {
                mBackTopButton.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        mGoodsListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View view, int position, CategoryGoods goods) {
                // The tapped goods reaches the detail screen as a JSON string, not as an object.
                B3_GoodsDetailActivity.start(C4_SQCategoryGoodsListActivity.this, JsonUtils.toJson(goods));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);
        // Both progress indicators follow the same flag, so the swipe spinner stops whenever the
        // base progress is hidden.
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        // The list and the failure view are shown one at a time, never both together.
        mSwipeRefreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        mNetworkFailedView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayData(List<CategoryGoods> dataInfo) {
        // The passed list becomes the adapter's entire content and is fully redrawn, so the caller
        // must pass every item that should be shown, not just a new page.
        mGoodsListAdapter.setAdapterData(dataInfo);
        mGoodsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void goSearch(String curKeyword) {
        // The presenter passes its category id here; the search input starts empty then.
        C2_SQSearchActivity.start(this, "");
    }

    @Override
    public void showSortTool(boolean isShow) {
        mSortToolView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
