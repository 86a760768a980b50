/*
 * Shows one product's detail page and passes all data loading and user actions to an injected
 * presenter, which calls back into the display methods here. The page is started with either a
 * JSON product summary or a bare goods id, and both are saved and restored across recreation. The
 * summary first fills the banner, price, coupon, commission and sales views. Detail data then adds
 * more banner images and seller ratings, and further callbacks fill the introduction and
 * recommendation lists. Scrolling the outer scroll view updates the title bar's selected tab and
 * alpha, and picking a tab scrolls to the summed heights of the pages above it. The buy, login and
 * two-step new-user guide flows also start from here.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B3_GoodsDetail;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB3_GoodsDetailComponent;
import com.mitara.ztq.android.inject.module.B3_GoodsDetailModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.DetailBanner;
import com.mitara.ztq.android.model.DetailPage;
import com.mitara.ztq.android.model.GoodsDetail;
import com.mitara.ztq.android.model.GoodsDetailData;
import com.mitara.ztq.android.model.OrderBroadcastItem;
import com.mitara.ztq.android.ui.adapter.B3_GoodsDetailLikeListAdapter;
import com.mitara.ztq.android.ui.adapter.B4_GoodsIntroductionAdapter;
import com.mitara.ztq.android.ui.widget.BannerView;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;
import com.mitara.ztq.android.ui.widget.GoodsDetailCouponView;
import com.mitara.ztq.android.ui.widget.LikeGoodsListDecoration;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.PriceTextView;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;
import com.mitara.ztq.android.ui.widget.UIDetailTitleView;
import com.mitara.ztq.android.ui.widget.UIOrderBroadcast;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.GlideRoundTransform;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.NewUserGuideManager;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;
import com.mitara.ztq.android.util.StatusBarUtils;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.util.VPAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.miidi.ijkplayer.widget.media.AndroidMediaController;
import net.miidi.ijkplayer.widget.media.IjkVideoView;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.view.HightLightView;

/**
 * 商品详情
 */
public class B3_GoodsDetailActivity extends BaseExActivity implements IF_B3_GoodsDetail.View, PopupMenu
        .OnMenuItemClickListener, View.OnClickListener,
        NestedScrollView.OnScrollChangeListener {

    /**
     * Intent extra and saved-state key for the id-only launch path. onCreate uses it only when no
     * summary JSON is present.
     */
    public static final String KEY_GOODS_ID         = "goodsId";
    /**
     * Intent extra and saved-state key for a CategoryGoods object serialized to JSON. In onCreate
     * it takes precedence over the goods id.
     */
    public static final String KEY_GOODS_SUMMARY_DATA = "goods_summary";

    /**
     * Filled by injectDependencies during onCreate. Every call site checks it for null before use.
     */
    @Inject
    IF_B3_GoodsDetail.Presenter mPresenter;

    @BindView(R.id.goods_detail_main)
    View mContentMain;

    /**
     * Resized to a square of screen width by adjustViewHeight in initView. Its pages come from
     * mBannerAdapter over mBanners.
     */
    @BindView(R.id.goods_detail_image_banner)
    BannerView                 mBannerView;

    @BindView(R.id.goods_detail_name)
    TextView mGoodsName;

    @BindView(R.id.goods_detail_price)
    PriceTextView mGoodsPrice;

    /**
     * Shown only when the coupon amount is above zero; hidden together with the coupon view
     * otherwise.
     */
    @BindView(R.id.goods_detail_price_prefix)
    TextView mGoodsPricePrefix;

    /**
     * Its click runs onBuy, the same as the footer buy button.
     */
    @BindView(R.id.goods_detail_coupon_info_content)
    GoodsDetailCouponView mGoodsCouponView;

    /**
     * Visible only when the estimated commission is above zero, in both displaySummaryData and
     * updateSummaryData.
     */
    @BindView(R.id.goods_detail_subcommission_layout)
    LinearLayout mGoodsSubcommissionLayout;

    @BindView(R.id.goods_detail_subcommission_content)
    TextView mGoodsSubcommissionContent;

    @BindView(R.id.goods_detail_recommend_content)
    TextView mGoodsRecommendContent;

    @BindView(R.id.goods_detail_sales)
    TextView mGoodsSales;

    /**
     * Made visible by displayDetailData only when the seller name is non-empty, and hidden when
     * the detail object is null.
     */
    @BindView(R.id.goods_detail_seller_info_layout)
    LinearLayout mSellerInfoLayout;

    @BindView(R.id.goods_detail_seller_info_name)
    TextView     mSellerInfoName;
    @BindView(R.id.goods_detail_seller_info_goods_content)
    TextView     mSellerInfoGoodsContent;
    @BindView(R.id.goods_detail_seller_info_service_content)
    TextView     mSellerInfoServiceContent;
    @BindView(R.id.goods_detail_seller_info_logistics_content)
    TextView     mSellerInfoLogisticsContent;
    @BindView(R.id.goods_detail_seller_info_goods_evaluation)
    TextView     mSellerInfoGoodsEvaluation;
    @BindView(R.id.goods_detail_seller_info_service_evaluation)
    TextView     mSellerInfoServiceEvaluation;
    @BindView(R.id.goods_detail_seller_info_logistics_evaluation)
    TextView     mSellerInfoLogisticsEvaluation;
    @BindView(R.id.goods_detail_seller_info_icon)
    ImageView    mSellerInfoIcon;
    @BindView(R.id.goods_detail_seller_info_source)
    ImageView    mSellerInfoSource;

    /**
     * Holds the page tabs set by configTabs. onScrollChange drives its selected tab and alpha, and
     * its button callbacks are wired in initView.
     */
    @BindView(R.id.goods_detail_titlebar_layout)
    UIDetailTitleView            mTitleView;

    @BindView(R.id.goods_detail_order_broadcast)
    UIOrderBroadcast             mOrderBroadcastView;

    /**
     * Reports scroll changes to onScrollChange, and jumpToDetailPage and scrollToCouponView move
     * it.
     */
    @BindView(R.id.goods_detail_scrollview)
    NestedScrollView             mScrollView;

    /**
     * The measured heights of the index and introduction pages mark the tab boundaries used by
     * jumpToDetailPage and onScrollChange.
     */
    @BindView(R.id.goods_detail_index_page)
    LinearLayout mIndexPage;

    @BindView(R.id.goods_detail_introduction_page)
    LinearLayout mIntroductionPage;

    @BindView(R.id.goods_detail_introduction_layout)
    LinearLayout mGoodsIntroduction;

    /**
     * Swapped against mGoodsIntroduction: the expanded list is shown when introduction images
     * exist, and the collapsed entry otherwise.
     */
    @BindView(R.id.goods_detail_introduction_expanded_layout)
    LinearLayout mGoodsIntroductionExpandedLayout;

    @BindView(R.id.goods_detail_introduction_list)
    RecyclerView mIntroductionRecyclerView;
    /**
     * Created in initView and filled by displayGoodsIntroduction.
     */
    private B4_GoodsIntroductionAdapter mIntroductionListAdapter;

    @BindView(R.id.goods_detail_like_page)
    LinearLayout mLikePage;

    @BindView(R.id.goods_detail_list_like_layout)
    LinearLayout mListLikeLayout;

    @BindView(R.id.goods_detail_list_like)
    RecyclerView              mLikeRecyclerView;
    /**
     * Created in initView and filled by displayLikeListData. Its item clicks open another detail
     * page.
     */
    private B3_GoodsDetailLikeListAdapter mLikeListAdapter;

    @BindView(R.id.goods_detail_footer_main)
    LinearLayout mFooterMainView;

    @BindView(R.id.goods_detail_footer_buy)
    FrameLayout  mFooterBuyMain;
    @BindView(R.id.goods_detail_footer_buy_price)
    PriceTextView mFooterBuyMainPrice;

    @BindView(R.id.goods_detail_footer_favorite)
    LinearLayout mFooterFavorite;
    @BindView(R.id.goods_detail_footer_favorite_icon)
    ImageView  mFooterFavoriteIcon;
    @BindView(R.id.goods_detail_footer_favorite_text)
    TextView   mFooterFavoriteText;

    @BindView(R.id.goods_detail_footer_share)
    FrameLayout  mFooterShare;
    @BindView(R.id.goods_detail_footer_share_text)
    TextView   mFooterShareText;

    @BindView(R.id.lw_fail_layout)
    View         mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)
    Button mReloadButton;

    /**
     * Created in initView, so showProgress works only after initView has run.
     */
    private MyProgressDialog myProgressDialog;

    // 点单详情数据
    private String mStrGoodsSummaryData;
    /**
     * Set from saved state or the launch intent in onCreate, and written back in
     * onSaveInstanceState.
     */
    private String mStrGoodsId;

    /**
     * The same list instance backs mBannerAdapter, so edits here appear after
     * mBannerView.notifyDataSetChanged(). displaySummaryData clears and rebuilds it, and
     * displayDetailData appends to it.
     */
    private List<DetailBanner> mBanners = new ArrayList<>(6);
    private PagerAdapter       mBannerAdapter;

    /**
     * Set by adjustViewHeight and used as the divisor for the title alpha in onScrollChange. It
     * stays 0 if no WindowManager is returned.
     */
    private int mScreenWidth;

    /**
     * The popup currently open from the title bar's more button. dismissPopup closes it and sets
     * it to null.
     */
    private PopupWindow mPopupMenuWindows;
    /**
     * The video view most recently created by the banner adapter. onPause suspends it, onResume
     * resumes it, and onDestroy releases it and clears it.
     */
    private IjkVideoView mIjkVideoView;

    /**
     * The guide overlay currently shown, replaced by each guide step. The known-button handlers
     * read it to call remove().
     */
    private HighLight mHighLight;

    /**
     * Threshold passed to the like list's preload scroll listener.
     */
    private static final int LIMIT_PRELOAD_NUMBER = 5;

    /**
     * Request code for the in-app sign-in screen, matched in onActivityResult.
     */
    public static final int REQUEST_LOGIN = 1001;

    // 当按照goodsId查询时，调用该函数
    public static void startEx(Activity activity, String goodsId){
        // Only the id extra is set, so onCreate takes the setGoodsParams branch.
        Intent intent = new Intent(activity, B3_GoodsDetailActivity.class);
        intent.putExtra(KEY_GOODS_ID, goodsId);
        activity.startActivity(intent);
    }

    /**
     * Sets only the summary JSON extra, which onCreate parses into CategoryGoods. The like list
     * uses this path to chain into another detail page.
     */
    public static void start(Activity activity, String goodsSummaryData) {
        Intent intent = new Intent(activity, B3_GoodsDetailActivity.class);
        intent.putExtra(KEY_GOODS_SUMMARY_DATA, goodsSummaryData);
        activity.startActivity(intent);
    }

    /**
     * Only a RESULT_OK answer to REQUEST_LOGIN tells the presenter that login finished. A
     * cancelled sign-in is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_LOGIN){

            if (resultCode == RESULT_OK){
                if (mPresenter != null)
                    mPresenter.onLoginCompleted();
            }

        }
    }

    @Override
    public void showProgress(boolean show) {

        if (show) {
            myProgressDialog.show();
        }
        else {
            myProgressDialog.dismiss();
        }
    }

    /**
     * The base class handles its own state first. Then exactly one of the failure view and the
     * main content is made visible.
     */
    @Override
    public void showNetworkFailedView(boolean show){

        super.showNetworkFailedView(show);

        if (show){

            mNetworkFailedView.setVisibility(View.VISIBLE);
            mContentMain.setVisibility(View.GONE);

        }
        else {

            mNetworkFailedView.setVisibility(View.GONE);
            mContentMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content view must be set before initView touches the bound views. Injection must happen
     * before the presenter is used. Saved state is read before the intent so a recreated activity
     * reuses the same arguments.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制沉浸式状态栏和文字颜色
        StatusBarUtils.transparencyBar(this);
        disableAutoEnableLightStatusMode();
        disableAutoFillStatusColor();

        setContentView(R.layout.activity_b3_goods_detail);

        // Must run before the mPresenter check below, since injection is what fills that field.
        injectDependencies();

        // A non-null bundle means the activity is being recreated, so the arguments saved in
        // onSaveInstanceState win over the original intent.
        if (savedInstanceState != null) {
            mStrGoodsSummaryData = savedInstanceState.getString(KEY_GOODS_SUMMARY_DATA);
            mStrGoodsId = savedInstanceState.getString(KEY_GOODS_ID);
        }
        else {
            mStrGoodsSummaryData = getIntent().getStringExtra(KEY_GOODS_SUMMARY_DATA);
            mStrGoodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        }

        // Widgets and adapters are configured before the presenter is attached, so presenter
        // callbacks land on ready views.
        initView();

        if (mPresenter != null) {
            // The view is attached before the arguments are passed, so the setters below can
            // already call display methods back.
            mPresenter.onCreate(this);

            // 传递参数
            if (mStrGoodsSummaryData != null && !mStrGoodsSummaryData.isEmpty()) {

                try {
                    CategoryGoods summaryData = JsonUtils.fromJson(mStrGoodsSummaryData, CategoryGoods.class);
                    mPresenter.setGoodsSummaryData(summaryData);
                }
                catch (JsonSyntaxException e) {
                    // Malformed summary JSON closes the page, because nothing on it can be shown
                    // without the parsed goods.
                    finish();
                }
            }
            else if (mStrGoodsId != null && !mStrGoodsId.isEmpty()) {

                mPresenter.setGoodsParams(mStrGoodsId);
            } else {
                // Neither a summary nor an id was supplied, so the page closes at once.
                finish();
            }
        }
    }

    private void injectDependencies() {

        ApplicationComponent applicationComponent =
                ((ZTApp) getApplication()).getApplicationComponent();

        DaggerB3_GoodsDetailComponent.builder()
                .applicationComponent(applicationComponent)
                .b3_GoodsDetailModule(new B3_GoodsDetailModule())
                .build().inject(this);
    }

    /**
     * Wires the scroll and title callbacks, sizes the banner and builds its adapter, and sets the
     * footer and coupon listeners. It then creates the progress dialog and sets up the two nested
     * recycler views.
     */
    private void initView() {

        mScrollView.setOnScrollChangeListener(this);

        mTitleView.setOnButtonClickListener(new UIDetailTitleView.OnUIDetailTitleViewButtonClickListener() {
            @Override
            public void onButtonBackClick(View v) {

                B3_GoodsDetailActivity.this.finish();
            }

            @Override
            public void onButtonMoreClick(View v) {

                // The returned popup is kept so a later tap or a menu choice can dismiss it.
                // initiatePopupWindow returns null if building the popup throws.
                mPopupMenuWindows = initiatePopupWindow(v);
            }

            @Override
            public void onTabSelected(int pagePosition, boolean isScrolledByUser) {

                jumpToDetailPage(pagePosition);
            }
        });

        // Makes the banner square at screen width and also records mScreenWidth for the scroll
        // alpha.
        adjustViewHeight(mBannerView);

        // Builds one page per DetailBanner. A video item inflates a player, and an image item
        // builds an ImageView whose load strategy depends on its position.
        mBannerAdapter = new VPAdapter<DetailBanner>(mBanners) {
            @NonNull
            @Override
            protected View getView(ViewGroup container, DetailBanner item, final int position) {

                // Each video page replaces mIjkVideoView, so only the last one created follows the
                // lifecycle. displaySummaryData adds at most one video item.
                if (item.isVideoItem()) {

                    View videoView = LayoutInflater.from(container.getContext())
                            .inflate(R.layout.layout_video_view, container, false);

                    IjkVideoView ijkVideoView = videoView.findViewById(R.id.video_view);
                    mIjkVideoView = ijkVideoView;
                    // The player is given its controller, then the video URL and a cover image.
                    // The cover is the summary's small picture.
                    mIjkVideoView.setMediaController(new AndroidMediaController(container.getContext(), false));
                    mIjkVideoView.setVideoPath(item.getVideoUrl());
                    mIjkVideoView.setCoverPath(item.getImage());



                    return videoView;
                }
                else {

                    final ImageView imageView = new ImageView(container.getContext());

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

                    // Page 0 with a small image loads that image at IMMEDIATE priority first. When
                    // it is ready the presenter is notified, and it later calls
                    // onSmallPictureReady to swap in a larger image. Returning false from the
                    // listener lets Glide still set the drawable itself.
                    if (position == 0) {

                        if (item.getImage() != null && !item.getImage().isEmpty()) {
                            GlideApp.with(imageView.getContext())
                                    .load(item.getImage())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                            if (mPresenter != null)
                                                mPresenter.goSmallPictureReady(imageView);

                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .priority(Priority.IMMEDIATE)
                                    .into(imageView);
                        } else {
                            // With no small image, page 0 loads the large image directly, with a
                            // placeholder, at the same IMMEDIATE priority.
                            GlideApp.with(imageView.getContext())
                                    .load(item.getImageLarge())
                                    .placeholder(R.drawable.loading)
                                    .priority(Priority.IMMEDIATE)
                                    .into(imageView);
                        }
                    } else {

                        // Pages after the first load their large image at HIGH priority, one step
                        // below the first page.
                        GlideApp.with(imageView.getContext())
                                .load(item.getImageLarge())
                                .placeholder(R.drawable.loading)
                                .priority(Priority.HIGH)
                                .into(imageView);
                    }

                    // The gallery shows only image items, so the tapped pager position is reduced
                    // by one for each video item. Example: banners [video, image, image] and a tap
                    // on position 2 give two URLs and index 1.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<String> updatedImageUrls = new ArrayList<>();
                            int realImagePosition = position;

                            for (DetailBanner item : mBanners) {

                                if (!item.isVideoItem())
                                    updatedImageUrls.add(item.getImageLarge());
                                else
                                    realImagePosition--;
                            }

                            H1_ImageGalleryActivity.start(B3_GoodsDetailActivity.this,
                                    updatedImageUrls, realImagePosition);
                        }
                    });

                    return imageView;
                }
            }
        };
        mBannerView.setAdapter(mBannerAdapter);

        // View elevation exists only from Lollipop on. The shop icon is raised by 2 dp there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            mSellerInfoIcon.setElevation(AndroidUtils.toPx(2));
        }

        // Favorite toggling is left to the presenter, which reports back through
        // onFavoriteStateChanged and onDisplayFavoriteData.
        mFooterFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPresenter != null)
                    mPresenter.toggleFavorite();
            }
        });

        mFooterShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPresenter != null)
                    mPresenter.goSharePreview();
            }
        });

        // The buy button and the coupon view share onBuy, so both go through the same login check.
        mFooterBuyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBuy();
            }
        });

        mGoodsCouponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBuy();
            }
        });

        myProgressDialog = new MyProgressDialog(this);

        // Two-column staggered grid. Nested scrolling is turned off so the outer NestedScrollView
        // scrolls the list together with the rest of the page.
        mLikeRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));

        mLikeRecyclerView.setNestedScrollingEnabled(false);
        mLikeRecyclerView.addItemDecoration(new LikeGoodsListDecoration(this));

        mLikeListAdapter = new B3_GoodsDetailLikeListAdapter(this);
        mLikeRecyclerView.setAdapter(mLikeListAdapter);

        mLikeRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LIMIT_PRELOAD_NUMBER)
        {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void showBackToTopButton(boolean show) {

            }
        });

        // A recommended item is logged as an analytics event with its id and title. It then opens
        // a fresh detail page through the summary-JSON path with that item serialized.
        mLikeListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<CategoryGoods>() {
            @Override
            public void onRvItemClick(View view, int position, CategoryGoods item) {

                // 根据兄弟页面的商品直接跳转到下一个商品详情页面
                // 此处需要埋点，product域，name为商品名
                Map<String, String> param = new HashMap<>();
                param.put("goods_id", item.getGoodsId());
                param.put("goods_name", item.getTitle());
                MobclickAgent.onEvent(B3_GoodsDetailActivity.this, "ultralowcost_goods_click", param);

                B3_GoodsDetailActivity.start(B3_GoodsDetailActivity.this,
                        JsonUtils.toJson(item)
                );
            }
        });

        // The collapsed introduction entry asks the presenter to open the introduction; the result
        // comes back through one of the onGoIntroduction overloads.
        mGoodsIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null)
                    mPresenter.goGoodsIntroduction();
            }
        });

        // Nested scrolling is off here too, so the introduction images scroll as part of the outer
        // scroll view.
        mIntroductionRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        mIntroductionRecyclerView.setNestedScrollingEnabled(false);

        mIntroductionListAdapter = new B4_GoodsIntroductionAdapter(this);
        mIntroductionRecyclerView.setAdapter(mIntroductionListAdapter);
    }

    /**
     * Scrolls to the top of tab 0, 1 or 2, worked out from the measured heights of the pages above
     * it. Example: index page 1200 px and introduction 3000 px send tab 2 to offset 4200. Other
     * positions do nothing.
     */
    private void jumpToDetailPage(int position){

        if (mTitleView != null){

            int indexPageHeight = mIndexPage.getMeasuredHeight();
            int introductionHeight = mIntroductionPage.getMeasuredHeight();

            switch (position){

                case 0:
                    mTitleView.scrollToPageByPosition(mScrollView, position, 0);
                    break;
                case 1:
                    mTitleView.scrollToPageByPosition(mScrollView, position, indexPageHeight);
                    break;
                case 2:
                    mTitleView.scrollToPageByPosition(mScrollView, position, indexPageHeight + introductionHeight);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets both width and height of the view to the screen's pixel width and remembers that width.
     * It needs the view to already have layout params, which the inflated layout supplies.
     */
    private void adjustViewHeight(View view) {

        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {

            windowManager.getDefaultDisplay().getMetrics(dm);

            int screenWidth = dm.widthPixels;

            ViewGroup.LayoutParams params = view.getLayoutParams();

            params.width = screenWidth;
            params.height = screenWidth;

            view.setLayoutParams(params);

            mScreenWidth = screenWidth;
        }
    }

    /**
     * The player is released and cleared before the presenter is torn down, and super.onDestroy
     * runs last.
     */
    @Override
    protected void onDestroy() {

        if (mIjkVideoView != null){

            mIjkVideoView.release(true);
            mIjkVideoView = null;
        }

        if (mPresenter != null)
            mPresenter.onDestroy();

        super.onDestroy();
    }

    /**
     * Stores whichever launch argument exists, so onCreate's saved-state branch can restore it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null){

            if (mStrGoodsSummaryData != null)
                outState.putString(KEY_GOODS_SUMMARY_DATA, mStrGoodsSummaryData);

            if (mStrGoodsId != null)
                outState.putString(KEY_GOODS_ID, mStrGoodsId);
        }
    }

    /**
     * Suspends the banner video while the page is not in the foreground; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mIjkVideoView != null)
            mIjkVideoView.suspend();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mIjkVideoView != null)
            mIjkVideoView.resume();
    }

    /**
     * Rebuilds the banner from the summary. An optional video item comes first, used only when the
     * video URL passes Utils.isHttpUrl, then one image item. The title, price, coupon, sales,
     * commission and recommendation views are filled next, and the new-user guide is scheduled.
     */
    @Override
    public void displaySummaryData(final CategoryGoods categoryGoods) {

        mBanners.clear();

        String videoUrl = categoryGoods.getVideoUrl();

        if (Utils.isHttpUrl(videoUrl)){
            DetailBanner bannerItem = new DetailBanner();
            bannerItem.setImage(categoryGoods.getSmallPic());
            bannerItem.setVideoItem(true);
            bannerItem.setVideoUrl(videoUrl);

            mBanners.add(bannerItem);
        }

        // The image item always carries the large picture. The small picture, or "" when it is
        // absent, picks the page-0 loading branch in the adapter.
        DetailBanner bannerItem = new DetailBanner();
        bannerItem.setImageLarge(categoryGoods.getPic());
        String smallPic = categoryGoods.getSmallPic();

        if (smallPic != null && !smallPic.isEmpty()){

            bannerItem.setImage(smallPic);
        }
        else
            bannerItem.setImage("");

        bannerItem.setVideoItem(false);
        bannerItem.setVideoUrl("");
        mBanners.add(bannerItem);
        mBannerView.notifyDataSetChanged();

        // Only the source values "tmall" and "taobao" get a flag icon. Any other value, or null,
        // shows the plain title.
        ImageSpan goodsSourceSpan = null;

        if (categoryGoods.getGoodsSrc() != null) {
            switch (categoryGoods.getGoodsSrc()){
                case "tmall":
                    goodsSourceSpan = new ImageSpan(this, R.drawable.flag_tmall, DynamicDrawableSpan.ALIGN_BASELINE);
                    break;
                case "taobao":
                    goodsSourceSpan = new ImageSpan(this, R.drawable.flag_taobao, DynamicDrawableSpan.ALIGN_BASELINE);
                    break;
            }
        }

        if (goodsSourceSpan != null){

            // The first four characters, "flag", are placeholder text that the image span
            // replaces. The two spaces that follow separate the icon from the title.
            SpannableString ss = new SpannableString("flag " + " " + categoryGoods.getTitle());
            ss.setSpan(goodsSourceSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGoodsName.setText(ss);
        }
        else {
            mGoodsName.setText(categoryGoods.getTitle());
        }

        // The price shown is the same whether or not a coupon exists. The coupon only changes
        // whether the prefix and the coupon view are visible.
        double couponMoney = categoryGoods.getCouponMoney();

        if (couponMoney > 0) {
            mGoodsPricePrefix.setVisibility(View.VISIBLE);
            mGoodsCouponView.setVisibility(View.VISIBLE);
            mGoodsCouponView.setCouponContent(couponMoney,
                    categoryGoods.getCouponStartTimeDate(),
                    categoryGoods.getCouponEndTimeDate());

            mGoodsPrice.setText(FloatNumberUtil.format(categoryGoods.getPrice()));
            mFooterBuyMainPrice.setPrice(categoryGoods.getPrice());
        }
        else {

            mGoodsPrice.setText(FloatNumberUtil.format(categoryGoods.getPrice()));
            mFooterBuyMainPrice.setPrice(categoryGoods.getPrice());

            mGoodsPricePrefix.setVisibility(View.GONE);
            mGoodsCouponView.setVisibility(View.GONE);
        }

        // Sales of 10000 or more are shown in whole ten-thousands plus a suffix, truncated by
        // integer division. Example: 25300 shows "2" plus the suffix, and 9999 shows "9999".
        long sales = categoryGoods.getSales();
        long showSales = sales / 10000;

        if (showSales > 0) {
            String showSalesString = String.valueOf(showSales) + getString(R.string.goods_list_page_sales_suffix);
            mGoodsSales.setText(showSalesString);
        }
        else {
            mGoodsSales.setText(String.valueOf(sales));
        }

        double estimateMoney = categoryGoods.getEstimateMoney();

        // A positive commission is shown as hint text, currency symbol and formatted amount, and
        // the footer switches to the share label that goes with it. Otherwise the footer uses the
        // other share label.
        if (estimateMoney > 0) {
            String strSubCommission = getString(R.string.goods_list_page_share_hint)
                    + FloatNumberUtil.getCurrenySymbol(this)
                    + FloatNumberUtil.format(estimateMoney);

            mGoodsSubcommissionContent.setText(strSubCommission);
            mGoodsSubcommissionLayout.setVisibility(View.VISIBLE);

            mFooterShareText.setText(R.string.goods_detail_page_share);
        }
        else {
            mGoodsSubcommissionLayout.setVisibility(View.GONE);

            mFooterShareText.setText(R.string.goods_detail_page_share2);
        }

        String introFoot = categoryGoods.getIntroFoot();

        // The recommendation line appears only for non-empty intro text, prefixed with a fixed
        // string.
        if (introFoot != null && !introFoot.isEmpty()){

            mGoodsRecommendContent.setVisibility(View.VISIBLE);
            String strRecommend = getString(R.string.goods_detail_page_recommend_prefix) + introFoot;
            mGoodsRecommendContent.setText(strRecommend);
        }
        else {
            mGoodsRecommendContent.setVisibility(View.GONE);
        }

        // The guide runs 200 ms later instead of now. ShowGuide itself returns early unless both
        // the commission and the coupon are positive.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ShowGuide(categoryGoods);
            }
        }, 200);
    }

    /**
     * Refreshes the price, coupon, commission and sales views with the same visibility and format
     * rules as displaySummaryData. The banner, title and guide are left unchanged.
     */
    @Override
    public void updateSummaryData(double currentPrice,
                                  double reservePrice,
                                  double couponMoney,
                                  String couponStartTime,
                                  String couponEndTime,
                                  double estimateMoney,
                                  long sales) {

        if (couponMoney > 0) {
            mGoodsPricePrefix.setVisibility(View.VISIBLE);
            mGoodsCouponView.setVisibility(View.VISIBLE);
            mGoodsCouponView.setCouponContent(couponMoney, couponStartTime, couponEndTime);

            mGoodsPrice.setText(FloatNumberUtil.format(currentPrice));
            mFooterBuyMainPrice.setPrice(currentPrice);
        }
        else {

            mGoodsPrice.setText(FloatNumberUtil.format(currentPrice));
            mFooterBuyMainPrice.setPrice(currentPrice);

            mGoodsPricePrefix.setVisibility(View.GONE);
            mGoodsCouponView.setVisibility(View.GONE);
        }

        if (estimateMoney > 0) {
            String strSubCommission = getString(R.string.goods_list_page_share_hint)
                    + FloatNumberUtil.getCurrenySymbol(this)
                    + FloatNumberUtil.format(estimateMoney);

            mGoodsSubcommissionContent.setText(strSubCommission);
            mGoodsSubcommissionLayout.setVisibility(View.VISIBLE);

            mFooterShareText.setText(R.string.goods_detail_page_share);
        }
        else {
            mGoodsSubcommissionLayout.setVisibility(View.GONE);

            mFooterShareText.setText(R.string.goods_detail_page_share2);
        }

        // Same ten-thousands rule as in displaySummaryData: for example 120000 shows "12" plus the
        // suffix.
        long showSales = sales / 10000;

        if (showSales > 0) {
            String showSalesString = String.valueOf(showSales) + getString(R.string.goods_list_page_sales_suffix);
            mGoodsSales.setText(showSalesString);
        }
        else {
            mGoodsSales.setText(String.valueOf(sales));
        }
    }

    /**
     * Appends the detail's main pictures after the summary banners, then fills the seller block.
     * strTaobaoSource must be non-null, because a Java switch on a null String throws
     * NullPointerException.
     */
    @Override
    public void displayDetailData(GoodsDetailData goodsDetailData, String strTaobaoSource) {

        GoodsDetail goodsDetail = goodsDetailData
                .getDetail();

        if (goodsDetail != null){

            List<String> mainPics = goodsDetail.getMainPics();

            // 显示主图多图
            if (mainPics != null && !mainPics.isEmpty()) {

                // Each main picture becomes an image-only item with an empty small image. These
                // pages use the large-image loading branch, and page 0 stays the one from the
                // summary.
                for (String mainPic : mainPics) {
                    DetailBanner bannerItem = new DetailBanner();
                    bannerItem.setImage("");
                    bannerItem.setImageLarge(mainPic);
                    bannerItem.setVideoUrl("");
                    bannerItem.setVideoItem(false);

                    mBanners.add(bannerItem);
                }

                mBannerView.notifyDataSetChanged();
            }

            String sellerName = goodsDetail.getSellerName();

            if (sellerName != null && !sellerName.isEmpty()){

                mSellerInfoLayout.setVisibility(View.VISIBLE);

                String shopIcon = goodsDetail.getShopIcon();

                // The shop icon is loaded with a rounded transform of radius 10 and a small
                // fallback drawable if loading fails. With no icon URL the view keeps whatever it
                // had.
                if (shopIcon != null && !shopIcon.isEmpty()) {
                    GlideApp.with(this)
                            .load(goodsDetail.getShopIcon())
                            .transform(new GlideRoundTransform(this, 10))
                            .error(R.drawable.loading_small)
                            .into(mSellerInfoIcon);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Clips the icon's outline to a rounded rectangle with a 10 dp radius, so its
                // elevation shadow follows rounded corners.
                ViewOutlineProvider provider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            outline.setRoundRect(0, 0, view.getWidth(),
                                    view.getHeight(),
                                    AndroidUtils.toPx(10));
                        }
                    }
                };

                mSellerInfoIcon.setOutlineProvider(provider);
            }

            mSellerInfoName.setText(goodsDetail.getSellerName());

            switch (strTaobaoSource){
                case "taobao":
                    mSellerInfoSource.setImageResource(R.drawable.flag_taobao_large);
                    break;
                case "tmall":
                    mSellerInfoSource.setImageResource(R.drawable.flag_tmall_large);
                    break;
            }

            // Each seller rating line is a fixed label plus a score. The matching level value
            // picks the badge text and background through displaySellerService.
            mSellerInfoGoodsContent.setText(getString(R.string.goods_detail_page_seller_goods) + goodsDetail.getGoodInfoScore());
            displaySellerService(mSellerInfoGoodsEvaluation, goodsDetail.getGoodInfoLevel());
            mSellerInfoServiceContent.setText(getString(R.string.goods_detail_page_seller_service) + goodsDetail.getSellerServiceScore());
            displaySellerService(mSellerInfoServiceEvaluation, goodsDetail.getSellerServiceLevel());
            mSellerInfoLogisticsContent.setText(getString(R.string.goods_detail_page_seller_logistics) + goodsDetail.getLogisticsService());
            displaySellerService(mSellerInfoLogisticsEvaluation, goodsDetail.getLogisticsLevel());
        }
        else{

            mSellerInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failed detail load changes nothing on the view, so the summary content stays as displayed.
     */
    @Override
    public void onFailedLoadDetailData() {

    }

    /**
     * Level -1 maps to the low badge and 0 to the medium badge. Every other value, including other
     * negatives, falls into the high badge.
     */
    private void displaySellerService(TextView view, int level){
        switch (level){
            case -1:
                view.setText(getText(R.string.goods_detail_page_evaluation_low));
                view.setBackgroundResource(R.drawable.bg_evaluation_low);
                break;
            case 0:
                view.setText(getText(R.string.goods_detail_page_evaluation_medium));
                view.setBackgroundResource(R.drawable.bg_evaluation_medium);
                break;
            default:
                view.setText(getText(R.string.goods_detail_page_evaluation_high));
                view.setBackgroundResource(R.drawable.bg_evaluation_high);
                break;
        }
    }

    /**
     * A null or empty list hides the whole recommendation block. Otherwise the adapter gets the
     * new list and refreshes in full.
     */
    @Override
    public void displayLikeListData(List<CategoryGoods> dataItems) {

        if (dataItems != null && !dataItems.isEmpty()){

            mListLikeLayout.setVisibility(View.VISIBLE);
            mLikeListAdapter.setAdapterData(dataItems);
            mLikeListAdapter.notifyDataSetChanged();
        }
        else{

            mListLikeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The broadcast strip is shown only when there are items to feed it.
     */
    @Override
    public void displayOrderBroadcastInfo(List<OrderBroadcastItem> items){

        if (items != null && !items.isEmpty()){

            mOrderBroadcastView.setVisibility(View.VISIBLE);
            mOrderBroadcastView.setData(items);
        }
        else
            mOrderBroadcastView.setVisibility(View.GONE);
    }

    /**
     * With images, the inline expanded list replaces the collapsed entry and the title view is
     * told not to use its normal title. With no images, the collapsed entry returns and the normal
     * title is restored.
     */
    @Override
    public void displayGoodsIntroduction(List<String> introductionImages) {

        if (introductionImages != null && !introductionImages.isEmpty()){

            mGoodsIntroductionExpandedLayout.setVisibility(View.VISIBLE);
            mGoodsIntroduction.setVisibility(View.GONE);

            mIntroductionListAdapter.setAdapterData(introductionImages);
            mIntroductionListAdapter.notifyDataSetChanged();

            mTitleView.showNormalTitle(false);
        }
        else {

            mGoodsIntroductionExpandedLayout.setVisibility(View.GONE);
            mGoodsIntroduction.setVisibility(View.VISIBLE);

            mTitleView.showNormalTitle(true);
        }
    }

    @Override
    public void configTabs(List<DetailPage> detailPages) {

        mTitleView.setTabData(detailPages);
    }

    /**
     * Runs only when both the commission and the coupon are positive. The guide manager returns
     * the step still due for this screen. Step 2 highlights the commission, and removing it leads
     * into step 3. Step 3 on its own goes straight to the coupon. Any other step shows nothing.
     */
    private void ShowGuide(final CategoryGoods categoryGoods){

        if (categoryGoods == null)
            return;

        double estimateMoney = categoryGoods.getEstimateMoney();
        double couponMoney = categoryGoods.getCouponMoney();

        if (!(estimateMoney > 0 && couponMoney > 0))
            return;

        int nStep = NewUserGuideManager.getInstance(this).NeedShowGuide(B3_GoodsDetailActivity.class.getName());

        if (nStep == 2){

            // 显示第二页
            ShowGuideStep2();
        }
        else if (nStep == 3){

            // 显示第三页
            scrollToCouponView();
        }
    }

    /**
     * Scrolls by the coupon's window Y minus half the scroll view's height, then shows guide step
     * 3 after 300 ms so the smooth scroll can finish first. Example: coupon at Y 1500 and view
     * height 1800 give a scroll of 1500 - 1800 + 900 = 600 px.
     */
    private void scrollToCouponView(){

        int[] location = new int[2] ;
        mGoodsCouponView.getLocationInWindow(location);
        int targetY = location[1];

        int height = mScrollView.getHeight();

        targetY = targetY - height + height / 2;

        mScrollView.smoothScrollBy(0, targetY);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ShowGuideStep3();
            }
        }, 300);
    }

    /**
     * Builds an overlay on the commission text using the step-2 layout. autoRemove(false) is set,
     * so the overlay is closed by the known button's remove() call. Removing it marks step 2 done
     * and continues to the coupon scroll and step 3.
     */
    private void ShowGuideStep2(){

        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(mGoodsSubcommissionContent, R.layout.layout_new_user_guide_step2,
                        new OnBaseCallback() {
                            @Override
                            public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {

                                // The tip is placed below the highlighted view by adding the
                                // view's height to the bottom margin, and is pinned to the right
                                // edge with a zero right margin.
                                Logger.i("ShowGuideStep2 getPosition rightMargin=" + rightMargin + ",bottomMargin=" + bottomMargin + ",rectF=" + rectF.toString());

                                marginInfo.bottomMargin = bottomMargin + rectF.height();
                                marginInfo.rightMargin = 0.0f;
                            }
                        },
                        new BaseLightShape(-1.0f * AndroidUtils.toPx(this, 10),
                                -1.0f * AndroidUtils.toPx(this, 10)) {
                            // The shape is built with negative insets of 10 dp, so this inset
                            // grows the highlight rectangle by 10 dp on each side.
                            @Override
                            protected void resetRectF4Shape(RectF rectF, float tx, float ty) {
                                rectF.inset(tx, ty);
                            }

                            @Override
                            protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {

                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                                paint.setDither(true);
                                paint.setAntiAlias(true);

                                paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));

                                // Draws a solid-blurred circle at the rectangle's centre. Its
                                // radius is half the rectangle's longer side, so the whole
                                // enlarged rectangle fits inside it.
                                canvas.drawCircle(viewPosInfo.rectF.centerX(),
                                        viewPosInfo.rectF.centerY(),
                                        viewPosInfo.rectF.width() > viewPosInfo.rectF.height() ?
                                                viewPosInfo.rectF.width()/2 : viewPosInfo.rectF.height()/2,
                                        paint);
                            }
                        })
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                            @Override
                            public void onRemove() {

                                // The order matters: the step is recorded as done first, then the
                                // coupon scroll leads into step 3.
                                NewUserGuideManager.getInstance(B3_GoodsDetailActivity.this).setGuideCompleted(B3_GoodsDetailActivity.this, 2);
                                scrollToCouponView();
                            }
                        });

        if (mHighLight != null){
            mHighLight.show();
        }

        // The known button is looked up in the overlay view after show(). If either the view or
        // the button is missing, no click handler is attached.
        if (mHighLight != null){

            HightLightView hightLightView = mHighLight.getHightLightView();

            if (hightLightView != null){

                Button knownButton = hightLightView.findViewById(R.id.new_user_guide_step2_button_known);

                if (knownButton != null){

                    knownButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mHighLight != null)
                                mHighLight.remove();
                        }
                    });
                }
            }
        }
    }

    /**
     * Same overlay pattern as step 2, but on the coupon view with the step-3 layout. Here positive
     * 5 dp insets shrink the rectangle, and a rounded rectangle with radius 5 is drawn. Removing
     * it marks step 3 done and ends the guide chain.
     */
    private void ShowGuideStep3(){

        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(mGoodsCouponView, R.layout.layout_new_user_guide_step3,
                        new OnBaseCallback() {
                            @Override
                            public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {

                                Logger.i("ShowGuideStep3 getPosition rightMargin=" + rightMargin + ",bottomMargin=" + bottomMargin + ",rectF=" + rectF.toString());

                                marginInfo.bottomMargin = bottomMargin + rectF.height();
                                marginInfo.rightMargin = 0.0f;
                            }
                        },
                        new BaseLightShape(AndroidUtils.toPx(this, 5),
                                AndroidUtils.toPx(this, 5)) {
                            @Override
                            protected void resetRectF4Shape(RectF rectF, float tx, float ty) {

                                rectF.inset(tx, ty);
                            }

                            @Override
                            protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {

                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                                paint.setDither(true);
                                paint.setAntiAlias(true);

                                paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));

                                canvas.drawRoundRect(viewPosInfo.rectF, 5, 5, paint);
                            }
                        })
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {

                        NewUserGuideManager.getInstance(B3_GoodsDetailActivity.this).setGuideCompleted(B3_GoodsDetailActivity.this, 3);
                    }
                });

        if (mHighLight != null) {
            mHighLight.show();
        }

        if (mHighLight != null){

            HightLightView hightLightView = mHighLight.getHightLightView();

            if (hightLightView != null){

                Button knownButton = hightLightView.findViewById(R.id.new_user_guide_step3_button_known);

                if (knownButton != null){

                    knownButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mHighLight != null)
                                mHighLight.remove();
                        }
                    });
                }
            }
        }
    }

    /**
     * Both the summary and the detail are passed to the share editor as JSON strings.
     */
    @Override
    public void onGotoSharePreview(CategoryGoods summaryData, GoodsDetailData detailData) {

        D2_ShareEditActivity.start(this, JsonUtils.toJson(summaryData), JsonUtils.toJson(detailData));
    }

    @Override
    public void goUrl(String url){

        W1_WebActivity.start(this, url, "", true);
    }

    /**
     * The trade URL and its H5 flag are passed unchanged to AliBCUtil.openCoupon.
     */
    @Override
    public void onGotoTradeUrl(String url, boolean byH5) {

        AliBCUtil.openCoupon(this, url, byH5);
    }

    /**
     * Opens the introduction screen with an image list. An empty or null list shows a toast
     * instead.
     */
    @Override
    public void onGoIntroduction(List<String> introductionImages) {

        if (introductionImages != null && !introductionImages.isEmpty()){

            B4_GoodsIntroductionActivity.start(this, introductionImages);
        }
        else {

            toast(R.string.goods_detail_page_introduction_empty);
        }
    }

    /**
     * Overload for an introduction given as a single URL, with the same empty-input toast.
     */
    @Override
    public void onGoIntroduction(String introductionUrl) {

        if (introductionUrl != null && !introductionUrl.isEmpty()){

            B4_GoodsIntroductionActivity.start(this, introductionUrl);
        }
        else {

            toast(R.string.goods_detail_page_introduction_empty);
        }
    }

    /**
     * Picks one of four toasts from the requested state, add or cancel, and whether the
     * presenter's request succeeded.
     */
    @Override
    public void onFavoriteStateChanged(boolean favored, boolean succeeded) {

        if (favored){
            if (succeeded) {
                toast(R.string.goods_detail_page_add_favorite_success);
            }
            else{
                toast(R.string.goods_detail_page_add_favorite_failed);
            }
        }
        else{

            if (succeeded){
                toast(R.string.goods_detail_page_cancel_favorite_success);
            }
            else{
                toast(R.string.goods_detail_page_cancel_favorite_failed);
            }
        }
    }

    /**
     * Sets the footer star icon, text colour and label to match the favorite state.
     */
    @Override
    public void onDisplayFavoriteData(boolean favored) {

        if (favored){

            mFooterFavoriteIcon.setImageResource(R.drawable.star);
            mFooterFavoriteText.setTextColor(getResources().getColor(R.color.detail_favorite_active_color));
            mFooterFavoriteText.setText(R.string.goods_detail_page_favorite_already);
        }
        else{

            mFooterFavoriteIcon.setImageResource(R.drawable.star_border);
            mFooterFavoriteText.setTextColor(getResources().getColor(R.color.detail_favorite_normal_color));
            mFooterFavoriteText.setText(R.string.goods_detail_page_favorite);
        }
    }

    /**
     * Loads the given URL into a SimpleTarget rather than straight into the view. The current
     * small image therefore stays visible until the new drawable is ready, and is then swapped in.
     */
    @Override
    public void onSmallPictureReady(final ImageView imageView, String imageUrl) {

        if (imageView != null){

            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .priority(Priority.IMMEDIATE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * Asks the user whether to open the goods URL anyway. Confirming opens it with the given H5
     * flag, and declining closes this page.
     */
    @Override
    public void onNotFoundGoodsDetail(final String goodsTaobaoUrl, final boolean bShowByH5) {

        new UIConfirmDialog(this,
                getString(R.string.goods_detail_page_warning_not_found_goods),
                new UIConfirmDialog.MyConfirmDialogCallbackListener() {
                    @Override
                    public void OnConfirmDialogCallback(UIConfirmDialog dlg, boolean isConfirm) {

                        if (isConfirm){

                            AliBCUtil.openCoupon(B3_GoodsDetailActivity.this, goodsTaobaoUrl, bShowByH5);
                        }
                        else {

                            // 退出当前界面
                            B3_GoodsDetailActivity.this.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * A logged-in user goes straight to the trade URL with false. Otherwise a dialog asks first;
     * confirming passes true and declining passes false, so the presenter is asked to go on either
     * way.
     */
    private void onBuy(){

        if (ClientHelper.userExists()){

            if (mPresenter != null)
                mPresenter.goTradeUrl(false);
        }
        else{
            new UIConfirmDialog(this, getString(R.string.goods_detail_page_notlogin_title),
                    getString(R.string.goods_detail_page_notlogin_login),
                    getString(R.string.goods_detail_page_notlogin_cancel),
                    new UIConfirmDialog.MyConfirmDialogCallbackListener() {
                @Override
                public void OnConfirmDialogCallback(UIConfirmDialog dlg, boolean isConfirm) {

                    if (isConfirm){

                        if (mPresenter != null)
                            mPresenter.goTradeUrl(true);
                    }
                    else {

                        if (mPresenter != null)
                            mPresenter.goTradeUrl(false);
                    }
                    }
                }).show();
        }

    }

    /**
     * The result comes back through onActivityResult with REQUEST_LOGIN.
     */
    @Override
    public void onRequireUserLogin() {

        startActivityForResult(
                new Intent(this, A7_SignInActivity.class),
                REQUEST_LOGIN
        );
    }

    /**
     * On success, the session's tokens and profile fields go to the presenter only if the login
     * state reports logged-in and a session exists. On failure, any progress dialog is closed and
     * the library's message is shown as a toast.
     */
    @Override
    public void onRequireTaobaoLogin() {

        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int result) {

                AlibcLogin alibcLogin = AlibcLogin.getInstance();

                if (alibcLogin.isLogin()){

                    Session session = alibcLogin.getSession();

                    if (session != null){
                        if (mPresenter != null)
                            mPresenter.toSignByTaobao(
                            session.topAccessToken,
                            session.topAuthCode,
                            session.topExpireTime,
                            session.nick,
                            session.avatarUrl,
                            session.openId,
                            session.openSid,
                            session.userid
                    );
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

                // 关闭进度指示
                showProgress(false);

                toast(s);
            }
        });
    }

    /**
     * Returns true without adding items. The title bar's more button opens a popup instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * No item ids are handled, so every click falls through and reports false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId())
        {
            default:
                break;
        }

        return false;
    }

    /**
     * Closes any open popup, then inflates the menu with this activity as click listener for both
     * entries. The popup is shown below the anchor. A background drawable is set so that outside
     * touches can dismiss it. Any exception while building it is printed and null is returned.
     */
    private PopupWindow initiatePopupWindow(View anchor) {

        dismissPopup();

        PopupWindow result  = null;

        try{
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_detail_popup_menu,
                    null);

            TextView textViewBackToIndex = contentView.findViewById(R.id.detail_popup_menu_backtoindex);
            textViewBackToIndex.setOnClickListener(this);
            TextView textViewFavorite = contentView.findViewById(R.id.detail_popup_menu_favorite);
            textViewFavorite.setOnClickListener(this);

            result = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            result.setFocusable(true);
            result.setTouchable(true);
            result.setOutsideTouchable(true);

            // 设置背景
            result.setBackgroundDrawable(new BitmapDrawable());
            result.showAsDropDown(anchor, 0, 0);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * The reference is cleared only when the popup was still showing. A popup that was already
     * dismissed keeps its reference until the next call.
     */
    private void dismissPopup() {

        if (mPopupMenuWindows != null && mPopupMenuWindows.isShowing()) {
            mPopupMenuWindows.dismiss();
            mPopupMenuWindows = null;
        }
    }

    /**
     * Handles the popup's two entries. The popup is always dismissed before navigating away.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.detail_popup_menu_backtoindex:
                dismissPopup();
                backToIndex();
                break;
            case R.id.detail_popup_menu_favorite:
                dismissPopup();
                jumpToFavorite();
                break;
            default:
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing main screen in the task,
     * this detail page included, rather than stacking a new copy on top.
     */
    private void backToIndex(){

        Intent intent = new Intent(this, G2_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void jumpToFavorite(){

        Intent intent = new Intent(this, A6_FavoriteListActivity.class);
        startActivity(intent);
    }

    /**
     * The title alpha is scrollY divided by the screen width, so it reaches 1 once the square
     * banner has scrolled off. For example, 540 of 1080 gives 0.5. The tab boundaries subtract the
     * title's page offset: index 1500, introduction 2000 and offset 150 give 1350 and 3350, so
     * scrollY 1400 selects tab 1.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        int currentScrollY = v.getScrollY();
        float alpha = (float) currentScrollY / mScreenWidth;

        if (mTitleView != null){

            int offset = mTitleView.getPageOffset();

            int secondPageTop = mIndexPage.getMeasuredHeight() - offset;
            int thirdPageTop = mIntroductionPage.getMeasuredHeight() + secondPageTop;

            if (currentScrollY >= 0 && currentScrollY < secondPageTop)
                mTitleView.setPageSelected(0);
            else if (currentScrollY >= secondPageTop && currentScrollY < thirdPageTop)
                mTitleView.setPageSelected(1);
            else{

                // 超过最上面的两个页面，标记最后一个页面为选中状态
                mTitleView.setPageSelected(2);
            }

            mTitleView.setAlpha(alpha);
        }
    }
}
