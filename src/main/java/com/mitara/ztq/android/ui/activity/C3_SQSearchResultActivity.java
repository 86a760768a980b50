/*
 * Shows goods results for a search keyword and forwards user actions to an injected presenter.
 * onCreate sets the layout, injects the presenter and wires listeners in initView, then starts the
 * first search from the launching intent once the presenter has this view; onNewIntent repeats the
 * search for a new keyword. The presenter answers through displayData, onHasMoreData,
 * showEmptyView, showProgress and showNetworkFailedView. Every refresh, whether from the search
 * button, pull-to-refresh, the reload button or a filter change, reads the current query
 * parameters from the filter view and passes null when it has none.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_C3_SQSearchResult;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerC3_SQSearchResultComponent;
import com.mitara.ztq.android.inject.module.C3_SQSearchResultModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.SearchGoodsQueryParam;
import com.mitara.ztq.android.ui.adapter.C3_SQSearchResultListAdapter;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.GoodsListDecoration;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.SearchGoodsFilterView;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class C3_SQSearchResultActivity
        extends BaseExActivity
        implements IF_C3_SQSearchResult.View {

    // --------------------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------------------

    private static final String NAME = "SQSearchResult";

    /**
     * Threshold handed to the preload scroll listener, whose onLoadMore asks the presenter for
     * more data.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;

    /**
     * Intent extra key for the keyword, written by Search and read back in handleIntent.
     */
    public static final String KEY_KEYWORD = "keyword";

    // --------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------

    @Inject
    IF_C3_SQSearchResult.Presenter mPresenter;

    @BindView(R.id.ib_title_bar)
    Toolbar mTitlebar;

    @BindView(R.id.ib_back)
    ImageButton mBackButton;

    @BindView(R.id.ib_search_layout)
    RelativeLayout mSearchLayout;

    @BindView(R.id.ib_search_button)
    TextView mSearchButton;

    @BindView(R.id.tv_keyword)
    TextView mSearchKeywordView;

    @BindView(R.id.lw_fail_layout)
    View mNetworkFailedView;

    @BindView(R.id.lw_fail_reload)
    Button mReloadButton;

    @BindView(R.id.lw_empty_layout)
    View mEmptyView;

    @BindView(R.id.info)
    TextView mEmptyInfo;

    @BindView(R.id.srl)
    InterceptSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.header)
    LinearLayout mHeaderView;

    @BindView(R.id.apl_head)
    AppBarLayout mAppBar;

    @BindView(R.id.filterview)
    SearchGoodsFilterView mFilterView;

    @BindView(R.id.goods_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.back_top_button)
    ImageView mBackTopButton;

    /**
     * Created in initView, which runs before the presenter is bound, so displayData and
     * onHasMoreData can use it.
     */
    private C3_SQSearchResultListAdapter mGoodsListAdapter;

    /**
     * Mirrors whether the app bar has moved up; written by the offset listener and read by the
     * swipe layout's intercept callback.
     */
    private boolean mCanScrollUp = false;

    // --------------------------------------------------------------------------------
    // Static Methods
    // --------------------------------------------------------------------------------

    public static void Search(Activity activity, String keyword) {
        // A null activity, a null keyword or an empty keyword returns without starting anything,
        // and the caller gets no error.
        if (activity == null || keyword == null || keyword.isEmpty()) {
            return;
        }

        Intent intent = new Intent(activity, C3_SQSearchResultActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);

        activity.startActivity(intent);
    }

    // --------------------------------------------------------------------------------
    // Overriding From BaseExActivity
    // --------------------------------------------------------------------------------

    @Override
    public void showProgress(boolean show) {
        // The base class handles its own progress state first; the swipe layout's spinner then
        // follows the same flag.
        super.showProgress(show);

         if (show) {
             mSwipeRefreshLayout.setRefreshing(true);
         } else {
             mSwipeRefreshLayout.setRefreshing(false);
         }
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        // The failure view and the list container are shown exclusively: true hides the swipe
        // layout, and false restores it.
        super.showNetworkFailedView(show);
        if (show) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    // --------------------------------------------------------------------------------
    // Overriding Activity Lifecycle Methods
    // --------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before injection and initView because initView uses the bound view
        // fields right away.
        setContentView(R.layout.activity_c3_sq_search_result);

        // 注入依赖
        injectDependencies();

        // 初始化View
        initView();

        // 将Mvp Presenter绑定到View
        if (mPresenter != null) {
            // The presenter receives this view before the first search, so its callbacks have a
            // target. Without an injected presenter no search starts at all.
            mPresenter.onCreate(this);

            handleIntent(getIntent(), false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is released before the activity's own teardown in super.onDestroy.
            mPresenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The page end is recorded before the session pause, which mirrors onResume, where the
        // session resumes after the page start.
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent is not replaced here, so it keeps returning the original intent. The new
        // keyword reaches only this call, flagged true, unlike the false passed from onCreate.
        handleIntent(intent, true);
    }

    // --------------------------------------------------------------------------------
    // Overriding IF_C3_SQSearchResult.View
    // --------------------------------------------------------------------------------

    @Override
    public void onGoSearch(String keyword) {
        if (keyword != null) {
            // A null keyword is ignored; otherwise the search input screen opens with the keyword.
            C2_SQSearchActivity.start(this, keyword);
        }
    }

    @Override
    public void displayData(List<CategoryGoods> goodsList, boolean resetList) {
        if (resetList) {
            // A reset jumps to the top before the new list is shown, so a fresh result set does
            // not open at the old scroll position.
            mRecyclerView.scrollToPosition(0);
        }

        // The adapter receives the whole list each time, and notifyDataSetChanged rebinds every
        // row instead of animating individual changes.
        mGoodsListAdapter.setAdapterData(goodsList);
        mGoodsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHasMoreData(boolean hasMoreData) {
        mGoodsListAdapter.setHasMoreData(hasMoreData);
    }

    @Override
    public void showEmptyView(boolean visible) {
        // The empty view and the list are mutually exclusive: true shows the empty message and
        // hides the list, and false does the reverse.
        if (visible) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    // --------------------------------------------------------------------------------
    // Initialize Methods
    // --------------------------------------------------------------------------------

    private void injectDependencies() {
        // The application-wide component supplies shared dependencies; the screen component adds
        // C3_SQSearchResultModule and fills mPresenter through inject.
        ApplicationComponent pApplicationComponent
                = ((ZTApp)getApplication()).getApplicationComponent();
        DaggerC3_SQSearchResultComponent
                .builder()
                .applicationComponent(pApplicationComponent)
                .c3_SQSearchResultModule(new C3_SQSearchResultModule())
                .build()
                .inject(this);
    }

    private void initView() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSearchKeywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    // Tapping the keyword text hands it to the presenter instead of opening a
                    // screen directly.
                    mPresenter.onInputClick(mSearchKeywordView.getText().toString());
                }
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取搜索栏筛选条件
                SearchGoodsQueryParam pQueryParam = mFilterView.getGoodsQueryParam();
                if (mPresenter != null){
                    if (pQueryParam != null) {
                        // The search button refreshes with false, unlike pull-to-refresh, which
                        // passes true; a null filter result is passed on as null.
                        mPresenter.refresh(false, pQueryParam.getQueryParam());
                    } else {
                        mPresenter.refresh(false, null);
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 获取搜索栏筛选条件
                SearchGoodsQueryParam pQueryParam = mFilterView.getGoodsQueryParam();
                if (mPresenter != null){
                    if (pQueryParam != null) {
                        mPresenter.refresh(true, pQueryParam.getQueryParam());
                    } else {
                        mPresenter.refresh(true, null);
                    }
                }
            }
        });

        mSwipeRefreshLayout.setCanChildScrollUpIntercept(new InterceptSwipeRefreshLayout.CanChildScrollUpIntercept() {
            @Override
            public boolean canScrollUp() {
                // Returns the cached app bar state to the swipe layout whenever it asks whether
                // the child can scroll up.
                return mCanScrollUp;
            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset below zero means the app bar has moved up, so -40 gives true, and only
                // 0, fully expanded, gives false.
                mCanScrollUp = verticalOffset < 0;
            }
        });

        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GoodsListDecoration(this));
        // A fixed size lets the list skip relayout when the adapter's content changes, since item
        // changes do not resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);

        mGoodsListAdapter = new C3_SQSearchResultListAdapter(this);
        mRecyclerView.setAdapter(mGoodsListAdapter);

        // This listener both triggers loading more through the presenter and decides when the
        // back-to-top button is shown.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    mPresenter.loadMoreData();
                }
            }

            // 更新返回顶部刷新按钮
            @Override
            public void showBackToTopButton(boolean show) {
                if (mBackTopButton != null) {
                    if (show) {
                        mBackTopButton.setVisibility(View.VISIBLE);
                    } else {
                        mBackTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        mGoodsListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View childView, int pos, CategoryGoods goods) {
                // Each click logs an analytics event with the goods id and title before opening
                // the detail screen.
                Map<String, String> pPropertiesMap = new HashMap<String, String>();
                pPropertiesMap.put("goods_id", goods.getGoodsId());
                pPropertiesMap.put("goods_name", goods.getTitle());
                MobclickAgent.onEvent(C3_SQSearchResultActivity.this, "sqsearch_goods_click", pPropertiesMap);

                if (mPresenter != null) {
                    // The goods item goes to the detail screen as a JSON string, not as an object.
                    B3_GoodsDetailActivity.start(C3_SQSearchResultActivity.this, JsonUtils.toJson(goods));
                }
            }
        });

        mEmptyInfo.setText(R.string.sq_result_empty_info);
        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The failure view is hidden first, so the list container is visible again while
                // the retry loads.
                showNetworkFailedView(false);

                // 获取搜索栏筛选条件
                SearchGoodsQueryParam pQueryParam = mFilterView.getGoodsQueryParam();
                if (mPresenter != null) {
                    if (pQueryParam != null) {
                        mPresenter.refresh(false, pQueryParam.getQueryParam());
                    } else {
                        mPresenter.refresh(false, null);
                    }
                }
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls smoothly to the first item; the button itself is shown and hidden by the
                // scroll listener.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        mFilterView.setFilterChangedListener(new SearchGoodsFilterView.FilterChangedListener() {
            @Override
            public void onFilterChanged(SearchGoodsQueryParam param) {
                if (mPresenter != null) {
                    // A filter change starts a refresh flagged false with the filter's new
                    // parameters.
                    mPresenter.refresh(false, param.getQueryParam());
                }
            }
        });

    }

    private void handleIntent(Intent intent, boolean receivedNewIntent) {
        // Without a keyword extra this yields null, which is still shown and passed to the
        // presenter's onSearch.
        String pKeyword = intent.getStringExtra(KEY_KEYWORD);
        mSearchKeywordView.setText(pKeyword);

        if (mPresenter != null) {
            // 获取搜索栏筛选条件
            SearchGoodsQueryParam pQueryParam = mFilterView.getGoodsQueryParam();
            if (mPresenter != null) {
                if (pQueryParam != null) {
                    // The keyword, whether it came from a new intent, and the current filter
                    // parameters all go to the presenter together.
                    mPresenter.onSearch(pKeyword, receivedNewIntent, pQueryParam.getQueryParam());
                } else {
                    mPresenter.onSearch(pKeyword, receivedNewIntent, null);
                }
            }
        }
    }
}
