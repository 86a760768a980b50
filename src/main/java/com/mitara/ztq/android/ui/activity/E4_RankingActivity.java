/*
 * Shows a paged, pull-to-refresh ranking list of goods for one BrandType read from the launching
 * intent. The presenter does the loading and calls back into this view. onCreate injects the
 * presenter, wires the views, then hands the presenter this view and the type, and the presenter
 * answers through showProgress, showNetworkFailedView and displayData. Scrolling near the end asks
 * for more, tapping a row logs an analytics event and opens goods detail, and a failure screen
 * with a reload button stands in for the list when loading fails.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_E3_Ranking;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerE3_RankingComponent;
import com.mitara.ztq.android.inject.module.E3_RankingModule;
import com.mitara.ztq.android.model.BrandType;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.ui.adapter.E3_RankingListAdapter;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class E4_RankingActivity extends BaseExActivity implements IF_E3_Ranking.View {
    private static final String NAME = "Ranking";

    /**
     * Handed to the preload scroll listener as the threshold it uses to decide when to call
     * onLoadMore.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";

    @Inject IF_E3_Ranking.Presenter mPresenter;

    @BindView(R.id.tb_title) Toolbar mTitleBar;
    @BindView(R.id.tv_title) TextView mTitleTextView;

    @BindView(R.id.lw_fail_layout) View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload) Button mReloadButton;

    @BindView(R.id.srl) InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.goods_list) RecyclerView mRecyclerView;
    @BindView(R.id.back_top_button) ImageView mBackTopButton;

    private E3_RankingListAdapter mGoodsListAdapter;

    private BrandType mType;

    /**
     * Puts the title and the integer type into the intent under the same keys initView reads back,
     * where the integer is turned into a BrandType.
     */
    public static void start(Activity activity, String title, int type) {
        Intent intent = new Intent(activity, E4_RankingActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e3_ranking);

        // Injection must come before initView, whose listeners call mPresenter. setType must
        // follow initView, because initView is where mType is read from the intent.
        injectDependencies();
        initView();
        mPresenter.onCreate(this);
        mPresenter.setType(mType);
    }

    private void injectDependencies() {
        ApplicationComponent component = ((ZTApp) getApplication()).getApplicationComponent();
        DaggerE3_RankingComponent.builder()
                .applicationComponent(component)
                .e3_RankingModule(new E3_RankingModule())
                .build()
                .inject(this);
    }

    /**
     * Mirrors the presenter's loading state onto the swipe spinner, so pull-to-refresh and
     * presenter-started loads show the same indicator.
     */
    @Override public void showProgress(boolean flag) {
        super.showProgress(flag);
        if (flag) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Swaps the list container and the failure view so that exactly one of them is visible.
     */
    @Override public void showNetworkFailedView(boolean flag) {
        super.showNetworkFailedView(flag);
        if (flag) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing type extra falls back to BRAND's integer, so a plain intent still shows the
        // brand ranking.
        mType = BrandType.fromType(getIntent().getIntExtra(KEY_TYPE, BrandType.BRAND.getType()));

        setNormalToolbar(mTitleBar);

        mTitleTextView.setText(title);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The pull gesture passes true while the reload button passes false, so the
                // presenter receives a different flag for each.
                mPresenter.refresh(true);
            }
        });

        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mGoodsListAdapter = new E3_RankingListAdapter(this);

        mRecyclerView.setAdapter(mGoodsListAdapter);
        // The listener decides when the list is near its end and whether the back-to-top button
        // should show. This activity only forwards the first to the presenter and applies the
        // second to the button's visibility.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override public void onLoadMore() {
                mPresenter.loadMoreData();
            }

            @Override public void showBackToTopButton(boolean flag) {
                if (flag) {
                    mBackTopButton.setVisibility(View.VISIBLE);
                } else {
                    mBackTopButton.setVisibility(View.GONE);
                }
            }
        });

        mGoodsListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View view, int position, CategoryGoods data) {
                // The goods id and title are logged as event parameters before the detail page is
                // opened with the same id.
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", data.getGoodsId());
                map.put("goods_name", data.getTitle());
                MobclickAgent.onEvent(E4_RankingActivity.this, "ranking_goods_click", map);
                B3_GoodsDetailActivity.startEx(E4_RankingActivity.this, data.getGoodsId());
            }
        });

        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The failure view is hidden first, so the list container and its spinner are
                // visible again while the reload runs.
                showNetworkFailedView(false);
                mPresenter.refresh(false);
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the activity's own teardown in super.onDestroy.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is recorded before the session pause, the reverse of the order in onResume, so
        // each page span sits inside the session span.
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);
    }

    /**
     * Replaces the adapter's whole list and redraws every row, so each call must carry every row
     * to show, not just the latest page.
     */
    @Override public void displayData(List<CategoryGoods> data) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mGoodsListAdapter.setAdapterData(data);
        mGoodsListAdapter.notifyDataSetChanged();
    }
}
