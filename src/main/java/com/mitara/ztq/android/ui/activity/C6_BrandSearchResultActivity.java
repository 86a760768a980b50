/*
 * Shows brand search results for a keyword passed in through an Intent, acting as the View of a
 * presenter that is injected in onCreate. UI and lifecycle events go to the presenter: the first
 * intent and any later onNewIntent start a search, the pull gesture and the search and reload
 * buttons refresh, and scrolling near the end of the list asks for more data. The presenter
 * answers through displayData, onHasMoreData, showProgress, showEmptyView, showNetworkFailedView
 * and onGoSearch. These switch between the swipe layout, the failure view, the empty view and the
 * list. Tapping the keyword text sends it to the presenter, which can call onGoSearch to open
 * C5_BrandSearchActivity.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_C6_BrandSearchResult;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerC6_BrandSearchResultComponent;
import com.mitara.ztq.android.inject.module.C6_BrandSearchResultModule;
import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.ui.adapter.B2_BrandListAdapter;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;
import com.mitara.ztq.android.util.Utils;

import java.util.List;

import javax.inject.Inject;

public class C6_BrandSearchResultActivity extends BaseExActivity implements IF_C6_BrandSearchResult.View, UMShareListener{
    /**
     * Extra key under which Search stores the keyword and handleIntent reads it back.
     */
    public static final String KEY_KEYWORD = "keyword";
    @BindView(R.id.ib_title_bar)
    Toolbar mTitlebar;
    @BindView(R.id.ib_back)
    ImageButton mBackButton;
    @BindView(R.id.ib_search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.tv_keyword)
    TextView mSearchKeywordView;
    @BindView(R.id.ib_search_button)
    TextView mSearchButton;

    @Inject
    IF_C6_BrandSearchResult.Presenter mPresenter;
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
    @BindView(R.id.goods_list)
    RecyclerView mRecyclerView;
    private B2_BrandListAdapter mGoodsListAdapter;

    @BindView(R.id.back_top_button)
    ImageView mBackTopButton;

    /**
     * Passed to the RvOnPreloadMoreScrollListener constructor in initView.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;


    /**
     * Starts this screen with the keyword as an extra. It returns without doing anything when the
     * caller is null or the keyword is null or empty, so this path never delivers an empty
     * keyword.
     */
    public static void Search(Activity fromActivity, String keyword){
        if (fromActivity == null || keyword == null || keyword.isEmpty())
            return;
        Intent intent = new Intent(fromActivity, C6_BrandSearchResultActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        fromActivity.startActivity(intent);
    }

    @Override
    public void showProgress(boolean isShow) {
        // The swipe spinner follows the progress state, so it also appears for refreshes started
        // by the search or reload button and not only for the pull gesture.
        super.showProgress(isShow);
        if (isShow)
            mSwipeRefreshLayout.setRefreshing(true);
        else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNetworkFailedView(boolean isShow) {
        super.showNetworkFailedView(isShow);
        // Swaps the list container and the failure layout, so exactly one of the two is visible
        // after each call.
        if (isShow) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        }else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c6_brand_search_result);

        // Injection runs before the presenter checks below. initView dereferences the bound view
        // fields, so they must already be set when it runs.
        injectDependencies();
        initView();
        // The first search runs only when a presenter exists. It comes after
        // mPresenter.onCreate(this), so the presenter already has its view, and it passes
        // isReSearch as false for this first launch.
        if (mPresenter != null) {
            mPresenter.onCreate(this);
            handleIntent(getIntent(), false);
        }
    }

    private void injectDependencies() {
        ApplicationComponent appComponent = ((ZTApp)getApplication()).getApplicationComponent();
        DaggerC6_BrandSearchResultComponent.builder()
                .applicationComponent(appComponent)
                .c6_BrandSearchResultModule(new C6_BrandSearchResultModule())
                .build()
                .inject(this);
    }

    private void initView(){
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchKeywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the keyword currently shown to the presenter, which may reply through
                // onGoSearch.
                if (mPresenter != null)
                    mPresenter.onInputClick(mSearchKeywordView.getText().toString());
            }
        });
        // The search button and the pull gesture differ only in the flag they pass, which is true
        // only for pull-to-refresh.
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null)
                    mPresenter.refresh(false);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null)
                    mPresenter.refresh(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mGoodsListAdapter = new B2_BrandListAdapter(this);
        mRecyclerView.setAdapter(mGoodsListAdapter);
        // The scroll listener's onLoadMore asks the presenter for more data. Its
        // showBackToTopButton callback shows or hides the floating button, and a null field is
        // ignored.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore() {
                if (mPresenter != null)
                    mPresenter.loadMoreData();
            }

            @Override
            public void showBackToTopButton(boolean show) {
                if (mBackTopButton != null){
                    if (show)
                        mBackTopButton.setVisibility(View.VISIBLE);
                    else
                        mBackTopButton.setVisibility(View.GONE);
                }
            }
        });

        mGoodsListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<BrandGoodsData>() {
            @Override
            public void onRvItemClick(View view, int position, BrandGoodsData data) {
                // Cells report which child view was clicked. Only the share button and the more
                // layout react, and any other id is ignored.
                switch (view.getId()){
                    case R.id.brand_list_cell_button_share:
                        shareBrand(data.getShareTitle(), data.getShareContent(), data.getBrandPic(), data.getBrandShareUrl());
                        break;
                    case R.id.brand_list_cell_more_layout:
                        B2_GoodsListActivity.start(C6_BrandSearchResultActivity.this, data.getBrandName(), data.getId(), data.getBrandName(), 3);
                        break;
                }
            }
        });

        mEmptyInfo.setText(R.string.brand_search_result_empty_info);

        // Hides the failure view before refreshing, so the list container is visible again while
        // the request runs.
        mReloadButton.setOnClickListener(new View.OnClickListener() { //Network Failed Layout
            @Override
            public void onClick(View v) {
                showNetworkFailedView(false);
                if (mPresenter != null)
                    mPresenter.refresh(false);
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);//直接滑到顶部
            }
        });
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, true);
    }


    private void handleIntent(Intent intent, boolean isReSearch){
        // If the extra is missing the keyword is null. The view then shows empty text and the
        // presenter still receives null.
        String keyword = intent.getStringExtra(KEY_KEYWORD);
        mSearchKeywordView.setText(keyword);
        if (mPresenter != null)
            mPresenter.onSearch(keyword, isReSearch);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to shut down before the activity's own teardown.
        if (mPresenter != null)
            mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 分享
     */
    private void shareBrand(String title, String content, String imageUrl, String shareUrl){
        // Without a share URL no panel opens. Title, content and image URL are used exactly as
        // given.
        if (Utils.isEmpty(shareUrl))
            return;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(new UMImage(this, imageUrl));
        // The panel lists only the two WEIXIN targets. Because of setCallback(this), results come
        // back to the empty UMShareListener methods below.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this).open();
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        //开始
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        //分享成功
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        //分享失败
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        //取消分享
    }



    /**
     * Opens the search input screen with the given keyword. A null keyword is ignored.
     */
    @Override
    public void onGoSearch(String keyword) {
        if (keyword != null)
            C5_BrandSearchActivity.start(this, keyword);
    }

    @Override
    public void displayData(List<BrandGoodsData> list) {
        // The adapter exists only after initView. The list is handed over in one call and the
        // whole adapter is redrawn with notifyDataSetChanged.
        if (mGoodsListAdapter != null) {
            mGoodsListAdapter.setAdapterData(list);
            mGoodsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHasMoreData(boolean hasMore) {
        // Passed to the adapter's setHasMoreData unchanged. It is ignored before initView creates
        // the adapter.
        if (mGoodsListAdapter != null)
            mGoodsListAdapter.setHasMoreData(hasMore);
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // Swaps the empty view and the list. The swipe layout and the failure view keep their
        // current visibility.
        if (isShow) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
