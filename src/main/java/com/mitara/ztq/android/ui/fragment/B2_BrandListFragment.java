/*
 * Shows the brand screen: a square image banner and a horizontal row of recommended brands in a
 * collapsing app bar, above a vertical brand list with pull-to-refresh and load-more.
 * onViewCreated injects a presenter, builds adapters and listeners in initView, then calls the
 * presenter's onCreate. After that the presenter pushes data back through the display and show
 * methods of IF_B2_BrandList.View. Collapsing the app bar fades the fake status bar and toolbar
 * from clear to opaque, and the isIndex flag, from arguments or saved state, decides whether a
 * back button appears.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B2_BrandList;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB2_BrandListComponent;
import com.mitara.ztq.android.inject.module.B2_BrandListModule;
import com.mitara.ztq.android.model.Brand;
import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.model.BrandRecommendInfo;
import com.mitara.ztq.android.ui.activity.B2_GoodsListActivity;
import com.mitara.ztq.android.ui.activity.C5_BrandSearchActivity;
import com.mitara.ztq.android.ui.adapter.B2_BrandListAdapter;
import com.mitara.ztq.android.ui.adapter.B2_BrandRecommendListAdapter;
import com.mitara.ztq.android.ui.widget.BrandBannerView;
import com.mitara.ztq.android.ui.widget.BrandListDecoration;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.util.VPAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B2_BrandListFragment extends BaseFragment implements IF_B2_BrandList.View, UMShareListener {

    /**
     * Packs the flag into the arguments as YES (1) or NO (0) under KEY, with the title under
     * TITLE; handleArgs reads the same keys back, so the two must stay in step.
     */
    public static B2_BrandListFragment newInstance(boolean isIndex, String title) {

        Bundle args = new Bundle();
        args.putInt(KEY, isIndex ? YES : NO);
        args.putString(TITLE, title);
        B2_BrandListFragment fragment = new B2_BrandListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores mIsIndex and mTitle before inflating, from the Bundle that Utils.nullElse picks
        // between the saved state and the arguments.
        handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);

        return inflater.inflate(R.layout.fragment_b2_brands, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before the presenter is used below, since mPresenter is only set by
        // the component's inject call.
        injectDependencies();

        // initView creates both list adapters, so it must run before the presenter starts;
        // displayBrandGoodsList and displayRecommendInfo use those adapters without null checks.
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        DaggerB2_BrandListComponent.builder()
                .applicationComponent(applicationComponent)
                .b2_BrandListModule(new B2_BrandListModule())
                .build()
                .inject(this);
    }

    private void initView() {

        // Fills mScreenWidth first, because adjustViewHeight and the app-bar offset listener below
        // both depend on it.
        getScreenWidth();
        //点击搜索输入视图
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C5_BrandSearchActivity.start(getActivity(), "");
            }
        });
        // The start state equals the alpha <= 0 branch of changeToolbarAlpha: status bar and
        // toolbar fully clear, back and search backgrounds at 153 of 255.
        mStatusBar.setBackgroundColor(Color.argb(0, 0xff, 0x3e, 0x45));
        mToolBar.setBackgroundColor(Color.argb(0, 0xff, 0x3e, 0x45));
        mBackIb.getBackground().setAlpha(153);
        mSearchLayout.getBackground().setAlpha(153);
        // On the index screen the back button is hidden and gets no listener; otherwise its clicks
        // go to mClick, which finishes the activity.
        if (mIsIndex == YES) {
            mBackIb.setVisibility(View.GONE);
        } else {
            mBackIb.setVisibility(View.VISIBLE);
            mBackIb.setOnClickListener(mClick);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull calls refresh(true), while the reload button in mClick calls
                // refresh(false).
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });
        // The refresh layout asks this hook whether content can still scroll up; the answer is
        // mCanScrollUp, kept current by the app-bar listener below.
        mSwipeRefreshLayout.setCanChildScrollUpIntercept(new InterceptSwipeRefreshLayout.CanChildScrollUpIntercept() {
            @Override
            public boolean canScrollUp() {
                return mCanScrollUp;
            }
        });

        // Makes the banner a square with screen-width sides, which is also the divisor for the
        // toolbar fade.
        adjustViewHeight(mBannerView);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so any collapse marks the content as able to scroll up.
                mCanScrollUp = verticalOffset < 0;
                //toolbar背景透明度变化
                float alpha = Math.abs(verticalOffset * 1.0f) / mScreenWidth;
                // Alpha is the collapsed distance over the screen width: with a 1080 px width, an
                // offset of -540 gives 0.5, and -1080 or beyond gives 1 or more, which
                // changeToolbarAlpha treats as fully opaque.
                changeToolbarAlpha(alpha);

            }
        });


        //banner
        mBannerAdapter = new VPAdapter<String>(mBanners) {
            @NonNull
            @Override
            protected View getView(ViewGroup parent, String item, int position) {
                // Each banner page is a new full-size, center-cropped ImageView whose URL item is
                // loaded through Glide with the loading drawable as placeholder.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                GlideApp.with(B2_BrandListFragment.this).load(item).placeholder(R.drawable.loading).into
                        (imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return imageView;
            }
        };
        // The adapter reads mBanners, which displayRecommendInfo refills in place.
        mBannerView.setAdapter(mBannerAdapter);
        //品牌推荐
        mBrandsRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mBrandsRecommendRecyclerView.addItemDecoration(new BrandListDecoration(getActivity(),
                R.dimen.brand_recommend_decoration_width));
        mBrandCommendListAdapter = new B2_BrandRecommendListAdapter(getActivity());
        mBrandsRecommendRecyclerView.setAdapter(mBrandCommendListAdapter);
        // A tap on a recommended brand opens B2_GoodsListActivity with the brand's name (passed
        // twice), its id and the constant 3.
        mBrandCommendListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<Brand>() {
            @Override
            public void onRvItemClick(View view, int position, Brand data) {
                //推荐品牌跳转品牌列表商品详情
                B2_GoodsListActivity.start(getActivity(), data.getBrandName(), data.getId(), data
                        .getBrandName(), 3);
            }
        });

        //品牌列表
        mBrandsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBrandListAdapter = new B2_BrandListAdapter(getActivity());
        mBrandsRecyclerView.setAdapter(mBrandListAdapter);
        mBrandListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<BrandGoodsData>() {
            @Override
            public void onRvItemClick(View view, int position, BrandGoodsData data) {
                // The adapter reports the tapped child view, so its id picks the action; ids other
                // than the more layout and the share button do nothing.
                switch (view.getId()) {
                    case R.id.brand_list_cell_more_layout:
                        B2_GoodsListActivity.start(getActivity(), data.getBrandName(),
                                data.getId(), data.getBrandName(), 3);
                        break;
                    //分享
                    case R.id.brand_list_cell_button_share:
                        shareBrand(data.getShareTitle(), data.getShareContent(), data.getBrandPic(), data
                                .getBrandShareUrl());
                        break;
                }
            }
        });

        // Preloading is tuned by LIMIT_PRELOAD_NUMBER (3), and each onLoadMore asks the presenter
        // for more data.
        mBrandsRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER) {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    mPresenter.loadMoreData();
                }
            }

            @Override
            public void showBackToTopButton(boolean show) {
            }
        });

    }

    /**
     * 改变原始toolbar的背景透明度
     *
     * @param alpha 透明度
     */
    private void changeToolbarAlpha(float alpha) {
        //全透明
        if (alpha <= 0) {
            // Fully expanded: clear bars and the same 153 backgrounds set in initView.
            mStatusBar.setBackgroundColor(Color.argb(0, 0xff, 0x3e, 0x45));
            mToolBar.setBackgroundColor(Color.argb(0, 0xff, 0x3e, 0x45));
            mSearchLayout.getBackground().setAlpha(153);
            mBackIb.getBackground().setAlpha(153);
            //不透明
        } else if (!(alpha < 1)) {
            mStatusBar.setBackgroundColor(Color.argb(255, 0xff, 0x3e, 0x45));
            mToolBar.setBackgroundColor(Color.argb(255, 0xff, 0x3e, 0x45));
            mBackIb.getBackground().setAlpha(0);
            mSearchLayout.getBackground().setAlpha(255);
        } else {
            // In between, the bars' alpha is round(255 * alpha), the search background rises from
            // 153 toward 255 and the back background falls from 153 toward 0; at alpha 0.5 that
            // gives 128, 204 and 77.
            mStatusBar.setBackgroundColor(Color.argb((int) Math.round(255 * alpha), 0xff, 0x3e, 0x45));
            mToolBar.setBackgroundColor(Color.argb((int) Math.round(255 * alpha), 0xff, 0x3e, 0x45));
            mSearchLayout.getBackground().setAlpha((int) Math.round(153 + 102 * alpha));
            mBackIb.getBackground().setAlpha((int) Math.round(153 * (1.0f - alpha)));

        }
    }

    /**
     * 获取手机屏幕的宽度
     */
    private void getScreenWidth() {
        // Reads the default display's pixel width; if the WINDOW_SERVICE lookup returns null,
        // mScreenWidth keeps its previous value, 0 at first.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            mScreenWidth = dm.widthPixels;
        }
    }

    /**
     * 调整View的高度
     *
     * @param view 目标view
     */
    private void adjustViewHeight(View view) {
        // Reuses the view's existing layout params, so the banner must already have params from
        // its layout; both sides get mScreenWidth to keep it square.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenWidth;
        view.setLayoutParams(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes mIsIndex and mTitle into the outgoing state so they can be read back after the
        // fragment is recreated.
        handleArgs(outState, true);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Saved state wins when present; otherwise the arguments from newInstance are read again.
        handleArgs(savedInstanceState != null ? savedInstanceState : getArguments(), false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before super.onDestroyView, while the bound views still exist.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress(boolean show) {
        // Presenter progress maps straight onto the refresh spinner.
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        int visibleView = show ? View.VISIBLE : View.GONE;
        // Making a ViewStub visible inflates its layout the first time; setting it GONE before
        // then inflates nothing.
        mNetworkTipVs.setVisibility(visibleView);
        // Uses View.GONE (8) minus the stub's value: showing gives 8 - 0 = 8, hiding the list, and
        // hiding gives 8 - 8 = 0, making the list visible again.
        mSwipeRefreshLayout.setVisibility(View.GONE - visibleView);

        // The reload button only exists once the stub has inflated, so it is looked up lazily and
        // cached; while it is absent the lookup is retried on the next call.
        if (mReload == null) {
            View view = getView();
            if (view != null) {
                mReload = view.findViewById(R.id.lw_fail_reload);
                if (mReload != null) {
                    mReload.setOnClickListener(mClick);
                }
            }
        }
    }

    @Override
    public void displayRecommendInfo(BrandRecommendInfo brandRecommendInfo) {
        // A null info hides both banner and recommendations; each part is also hidden on its own
        // when its list is null or empty.
        if (brandRecommendInfo != null) {
            List<String> banners = brandRecommendInfo.getBanner();
            if (banners != null && !banners.isEmpty()) {
                // Refills the list the banner adapter was built with, then notifies the banner
                // view.
                mBanners.clear();
                mBanners.addAll(banners);
                mBannerView.notifyDataSetChanged();
                mBannerView.setVisibility(View.VISIBLE);
            } else {
                mBannerView.setVisibility(View.GONE);
            }

            List<Brand> recommendGoodBrands = brandRecommendInfo.getRecommendGoodBrand();
            if (recommendGoodBrands != null && !recommendGoodBrands.isEmpty()) {
                mBrandsRecommendRecyclerView.setVisibility(View.VISIBLE);
                mBrandCommendListAdapter.setAdapterData(recommendGoodBrands);
                mBrandCommendListAdapter.notifyDataSetChanged();
            } else {
                mBrandsRecommendRecyclerView.setVisibility(View.GONE);
            }

        } else {
            mBannerView.setVisibility(View.GONE);
            mBrandsRecommendRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayBrandGoodsList(List<BrandGoodsData> goodsDataList) {
        // Each call hands the given list to the adapter and redraws every row with
        // notifyDataSetChanged.
        mBrandListAdapter.setAdapterData(goodsDataList);
        mBrandListAdapter.notifyDataSetChanged();
    }

    @Override
    public int isIndex() {
        // Returns the stored int, YES (1) or NO (0), not a boolean.
        return mIsIndex;
    }

    @Override
    public void onHasMoreData(boolean hasMore) {
        mBrandListAdapter.setHasMoreData(hasMore);
    }

    private void handleArgs(Bundle args, boolean save) {
        // With save true the fields are written to args; otherwise they are read back, defaulting
        // to NO (0) and the R.string.brands text when a key is missing; args must be non-null in
        // both modes.
        if (save) {
            args.putInt(KEY, mIsIndex);
            args.putString(TITLE, mTitle);
        } else {
            mIsIndex = args.getInt(KEY, 0);
            mTitle = args.getString(TITLE, getString(R.string.brands));
        }
    }

    /**
     * 微信分享
     *
     * @param title   标题
     * @param content 内容
     * @param picUrl  缩略图链接
     * @param url     分享链接
     */
    private void shareBrand(String title, String content, String picUrl, String url) {
        // Nothing is shared when Utils.isEmpty reports the link empty.
        if (Utils.isEmpty(url)) {
            return;
        }
        // The link becomes a UMWeb card with title, description and a thumbnail loaded from
        // picUrl.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(new UMImage(getActivity(), picUrl));
        // The share panel offers only the SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE targets, and
        // results come back to this fragment's UMShareListener methods.
        new ShareAction(getActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this).open();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Bundle keys used by both newInstance and handleArgs.
     */
    private static final String KEY = "isIndex";
    private static final String TITLE = "title";
    /**
     * isIndex is stored as an int: YES on the index screen, NO otherwise.
     */
    private static final int YES = 1;
    private static final int NO = 0;
    private static final int LIMIT_PRELOAD_NUMBER = 3;

    /**
     * Set by injectDependencies; every use is null-checked in case injection has not run.
     */
    @Inject
    IF_B2_BrandList.Presenter mPresenter;
    @BindView(R.id.srl)
    InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl_root)
    CoordinatorLayout mRootCl;
    @BindView(R.id.rv_brands_recommend)
    RecyclerView mBrandsRecommendRecyclerView;
    @BindView(R.id.rv_brands_list)
    RecyclerView mBrandsRecyclerView;
    @BindView(R.id.brands_ib_back)
    ImageButton mBackIb;
    @BindView(R.id.brands_input_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.fake_status_bar)
    View mStatusBar;
    @BindView(R.id.brands_titlebar)
    Toolbar mToolBar;
    @BindView(R.id.vs_network_tip)
    ViewStub mNetworkTipVs;
    @BindView(R.id.brand_banner)
    BrandBannerView mBannerView;
    @BindView(R.id.b2_brands_header)
    LinearLayout mHeaderView;
    @BindView(R.id.b2_brands_apl_head)
    AppBarLayout mAppBar;

    /**
     * Reload button from the inflated network-failure stub, filled lazily by
     * showNetworkFailedView.
     */
    View mReload;

    private int mIsIndex = NO;
    private String mTitle;

    private B2_BrandRecommendListAdapter mBrandCommendListAdapter;
    private B2_BrandListAdapter mBrandListAdapter;

    /**
     * Screen width in pixels, 0 until getScreenWidth runs; it sizes the banner and scales the
     * toolbar fade.
     */
    private int mScreenWidth;

    private PagerAdapter mBannerAdapter;
    private List<String> mBanners = new ArrayList<>(6);

    /**
     * True while the app bar is partly or fully collapsed.
     */
    private boolean mCanScrollUp = false;


    /**
     * Shared click handler for the reload and back buttons, dispatched by view id.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //重新加载
                case R.id.lw_fail_reload:
                    // Hides the failure view and shows the list again before asking the presenter
                    // for a load with refresh(false).
                    showNetworkFailedView(false);
                    if (mPresenter != null) {
                        mPresenter.refresh(false);
                    }
                    break;

                case R.id.brands_ib_back:
                    // getActivity may be null once the fragment is detached, and finish is skipped
                    // then.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
            }
        }
    };
}
