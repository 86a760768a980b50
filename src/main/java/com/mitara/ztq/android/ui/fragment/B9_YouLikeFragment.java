/*
 * Shows a goods list in a two-column grid with pull-to-refresh, paging on scroll, a back-to-top
 * button and a network failure view. onViewCreated injects the presenter through a Dagger
 * component, builds the list and its listeners, and then hands the fragment to the presenter. The
 * presenter reports back through displayData, onHasMoreData, showProgress and
 * showNetworkFailedView. In the other direction, refresh gestures, load-more callbacks and item
 * taps go to the presenter or open the detail screen.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B9_YouLike;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB9_YouLikeComponent;
import com.mitara.ztq.android.inject.module.B9_YouLikeModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.adapter.B9_YouLikeGoodsListAdapter;
import com.mitara.ztq.android.ui.widget.FastScrollGridLayoutManager;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.LikeGoodsListDecoration;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;

import java.util.List;

import javax.inject.Inject;

public class B9_YouLikeFragment extends BaseFragment implements IF_B9_YouLike.View {

    @BindView(R.id.lw_fail_layout)
    View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)
    Button mReloadButton;
    @BindView(R.id.back_top_button)
    ImageView mBackTopButton;
    @BindView(R.id.b9_you_like_srl)
    InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.b9_you_like_recyclerview)
    RecyclerView mRecyclerView;

    private B9_YouLikeGoodsListAdapter mListAdapter;
    @Inject
    IF_B9_YouLike.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b9_youlike, container, false);
    }

    @Override
    public void showNetworkFailedView(boolean isShow) {
        super.showNetworkFailedView(isShow);
        // Swaps visibility after the base behaviour runs: either the failure view replaces the
        // refresh layout and the list inside it, or the reverse.
        if (isShow) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // Maps the progress state straight onto the refresh spinner.
        if(isShow){
            mSwipeRefreshLayout.setRefreshing(true);
        }else{
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: injection sets mPresenter, initView creates mListAdapter, which
        // displayData uses without a null check, and only then is the presenter started.
        injectDependencies();
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    /**
     * 注入依赖项.
     */
    private void injectDependencies() {
        // 获取ApplicationComponent
        final ZTApp application = (ZTApp) getActivity().getApplication();
        // The cast requires the activity's application to be a ZTApp; the component built below
        // fills this fragment's @Inject field mPresenter.
        final ApplicationComponent component = application.getApplicationComponent();
        // 构建B9_YouLikeComponent并注入
        DaggerB9_YouLikeComponent.builder()
                .applicationComponent(component)
                .b9_YouLikeModule(new B9_YouLikeModule())
                .build()
                .inject(this);
    }

    private void initView() {
        //初始化Swiperefreshlayout
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });
        //初始化RecyclerView
        final GridLayoutManager mLayoutManager = new FastScrollGridLayoutManager(getActivity(), 2);
        // Gives two columns: items of view type 1 take one column, so two sit side by side, while
        // any other type spans both. The lookup reads mListAdapter, which is assigned below,
        // before any layout pass can call it.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mListAdapter.getItemViewType(position) == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LikeGoodsListDecoration(getActivity(), false)); //增加边距
        mListAdapter = new B9_YouLikeGoodsListAdapter(getContext());
        mRecyclerView.setAdapter(mListAdapter);
        // The listener calls onLoadMore to page in more data and showBackToTopButton to toggle the
        // button; both callbacks tolerate a missing presenter or button.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(4) {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    mPresenter.loadMoreData();
                }
            }

            @Override
            public void showBackToTopButton(boolean isShow) {
                // After unbind nulls the view fields, a late scroll callback skips the visibility
                // change.
                if (mBackTopButton != null) {
                    if (isShow) {
                        mBackTopButton.setVisibility(View.VISIBLE);
                    } else {
                        mBackTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Tapping an item passes it to B3_GoodsDetailActivity.start as a JSON string made by
        // JsonUtils.
        mListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View v, int vPos, CategoryGoods item) {
                //打开商品详情
                B3_GoodsDetailActivity.start(getActivity(), JsonUtils.toJson(item));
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
    public void onDestroyView() {
        // Stops the presenter before the base teardown runs.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void displayData(List<CategoryGoods> list) {
        // Replaces the whole data set and rebinds every row.
        mListAdapter.setAdapterData(list);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHasMoreData(boolean hasMore) {
        // The null check lets the presenter report before initView has created the adapter.
        if (mListAdapter != null) {
            mListAdapter.setHasMoreData(hasMore);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Takes no arguments; everything shown is requested from the presenter once the view exists.
     */
    public static B9_YouLikeFragment newInstance() {
        return new B9_YouLikeFragment();
    }

}
