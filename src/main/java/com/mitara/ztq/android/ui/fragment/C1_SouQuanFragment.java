/*
 * Search tab screen: it shows hot search keywords as tags, a two-column grid of recommended goods
 * and a search box that opens the search screen. Views are bound by the base class, then
 * dependencies are injected, listeners are wired and the presenter is started, in that order. The
 * presenter feeds data back through displayHotKeyData, displayRecommendList and displaySearchTip,
 * and it drives the loading and failure states through showProgress and showNetworkFailedView.
 * User actions either go back to the presenter (refresh, switch keywords) or open other
 * activities. Page start and end are reported to MobclickAgent on resume and pause.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_C1_SouQuan;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerC1_SouQuanComponent;
import com.mitara.ztq.android.inject.module.C1_SouQuanModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.NavigationConfig;
import com.mitara.ztq.android.model.NavigationTabItem;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;
import com.mitara.ztq.android.ui.activity.C3_SQSearchResultActivity;
import com.mitara.ztq.android.ui.adapter.B3_GoodsDetailLikeListAdapter;
import com.mitara.ztq.android.ui.adapter.C1_HotKeyListAdapter;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.TagsView;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class C1_SouQuanFragment extends BaseFragment implements IF_C1_SouQuan.View {

    /**
     * Filled by injectDependencies in onViewCreated; every use is null-checked so listeners do
     * nothing if injection left it empty.
     */
    @Inject
    IF_C1_SouQuan.Presenter mPresenter;

    /**
     * Page name passed to both MobclickAgent.onPageStart and onPageEnd so the two calls match.
     */
    private static final String NAME = "SouQuan";
    /**
     * Both adapters are created in initView and are therefore only usable after onViewCreated.
     */
    private C1_HotKeyListAdapter mHotKeyListAdapter;
    private B3_GoodsDetailLikeListAdapter mLikeListAdapter;

    /**
     * Assigned by the view binding during the base onViewCreated and set back to null in
     * onDestroyView.
     */
    @BindView(R.id.sqt_search_layout) LinearLayout mSearchLayout;
    @BindView(R.id.sqt_search_tip) TextView mSearchTip;
    @BindView(R.id.sqt_hotkey_switch) TextView mHotkeySwitcher;
    @BindView(R.id.sqt_hotkey_view) TagsView mTagsView;
    @BindView(R.id.sqt_category_list_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.lw_fail_layout) View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload) Button mReloadButton;
    @BindView(R.id.srl) InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title) TextView mTitleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only inflates; the views are bound later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_c1_souquan, container, false);
    }

    /**
     * Builds the component from the application's ApplicationComponent, so the host's application
     * must be a ZTApp and the fragment must be attached.
     */
    private void injectDependencies() {
        ApplicationComponent appComp = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        DaggerC1_SouQuanComponent.builder()
                .applicationComponent(appComp)
                .c1_SouQuanModule(new C1_SouQuanModule())
                .build().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: super binds the views, injection supplies the presenter, initView uses
        // both, and only then may the presenter push data into the views.
        super.onViewCreated(view, savedInstanceState);
        injectDependencies();
        initView();
        if(mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so each visible period is logged as one page view.
        MobclickAgent.onPageEnd(NAME);
    }

    /**
     * Shows loading with the swipe-refresh spinner instead of the base class's dialog.
     */
    @Override
    public void showProgress(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    /**
     * Always leaves exactly one of the list area and the failure layout visible.
     */
    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        if(show) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Uses the name of the first navigation item whose url is exactly "search" as the title;
        // with no config, a string resource is used.
        NavigationConfig cfg = ClientHelper.getNavigationConfig();
        if(cfg != null) {
            for (NavigationTabItem item : cfg.getNavList()) {
                if(item.getUrl().contentEquals("search")) {
                    mTitleView.setText(item.getName());
                    break;
                }
            }
        } else {
            mTitleView.setText(getString(R.string.tab_coupon));
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(mPresenter != null) {
                    // Pull-to-refresh passes true, while the reload button passes false.
                    mPresenter.refresh(true);
                }
            }
        });

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with an empty string as its argument.
                C2_SQSearchActivity.start(getActivity(), "");
            }
        });

        mHotkeySwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null) {
                    mPresenter.switchHotkeyData();
                }
            }
        });

        mHotKeyListAdapter = new C1_HotKeyListAdapter(getActivity());
        mTagsView.setAdapter(mHotKeyListAdapter);
        mTagsView.setOnTagClickListener(new TagsView.OnTagClickListener() {
            @Override
            public void onItemClick(TagsView parent, View view, int position) {
                Object data = mHotKeyListAdapter.getItem(position);
                // Only String items are acted on: the tap is logged with the keyword under
                // "hotkey" and the result screen opens for that keyword.
                if(data != null && data instanceof String) {
                    Map<String, String> map = new HashMap<String, String>();
                    String hotkey = (String)data;
                    map.put("hotkey", hotkey);
                    MobclickAgent.onEvent(getActivity(), "sq_hotkey_click", map);
                    C3_SQSearchResultActivity.Search(getActivity(), hotkey);
                }
            }
        });

        // Two-column vertical staggered grid; nested scrolling is turned off so the list scrolls
        // together with its parent.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mLikeListAdapter = new B3_GoodsDetailLikeListAdapter(getViewContext());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mLikeListAdapter);
        mLikeListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View view, int position, CategoryGoods goods) {
                // The goods are serialized to JSON and handed to the detail screen as a string.
                B3_GoodsDetailActivity.start(getActivity(), JsonUtils.toJson(goods));
            }
        });

        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure layout is hidden first, bringing the list area back, before the
                // presenter reloads.
                showNetworkFailedView(false);
                if(mPresenter != null) {
                    mPresenter.refresh(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super unbinds the views, so anything it touches during
        // teardown still exists.
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void displayHotKeyData(List<String> dataList) {
        // Replaces the adapter's data and then redraws all tags.
        mHotKeyListAdapter.setAdapterData(dataList);
        mHotKeyListAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayRecommendList(List<CategoryGoods> dataList) {
        // Replaces the whole recommended list and redraws it.
        mLikeListAdapter.setAdapterData(dataList);
        mLikeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void displaySearchTip(String hotkey) {
        mSearchTip.setText(hotkey);
    }
}
