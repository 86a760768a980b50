/*
 * Shows a list of promotion items in a pull-to-refresh list and opens a web page for any item that
 * carries a goods-list link. The fragment is the view side of a presenter contract. onViewCreated
 * injects the presenter, wires the views, then hands itself to the presenter. The presenter later
 * pushes rows through displayPromotionList and switches the spinner and the failure screen through
 * showProgress and showNetworkFailedView. Pull-to-refresh and the reload button both call refresh,
 * passing true and false respectively, and the presenter is released in onDestroyView before the
 * base class tears the views down.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_E1_Promotion;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerE1_PromotionComponent;
import com.mitara.ztq.android.inject.module.E1_PromotionModule;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.adapter.E1_PromotionListAdapter;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.List;

import javax.inject.Inject;

/**
 * 活动促销
 */
public class E1_PromotionFragment extends BaseFragment implements IF_E1_Promotion.View {

    /**
     * 剩余多少个item时，开始预加载更多数据
     */
    private static final int         LIMIT_PRELOAD_NUMBER = 5;
    /**
     * These view fields are filled by E1_PromotionFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.lw_fail_layout)  View                         mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)  Button                       mReloadButton;
    @BindView(R.id.tv_title)        TextView                     mTitle;
    @BindView(R.id.srl)             InterceptSwipeRefreshLayout  mSwipeRefreshLayout;
    @BindView(R.id.apl_head)        AppBarLayout                 mAppBar;
    @BindView(R.id.ll_header)       LinearLayout                 mHeaderView;
    @BindView(R.id.fragment_promotion_recyclerview) RecyclerView mRecyclerView;
    /**
     * Assigned by E1_PromotionFragment_MembersInjector during injectDependencies; every use below
     * checks for null in case injection did not happen.
     */
    @Inject
    IF_E1_Promotion.Presenter mPresenter;
    /**
     * True while the app bar is partly or fully collapsed; the swipe layout reads it through
     * canScrollUp as whether its child can still scroll up.
     */
    private boolean mCanScrollUp = false;


    /**
     * Created in initView, so displayPromotionList must not be reached before onViewCreated has
     * run.
     */
    private E1_PromotionListAdapter mListAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_e1_promotion, container, false);
    }

    /**
     * Builds the screen's component on top of the application-wide component and injects this
     * fragment; getActivity() must be non-null, so this only works while the fragment is attached.
     */
    private void injectDependencies() {
        ApplicationComponent component = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        DaggerE1_PromotionComponent.builder()
                                         .applicationComponent(component)
                                         .e1_PromotionModule(new E1_PromotionModule())
                                         .build()
                                         .inject(this);
    }

    @Override
    public void showProgress(boolean display) {
        mSwipeRefreshLayout.setRefreshing(display);
    }

    @Override
    public void showNetworkFailedView(boolean display) {
        super.showNetworkFailedView(display);

        // Exactly one of the list and the failure screen is visible after either branch.
        if (display) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection comes first and presenter.onCreate last, so the presenter's first callbacks
        // find the adapter and views already set up.
        injectDependencies();
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }


    private void initView() {
        mTitle.setText(getString(R.string.tab_promotion));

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
                // e.g. -40 gives true and 0 gives false.
                mCanScrollUp = (offset < 0);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        mListAdapter = new E1_PromotionListAdapter(getContext());
        mRecyclerView.setAdapter(mListAdapter);

        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void showBackToTopButton(boolean display) {
            }

            @Override
            public void onLoadMore() {
            }
        });

        mListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<EditorRecommend>() {
            @Override
            public void onRvItemClick(View view, int position, EditorRecommend data) {
                // Items whose link is null or empty are ignored, so tapping them does nothing.
                String url = data.getGoodsListUrl();
                if (url != null && !url.isEmpty()) {
                    W1_WebActivity.start(getActivity(), url);
                }
            }
        });

        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The failure screen is hidden before the reload so the list area is visible again
                // while the request runs; passing false tells the presenter that this refresh did
                // not come from the pull gesture.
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
        // views that are going away.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void displayPromotionList(List<EditorRecommend> data) {
        // The whole data set is replaced and every row is redrawn, with no per-item change events.
        mListAdapter.setAdapterData(data);
        mListAdapter.notifyDataSetChanged();
    }
}
