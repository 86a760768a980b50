/*
 * Renders the app's index page: a banner pager, navigation cards, two goods lists, a headline
 * ticker, a two-image slogan strip and an animated red packet. An injected presenter fills each
 * section through the IF_B2_Index.View callbacks. onViewCreated injects first, then wires adapters
 * and listeners in initView, and only then hands itself to the presenter via onCreate, so the
 * display callbacks find everything ready. Animations, ticker and banner run only while the
 * fragment is resumed and also reported visible through setUserVisibleHint. Sections whose data is
 * missing or too short are hidden instead of shown empty. Most clicks start other activities
 * directly, while the red packet and the reload button go through the presenter.
 */
package com.mitara.ztq.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B2_Index;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB2_IndexComponent;
import com.mitara.ztq.android.inject.module.B2_IndexModule;
import com.mitara.ztq.android.model.Banner;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.IndexNavigationCardViewItem;
import com.mitara.ztq.android.model.IndexTopLine;
import com.mitara.ztq.android.model.SologanItem;
import com.mitara.ztq.android.ui.activity.B2_BrandListActivity;
import com.mitara.ztq.android.ui.activity.B2_GoodsListActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.B6_EditorRecommendActivity;
import com.mitara.ztq.android.ui.activity.B7_MomentActivity;
import com.mitara.ztq.android.ui.activity.E5_WelfareTypesActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.adapter.B2_IndexGoodsListAdapter;
import com.mitara.ztq.android.ui.widget.AdvancedBannerView;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.GoodsListDecoration;
import com.mitara.ztq.android.ui.widget.IndexNavigationCardView;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.TopLineView;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.util.VPAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class B2_IndexFragment extends BaseFragment implements IF_B2_Index.View {

    private static final int LIMIT_PRELOAD_NUMBER = 2;

    /**
     * Stays null until injectDependencies runs, and every use in this class checks it for null
     * first.
     */
    @Inject
    IF_B2_Index.Presenter mPresenter;


    @BindView(R.id.b2_index_root) View rootView;
    @BindView(R.id.b2_index_srl) InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.lw_fail_layout) View mNetworkFailedView;

    @BindView(R.id.lw_fail_reload) Button mButtonReload;
    @BindView(R.id.b2_index_redpacket) ImageView mRedPacketView;
    @BindView(R.id.b2_index_banner) AdvancedBannerView mBannerView;

    @BindView(R.id.b2_index_navigation_card_view_layout) LinearLayout mIndexNavigationCardViewLayout;
    @BindView(R.id.b2_index_navigation_card_view) IndexNavigationCardView mIndexNavigationCardView;

    @BindView(R.id.b2_index_recommend_list_layout) LinearLayout mRecommendListLayout;
    @BindView(R.id.b2_index_recommend_list_more) ImageView mRecommendListMoreButton;

    @BindView(R.id.b2_index_recommend_list_view) RecyclerView mRecommendRecyclerView;
    private B2_IndexGoodsListAdapter mRecommendListAdapter;


    @BindView(R.id.b2_index_popular_list_layout) LinearLayout mPopularListLayout;
    @BindView(R.id.b2_index_popular_list_more) ImageView mPopularListMoreButton;
    @BindView(R.id.b2_index_popular_list_view) RecyclerView mPopularRecyclerView;
    private B2_IndexGoodsListAdapter mPopularListAdapter;

    @BindView(R.id.b2_index_topline_layout) LinearLayout mTopLineLayout;
    @BindView(R.id.b2_index_topline_view) TopLineView mTopLineView;


    private PagerAdapter mBannerAdapter;
    /**
     * Backing list handed to the banner pager adapter in initView. displayBannerData refills this
     * same list in place instead of reassigning the field. The 6 is only an initial capacity, not
     * a limit.
     */
    private List<Banner> mBanners = new ArrayList<>(6);

    /**
     * Null until ShowRedPacket runs, so onResume and onPause leave the red packet alone before the
     * presenter asks for it.
     */
    private AnimationDrawable mRedPacketAnim;

    @BindView(R.id.b2_index_sologan_layout) LinearLayout mIndexSologanLayout;
    @BindView(R.id.b2_index_sologan_left) ImageView mSologanImageLeft;
    @BindView(R.id.b2_index_sologan_right) ImageView mSologanImageRight;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_b2_index, container, false);
    }

    @Override
    public void showNetworkFailedView(boolean enable) {
        super.showNetworkFailedView(enable);

        // After each call exactly one of the refresh layout and the failure view is visible.
        if (enable) {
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

        // Injection must come before initView and onCreate, because the listeners and the
        // presenter call both read mPresenter.
        injectDependencies();

        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    /**
     * A paging host reports page switches through this hint without lifecycle calls, so the hint
     * is forwarded to onResume and onPause by hand. The isResumed check stops a hint that arrives
     * early from running onResume before the real lifecycle resume. Hiding always triggers
     * onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 相当于Fragment的onResume
        if (getUserVisibleHint()) {
            if (mRedPacketAnim != null && !mRedPacketAnim.isRunning()) {
                mRedPacketAnim.start();
            }

            if (mTopLineView != null) {
                mTopLineView.onResume();
            }

            if (mBannerView != null) {
                mBannerView.onResume();
            }

            if (mPresenter != null) {
                mPresenter.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 相当于Fragment的onPause
        if (!getUserVisibleHint()) {
            if (mRedPacketAnim != null && mRedPacketAnim.isRunning()) {
                mRedPacketAnim.stop();
            }

            if (mTopLineView != null) {
                mTopLineView.onPause();
            }

            if (mBannerView != null) {
                mBannerView.onPause();
            }
        }
    }


    /**
     * Builds a component from the application-wide component plus a fresh module, then fills
     * mPresenter. getActivity is non-null here because this runs from onViewCreated.
     */
    private void injectDependencies() {
        ApplicationComponent applicationComponent =
                ((ZTApp) getActivity().getApplication()).getApplicationComponent();

        DaggerB2_IndexComponent.builder()
                .applicationComponent(applicationComponent)
                .b2_IndexModule(new B2_IndexModule())
                .build()
                .inject(this);
    }

    private void initView() {
        // 为SwipeRefreshLayout设置刷新事件监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true while the reload button passes false, and the
                // presenter decides what the flag changes.
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });

        // Pager adapter over mBanners. Each page is a new ImageView whose click behaviour is fixed
        // by the Banner captured for that page.
        mBannerAdapter = new VPAdapter<Banner>(mBanners) {
            @Override
            @NonNull
            protected View getView(ViewGroup parent, final Banner data, int position) {
                ImageView view = new ImageView(parent.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Binding Glide to the fragment ties the image request to the fragment's
                // lifecycle.
                GlideApp.with(B2_IndexFragment.this)
                        .load(data.getImage())
                        .placeholder(R.drawable.loading_large)
                        .into(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String url = data.getUrl();
                        // 1: goods detail, 2: in-app web page, 3: system browser
                        switch (data.getOpenType()) {
                            // Opens the goods page by id only, and an empty or null id makes the
                            // click do nothing.
                            case 1:
                                final String goodsId = data.getGoodsId();
                                if (goodsId != null && !goodsId.isEmpty()) {
                                    B3_GoodsDetailActivity.startEx(getActivity(), goodsId);
                                }
                                break;
                            case 2:
                                // When preprocessAdUrl returns true the click ends there, with
                                // neither the analytics event nor the web page.
                                if (url != null && !url.isEmpty()) {
                                    if (!AliBCUtil.preprocessAdUrl(getActivity(), url)) {
                                        Map<String, String> item = new HashMap<>();
                                        item.put("url", url);
                                        MobclickAgent.onEvent(getActivity(), "index_banner_click", item);
                                        W1_WebActivity.start(getActivity(), url, "", true);
                                    }
                                }
                                break;
                            case 3:
                                // Follows the same flow as case 2 but targets the system browser,
                                // and here preprocessAdUrl runs before the URL is checked for
                                // emptiness.
                                if (!AliBCUtil.preprocessAdUrl(getActivity(), url)) {
                                    if (url != null && !url.isEmpty()) {
                                        Map<String, String> item = new HashMap<>();
                                        item.put("url", url);
                                        MobclickAgent.onEvent(getActivity(), "index_banner_click", item);
                                        AndroidUtils.startForSystemBrowser(getActivity(), url);
                                    }
                                }
                                break;
                            // Any other open type, including 0, ignores the click.
                            default:
                                break;
                        }
                    }
                });

                return view;
            }
        };

        mBannerView.setAdapter(mBannerAdapter);

        mIndexNavigationCardView.setOnIndexNavigationCardViewClickListener(
                new IndexNavigationCardView.onIndexNavigationCardViewClickListener() {
            @Override
            public void onIndexNavigationCardViewItemClick(View parentview, IndexNavigationCardViewItem item) {

                // An isWeb value of 1 opens the item's URL, and any other value dispatches on the
                // item's key.
                if (item.getIsWeb() == 1) {
                    W1_WebActivity.start(getActivity(), item.getUrl());
                } else {
                    // sort type passed to the goods list for keys without their own page
                    int sortType = 0;
                    // Keys with a dedicated screen return at once, while the rest fall through to
                    // the generic goods list. For example, "qjjp" sets sortType to 4 and ends in
                    // B2_GoodsListActivity.start(title, "qjjp", "", 4), and an unknown key gets
                    // sortType 0.
                    switch (item.getKey()) {
                        case "xbtj":
                            // 小编推荐
                            B6_EditorRecommendActivity.start(
                                    getActivity(), item.getTitle());
                            return;
                        case "sck":
                            // 鲜晒内容页
                            B7_MomentActivity.start(
                                    getActivity(), item.getTitle());
                            return;
                        case "spgj":
                            sortType = 5;
                            break;
                        case "fl":
                            // 跳转到福利的跳转页
                            Intent intent= new Intent(getActivity(),E5_WelfareTypesActivity.class);
                            startActivity(intent);
                            return;
                        case "ppjx":
                            B2_BrandListActivity.start(
                                    getActivity(), item.getTitle());
                            return;
                        case "mrbd":
                            B2_GoodsListActivity.start(
                                    getActivity(), item.getTitle(),
                                    item.getKey(), "", 6);
                            return;
                        case "qjjp":
                            sortType = 4;
                            break;
                        default:
                            break;
                    }

                    B2_GoodsListActivity.start(
                            getActivity(), item.getTitle(),
                            item.getKey(), "", sortType);
                }
            }
        });

        mButtonReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure view is hidden before the reload, so the refresh layout is visible
                // while loading.
                B2_IndexFragment.this.showNetworkFailedView(false);

                if (mPresenter != null) {
                    mPresenter.refresh(false);
                }
            }
        });

        // The recommend and popular lists are set up identically. Disabling nested scrolling keeps
        // each list out of nested scrolling, so it moves with its parent.
        mRecommendRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        mRecommendRecyclerView.setNestedScrollingEnabled(false);
        mRecommendRecyclerView.addItemDecoration(new GoodsListDecoration(getActivity()));
        mRecommendListAdapter = new B2_IndexGoodsListAdapter(getActivity());
        mRecommendRecyclerView.setAdapter(mRecommendListAdapter);
        mRecommendListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View itemView, int position, CategoryGoods data) {
                // Passes the whole clicked item serialized as JSON, unlike the banner, which
                // passes only a goods id through startEx.
                B3_GoodsDetailActivity.start(getActivity(), JsonUtils.toJson(data));
            }
        });

        mRecommendListMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list under the fixed key "rmtj" with sort type 6 and a title from
                // string resources.
                B2_GoodsListActivity.start(
                        getActivity(),
                        getString(R.string.index_page_special_recommend),
                        "rmtj", "", 6);
            }
        });

        mPopularRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        mPopularRecyclerView.setNestedScrollingEnabled(false);
        mPopularRecyclerView.addItemDecoration(new GoodsListDecoration(getActivity()));
        mPopularListAdapter = new B2_IndexGoodsListAdapter(getActivity());
        mPopularRecyclerView.setAdapter(mPopularListAdapter);
        mPopularListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View itemView, int position, CategoryGoods data) {
                B3_GoodsDetailActivity.start(getActivity(), JsonUtils.toJson(data));
            }
        });

        mPopularListMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the recommend "more" button, with key "jrbk".
                B2_GoodsListActivity.start(
                        getActivity(),
                        getString(R.string.index_page_special_popular),
                        "jrbk", "", 6);
            }
        });

        mRedPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter resolves the target and answers through onGoRedPacketPage with the
                // URL to open.
                if (mPresenter != null) {
                    mPresenter.goRedPacketPage();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class runs its own view teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void displayBannerData(List<Banner> banners) {
        // An empty or null list only hides the pager and leaves the previous contents of mBanners
        // in place.
        if (banners == null || banners.isEmpty()) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            // Clearing and then adding keeps the list object the adapter was built with.
            mBanners.clear();
            if (banners != null) {
                mBanners.addAll(banners);
            }
            mBannerView.notifyDataSetChanged();
        }
    }

    @Override
    public void displayIndexNavigationCardViewData(List<IndexNavigationCardViewItem> items) {
        // Null or empty input hides the whole card section, including its container layout.
        if (items == null || items.isEmpty()) {
            mIndexNavigationCardViewLayout.setVisibility(View.GONE);
        } else {
            mIndexNavigationCardViewLayout.setVisibility(View.VISIBLE);
            mIndexNavigationCardView.setData(items);
        }
    }

    @Override
    public void displayRecommendGoodsList(List<CategoryGoods> goodsList) {
        // The adapter gets the new list and a full refresh, and an empty result hides the section
        // header too.
        if (goodsList == null || goodsList.isEmpty()) {
            mRecommendListLayout.setVisibility(View.GONE);
        } else {
            mRecommendListLayout.setVisibility(View.VISIBLE);
            mRecommendListAdapter.setAdapterData(goodsList);
            mRecommendListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayPopularGoodsList(List<CategoryGoods> goodsList) {
        if (goodsList == null || goodsList.isEmpty()) {
            mPopularListLayout.setVisibility(View.GONE);
        } else {
            mPopularListLayout.setVisibility(View.VISIBLE);
            mPopularListAdapter.setAdapterData(goodsList);
            mPopularListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayTopLineList(List<IndexTopLine> topLines) {
        // Needs at least two entries, so a single headline hides the ticker just like an empty
        // list.
        if (topLines == null || topLines.size() < 2) {
            mTopLineLayout.setVisibility(View.GONE);
        } else {
            mTopLineLayout.setVisibility(View.VISIBLE);
            mTopLineView.setData(topLines);
            // Re-registered on every call, replacing any earlier listener, and each headline click
            // opens its URL in the in-app web page.
            mTopLineView.setOnClickListener(new TopLineView.OnTopLineViewClickListener() {
                @Override
                public void onTopLineViewClick(String url) {
                    W1_WebActivity.start(getActivity(), url);
                }
            });
        }
    }

    @Override
    public void showRefreshing(boolean enable) {
        mSwipeRefreshLayout.setRefreshing(enable);
    }

    @Override
    public void onGoRedPacketPage(String url) {
        W1_WebActivity.start(getActivity(), url);
    }

    @Override
    public void showRedPacket() {
        // Delegates to ShowRedPacket, which also keeps the animation in mRedPacketAnim for
        // onResume and onPause.
        ShowRedPacket();
    }

    @Override
    public void displaySologan(List<SologanItem> items) {
        // Fewer than two items hides the strip. Only items 0 (left) and 1 (right) are used, so a
        // third is ignored.
        if (items == null || items.size() < 2) {
            mIndexSologanLayout.setVisibility(View.GONE);
        } else {
            mIndexSologanLayout.setVisibility(View.VISIBLE);

            SologanItem sologanItem = items.get(0);
            // Glide is bound to the image view's context here, not to the fragment as in the
            // banner.
            Context glideContext = mSologanImageLeft.getContext();
            if (glideContext != null) {
                GlideApp.with(glideContext).load(sologanItem.getBigPic()).into(mSologanImageLeft);
            }
            final String urlLeft = sologanItem.getUrl();
            // An empty URL clears the listener, so a click handler from an earlier call cannot
            // keep opening a stale link.
            if (!Utils.isEmpty(urlLeft)) {
                mSologanImageLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        W1_WebActivity.start(getActivity(), urlLeft);
                    }
                });
            } else {
                mSologanImageLeft.setOnClickListener(null);
            }

            sologanItem = items.get(1);
            glideContext = mSologanImageRight.getContext();
            if (glideContext != null) {
                GlideApp.with(glideContext).load(sologanItem.getBigPic()).into(mSologanImageRight);
            }
            final String urlRight = sologanItem.getUrl();
            if (!Utils.isEmpty(urlRight)) {
                mSologanImageRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        W1_WebActivity.start(getActivity(), urlRight);
                    }
                });
            } else {
                mSologanImageRight.setOnClickListener(null);
            }
        }
    }

    private void ShowRedPacket() {
        // Each call inflates a new animation, sets it as the background and starts it. Storing it
        // in the field lets onResume and onPause start and stop it later.
        mRedPacketAnim = (AnimationDrawable)getResources().getDrawable(R.drawable.index_redpacket);
        mRedPacketView.setBackground(mRedPacketAnim);
        mRedPacketView.setVisibility(View.VISIBLE);
        mRedPacketAnim.start();
    }
}
