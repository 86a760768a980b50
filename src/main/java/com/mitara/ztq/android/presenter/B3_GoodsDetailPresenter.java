/*
 * Drives a goods detail screen: it loads a goods summary, detail data, an order broadcast list, a
 * similar-goods list and the local favorite state, and it pushes each result to the attached view
 * as it arrives. A summary either comes in directly through setGoodsSummaryData or is fetched by
 * id through setGoodsParams, and that summary then starts the other loads. User actions that need
 * detail data (coupon link, share preview) are parked in mNextAction and run by checkStatus once
 * mStatus reaches STATUS_READY. When a load is still running, mNeedWaitEvent is set, and the RxBus
 * event posted at the end of a successful detail load calls checkStatus again. onPresenterCreate
 * must run before the setters, because every loader returns early while mView is null.
 */
package com.mitara.ztq.android.presenter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_B3_GoodsDetail;
import com.mitara.ztq.android.event.GoodsDetailCouponLinkGottenEvent;
import com.mitara.ztq.android.event.GoodsDetailSmallPictureLoadedEvent;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.model.DetailPage;
import com.mitara.ztq.android.model.FavoriteGoodsItem;
import com.mitara.ztq.android.model.FavoriteGoodsItemDao;
import com.mitara.ztq.android.model.GoodsDetailData;
import com.mitara.ztq.android.model.GoodsSummaryData;
import com.mitara.ztq.android.model.OrderBroadcastItem;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B3_GoodsDetailPresenter extends BasePresenter<IF_B3_GoodsDetail.View> implements IF_B3_GoodsDetail.Presenter {

    /**
     * Pending-action codes held in mNextAction; checkStatus only has cases for 0 and 1, so
     * ACTION_NONE leaves nothing to do.
     */
    private static final int ACTION_NONE              = -1;
    private static final int ACTION_GO_COUPON_LINK    = 0;
    private static final int ACTION_GO_SHAREPRIVEW    = 1;

    /**
     * Detail-load states: IDLE before any load or after a failure, LOADING from onStart, READY
     * after a success, including one whose data was dropped for a coupon refresh.
     */
    private static final int STATUS_IDLE              = 0;
    private static final int STATUS_LOADING_DATA      = 1;
    private static final int STATUS_READY             = 2;

    /**
     * Upper bound on how many introduction image URLs preloadIntroductionPicture fetches.
     */
    private final static int PRELOAD_INTRODUCTION_IMAGE_COUNT = 10;

    private final ApiService mApiService;
    private final DaoSession mDaoSession;
    /**
     * Three template tab pages keyed by page type 0, 1 and 2, built once; mDetailPageList holds
     * the tabs actually shown and only gains pages from these templates.
     */
    private final SparseArray<DetailPage> mSourceDetailPageList;
    private final List<DetailPage> mDetailPageList;

    private String mGoodsId;
    private String mGoodsMD5;
    /**
     * One of the STATUS_* values; read by checkStatus and checkCouponLinkInfoStatus to decide
     * between running, waiting for or starting a detail load.
     */
    private int mStatus;
    /**
     * True while a parked action waits for the detail-loaded event; the event handler ignores
     * every event while this is false.
     */
    private boolean mNeedWaitEvent;
    /**
     * Set by goSmallPictureReady and cleared by the first image-loaded event that gets through, so
     * one call yields at most one onSmallPictureReady.
     */
    private boolean mNeedDownloadLargePicture;
    private boolean mIsFromSearch;
    /**
     * Action to run once status is STATUS_READY or login completes. checkStatus() resets it to
     * ACTION_NONE after use.
     */
    private int mNextAction;
    /**
     * Set when login completes while a detail load is running; the success handler then drops that
     * result and the event handler reloads.
     */
    private boolean mNeedRefreshCouponLinkInfo;

    /**
     * Current goods summary; the detail success handler and the add branch of toggleFavorite read
     * it without a null check.
     */
    private CategoryGoods mCategoryGoodsData;

    private GoodsDetailData mDetailData;

    private IF_B3_GoodsDetail.View mView;
    private String mCouponUrl;

    private boolean mIsFavorite;
    /**
     * Row key of the newest favorite entry for this goods, used by toggleFavorite to delete it.
     */
    private Long mFavoriteId;

    @Inject
    public B3_GoodsDetailPresenter(final ApiService apiService, final DaoSession daoSession) {
        mApiService = apiService;
        mDaoSession = daoSession;

        mSourceDetailPageList = new SparseArray<>(3);
        mDetailPageList = new ArrayList<>();
        mStatus = STATUS_IDLE;
        mNeedWaitEvent = false;
        mNeedDownloadLargePicture = false;
        mIsFromSearch = false;
        mNextAction = ACTION_NONE;
        mNeedRefreshCouponLinkInfo = false;
    }

    @Override
    public void onPresenterCreate(final IF_B3_GoodsDetail.View view) {
        mView = view;
        initSourceDetailPages(mView.getViewContext());
        subscribeLoadDataEvent();
        subscribeImageLoadedEvent();
    }

    /**
     * Builds the three tab templates with localized titles; only the index tab (type 0) is visible
     * at first, and the others are added by updateDetailTab when their data arrives.
     */
    private void initSourceDetailPages(final Context context) {
        DetailPage detailPage = new DetailPage();
        detailPage.setPageType(0);
        detailPage.setPageTitle(context.getString(R.string.goods_detail_page_index_tab));
        mSourceDetailPageList.append(0, detailPage);

        detailPage = new DetailPage();
        detailPage.setPageType(1);
        detailPage.setPageTitle(context.getString(R.string.goods_detail_page_introduction_tab));
        mSourceDetailPageList.append(1, detailPage);

        detailPage = new DetailPage();
        detailPage.setPageType(2);
        detailPage.setPageTitle(context.getString(R.string.goods_detail_page_like_tab));
        mSourceDetailPageList.append(2, detailPage);

        mDetailPageList.add(mSourceDetailPageList.get(0));
    }

    /**
     * Listens for the event posted at the end of a successful detail load and delivers it on the
     * main thread. The event carries no data, so the flags checked here decide what happens, and
     * events are ignored unless this presenter set mNeedWaitEvent.
     */
    private void subscribeLoadDataEvent() {
        Disposable disposable = RxBus.getInstance().getObservable(GoodsDetailCouponLinkGottenEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodsDetailCouponLinkGottenEvent>() {
                    @Override
                    public void accept(GoodsDetailCouponLinkGottenEvent event) throws Exception {
                        if(mView == null || !mView.isActive() || !mNeedWaitEvent) {
                            return;
                        }
                        mView.showProgress(false);
                        mNeedWaitEvent = false;
                        // A refresh is pending because login completed during the load, so that
                        // load's data was dropped; reloadGoodsDetailData starts a new fetch with
                        // the coupon action still parked.
                        if(mNeedRefreshCouponLinkInfo) {
                            mNeedRefreshCouponLinkInfo = false;
                            reloadGoodsDetailData();
                        } else {
                            // Status is now READY, so checkStatus runs the parked action.
                            checkStatus();
                        }
                    }
                });
        subscribeEvent(disposable);
    }

    /**
     * goSmallPictureReady sets the flag and posts the event with its ImageView; this handler
     * clears the flag and passes that view with the summary's picture URL to the view, skipping a
     * null or empty URL.
     */
    private void subscribeImageLoadedEvent() {
        Disposable disposable = RxBus.getInstance().getObservable(GoodsDetailSmallPictureLoadedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodsDetailSmallPictureLoadedEvent>() {
                    @Override
                    public void accept(GoodsDetailSmallPictureLoadedEvent event) throws Exception {
                        if(mView == null || !mView.isActive() || !mNeedDownloadLargePicture) {
                            return;
                        }
                        mNeedDownloadLargePicture = false;
                        if(mCategoryGoodsData != null) {
                            String url = mCategoryGoodsData.getPic();
                            if(url != null && !url.isEmpty()) {
                                mView.onSmallPictureReady(event.imageView, url);
                            }
                        }
                    }
                });
        subscribeEvent(disposable);
    }

    /**
     * Hides the progress that checkStatus showed while waiting; the trade page opens only if a
     * coupon URL was taken from detail data, otherwise only the progress is hidden.
     */
    private void doGoCouponLink() {
        if(mView != null && mView.isActive()) {
            mView.showProgress(false);
        }
        if(mCouponUrl != null && !mCouponUrl.isEmpty() && mView != null && mView.isActive()) {
            mView.onGotoTradeUrl(mCouponUrl, false);
        }
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    /**
     * Returns with mStatus unchanged when no view is attached or the id is empty; otherwise
     * onStart moves the status to LOADING until success or failure.
     */
    private void loadDetailData(final String goodsId) {
        if(mView == null) {
            return;
        }
        if(Utils.isEmpty(goodsId)) {
            return;
        }
        Disposable disposable = mApiService.getSearchGoodsDetail(goodsId, PlatformType.ANDROID)
                .map(new RxHelper<GoodsDetailData>().handleResult())
                .compose(new RxHelper<GoodsDetailData>().io_main())
                .subscribeWith(new WeakListener<GoodsDetailData, IF_B3_GoodsDetail.View>(mView) {

                    @Override
                    public void onStart(final IF_B3_GoodsDetail.View view) {
                        super.onStart(view);
                        mStatus = STATUS_LOADING_DATA;
                    }

                    @Override
                    public void onSuccess(final IF_B3_GoodsDetail.View view, final GoodsDetailData detailData) {
                        // When a coupon refresh is pending, the whole result is skipped, but the
                        // status still becomes READY and the event is still posted so the handler
                        // can reload.
                        if(!mNeedRefreshCouponLinkInfo) {
                            if(detailData.getCouponLinkInfo() != null) {
                                mCouponUrl = detailData.getCouponLinkInfo().getCouponLink();
                            }
                            mDetailData = detailData;
                            // The goods source comes from the cached summary, not from the detail
                            // data.
                            view.displayDetailData(detailData, mCategoryGoodsData.getGoodsSrc());
                            // Detail data carries its own summary, whose prices may differ from
                            // the cached one.
                            CategoryGoods summary = detailData.getGoods();
                            if(summary != null) {
                                updateGoodsSummaryData(view, summary);
                            }

                            processGoodsIntroduction(view, detailData);
                        }
                        // Status is set before the post so that checkStatus, run from the event
                        // handler, finds READY instead of starting another load.
                        mStatus = STATUS_READY;
                        RxBus.getInstance().post(new GoodsDetailCouponLinkGottenEvent());
                    }

                    @Override
                    public void onFailure(final IF_B3_GoodsDetail.View view, final int code, final String msg) {
                        super.onFailure(view, code, msg);
                        // Going back to IDLE lets the next checkStatus start a new load rather
                        // than wait for an event.
                        mStatus = STATUS_IDLE;
                        view.showProgress(false);
                    }
                });
        addRxDestroy(disposable);
    }

    /**
     * Compares the four money fields with !=, and if any differs, copies all four into the cached
     * summary and sends the fresh values, coupon dates and sales to the view. Example: cached
     * price 20, fresh price 18, others equal, so the condition is true and all four fields are
     * copied. With no cached summary nothing happens.
     */
    private void updateGoodsSummaryData(final IF_B3_GoodsDetail.View view, final CategoryGoods summary) {
        if(mCategoryGoodsData != null && (summary.getEstimateMoney() != mCategoryGoodsData.getEstimateMoney()
                || summary.getPrice() != mCategoryGoodsData.getPrice()
                || summary.getStorePrice() != mCategoryGoodsData.getStorePrice()
                || summary.getCouponMoney() != mCategoryGoodsData.getCouponMoney())) {
            mCategoryGoodsData.setPrice(summary.getPrice());
            mCategoryGoodsData.setStorePrice(summary.getStorePrice());
            mCategoryGoodsData.setCouponMoney(summary.getCouponMoney());
            mCategoryGoodsData.setEstimateMoney(summary.getEstimateMoney());
            view.updateSummaryData(summary.getPrice(), summary.getStorePrice(), summary.getCouponMoney(), summary.getCouponStartTimeDate(),
                    summary.getCouponEndTimeDate(), summary.getEstimateMoney(), summary.getSales());
        }
    }

    /**
     * Used when only an id is known: progress shows during the request, and a returned commodity
     * becomes the cached summary and starts the same four loads as setGoodsSummaryData. With no
     * commodity the view gets the returned web link and the current login state instead. A null
     * response only hides the progress.
     */
    private void loadGoodsSummaryData(final String goodsId) {
        if(mView == null) {
            return;
        }
        if(Utils.isEmpty(goodsId)) {
            return;
        }
        Disposable disposable = mApiService.getGoodsSimpleDetail(goodsId, PlatformType.ANDROID)
                .map(new RxHelper<GoodsSummaryData>().handleResult())
                .compose(new RxHelper<GoodsSummaryData>().io_main())
                .subscribeWith(new WeakListener<GoodsSummaryData, IF_B3_GoodsDetail.View>(mView) {

                    @Override
                    public void onStart(final IF_B3_GoodsDetail.View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(final IF_B3_GoodsDetail.View view, final GoodsSummaryData summaryData) {
                        view.showProgress(false);
                        if(summaryData != null) {
                            CategoryGoods detailGoodsSummary = summaryData.getCommodity();
                            if(detailGoodsSummary != null) {
                                mCategoryGoodsData = detailGoodsSummary;
                                view.displaySummaryData(detailGoodsSummary);

                                // Follow-up loads use the id from the response, not the id that
                                // was passed in.
                                getFavoriteState(detailGoodsSummary.getGoodsId());
                                // Query detail data and Order broadcast data
                                loadDetailData(detailGoodsSummary.getGoodsId());
                                loadOrderBroadcastListData(detailGoodsSummary.getGoodsId());
                                loadLikeGoodsListData(detailGoodsSummary.getTitle());

                            } else {
                                final String webLink = summaryData.getTaoBaoUrl();
                                view.onNotFoundGoodsDetail(webLink, AlibcLogin.getInstance().isLogin());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final IF_B3_GoodsDetail.View view, final int code, final String msg) {
                        super.onFailure(view, code, msg);
                        view.showProgress(false);
                    }
                });
        addRxDestroy(disposable);
    }

    /**
     * Similar goods are looked up by title and ignored when the title is empty; failures are
     * swallowed, so the like tab only appears after a success.
     */
    private void loadLikeGoodsListData(final String title) {
        if(mView == null) {
            return;
        }
        if(Utils.isEmpty(title)) {
            return;
        }
        Disposable disposable = mApiService.getLikeGoodsListForSearch(title)
                .map(new RxHelper<List<CategoryGoods>>().handleResult())
                .compose(new RxHelper<List<CategoryGoods>>().io_main())
                .subscribeWith(new WeakListener<List<CategoryGoods>, IF_B3_GoodsDetail.View>(mView) {

                    @Override
                    public void onStart(final IF_B3_GoodsDetail.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(final IF_B3_GoodsDetail.View view, final List<CategoryGoods> likeGoodsList) {
                        // Any non-null list, even an empty one, adds the like tab (type 2) before
                        // the list is shown.
                        if(likeGoodsList != null) {
                            updateDetailTab(view, 2);
                            view.displayLikeListData(likeGoodsList);
                        }
                    }

                    @Override
                    public void onFailure(final IF_B3_GoodsDetail.View view, final int code, final String msg) {

                    }
                });
        addRxDestroy(disposable);
    }

    /**
     * The returned list goes straight to the view without checks; failures are swallowed.
     */
    private void loadOrderBroadcastListData(final String goodsId) {
        if(mView == null) {
            return;
        }
        if(Utils.isEmpty(goodsId)) {
            return;
        }
        Disposable disposable = mApiService.getGoodsDetailsRoll(goodsId)
                .map(new RxHelper<List<OrderBroadcastItem>>().handleResult())
                .compose(new RxHelper<List<OrderBroadcastItem>>().io_main())
                .subscribeWith(new WeakListener<List<OrderBroadcastItem>, IF_B3_GoodsDetail.View>(mView) {

                    @Override
                    public void onStart(final IF_B3_GoodsDetail.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(final IF_B3_GoodsDetail.View view, final List<OrderBroadcastItem> orderList) {
                        view.displayOrderBroadcastInfo(orderList);
                    }

                    @Override
                    public void onFailure(final IF_B3_GoodsDetail.View view, final int code, final String msg) {

                    }
                });
        addRxDestroy(disposable);
    }

    @Override
    public void setGoodsParams(final String idString) {
        mGoodsMD5 = "";
        mGoodsId = idString;
        mIsFromSearch = true;
        loadGoodsSummaryData(idString);
    }

    @Override
    public void setGoodsSummaryData(final CategoryGoods summary) {
        mGoodsMD5 = summary.getMd5();
        mGoodsId = summary.getGoodsId();
        mIsFromSearch = (mGoodsMD5 == null || mGoodsMD5.isEmpty());
        mCategoryGoodsData = summary;
        if(mView != null && mView.isActive()) {
            mView.displaySummaryData(mCategoryGoodsData);
        }

        getFavoriteState(mGoodsId);
        // Query detail data and Order broadcast data
        loadDetailData(mGoodsId);
        loadOrderBroadcastListData(mGoodsId);
        loadLikeGoodsListData(mCategoryGoodsData.getTitle());
    }

    @Override
    public void goTradeUrl(final boolean needWaitDetail) {
        if(needWaitDetail) {
            mNextAction = ACTION_GO_COUPON_LINK;
            if(mView != null && mView.isActive()) {
                mView.onRequireUserLogin();
            }
        } else {
            mNextAction = ACTION_GO_COUPON_LINK;
            checkStatus();
        }
    }

    /**
     * Runs the parked action when READY, then clears it. When IDLE it shows progress, sets the
     * wait flag and starts a detail load; when LOADING it only shows progress and waits. Example:
     * goTradeUrl(false) during LOADING sets mNeedWaitEvent; the success posts the event, the
     * handler calls back here with READY, and doGoCouponLink runs and resets mNextAction to -1.
     */
    private void checkStatus() {
        if(mStatus == STATUS_READY) {
            switch (mNextAction) {
                case ACTION_GO_COUPON_LINK:
                    doGoCouponLink();
                    break;
                case ACTION_GO_SHAREPRIVEW:
                    doGoSharePreview();
                    break;
            }
            mNextAction = ACTION_NONE;
        } else if(mStatus == STATUS_IDLE) {
            if (mView != null && mView.isActive()) {
                mView.showProgress(true);
            }
            mNeedWaitEvent = true;
            loadDetailData(mGoodsId);
        } else {
            if (mView != null && mView.isActive()) {
                mView.showProgress(true);
            }
            mNeedWaitEvent = true;
        }
    }

    @Override
    public void goSharePreview() {
        if(ClientHelper.userExists()) {
            mNextAction = ACTION_GO_SHAREPRIVEW;
            checkStatus();
        } else {
            if(mView != null && mView.isActive()) {
                mNextAction = ACTION_GO_SHAREPRIVEW;
                mView.onRequireUserLogin();
            }
        }
    }

    /**
     * Needs both the cached summary and the detail data; if either is null nothing happens here.
     */
    private void doGoSharePreview() {
        if(mView != null && mView.isActive()) {
            if (mCategoryGoodsData != null && mDetailData != null) {
                mView.showProgress(false);
                mView.onGotoSharePreview(mCategoryGoodsData, mDetailData);
            }
        }
    }

    @Override
    public void onLoginCompleted() {
        switch (mNextAction) {
            case ACTION_GO_COUPON_LINK:
                // If a detail load is running, the refresh flag is set and the handler reloads
                // once that load ends; otherwise a new detail fetch starts at once.
                if(!checkCouponLinkInfoStatus()) {
                    reloadGoodsDetailData();
                } else {
                    mNeedWaitEvent = true;
                }
                break;
            case ACTION_GO_SHAREPRIVEW:
                goSharePreview();
                break;
        }
    }

    /**
     * Sets the refresh flag from the current status and returns it: true only while LOADING, and
     * cleared in every other status.
     */
    private boolean checkCouponLinkInfoStatus() {
        if(mStatus == STATUS_LOADING_DATA) {
            mNeedRefreshCouponLinkInfo = true;
        } else {
            mNeedRefreshCouponLinkInfo = false;
        }
        return mNeedRefreshCouponLinkInfo;
    }

    /**
     * Forcing IDLE makes checkStatus take its load branch, which shows progress, sets
     * mNeedWaitEvent back to true and fetches the detail data again with the coupon action parked.
     */
    private void reloadGoodsDetailData() {
        mStatus = STATUS_IDLE;
        mNeedWaitEvent = false;
        goTradeUrl(false);
    }

    @Override
    public void goGoodsIntroduction() {
        if(mView != null && mView.isActive()) {
            if(mDetailData != null) {
                List<String> imageDetails = mDetailData.getImageDetails();
                if(imageDetails != null && !imageDetails.isEmpty()) {
                    mView.onGoIntroduction(imageDetails);
                } else {
                    String goodsDetails = mDetailData.getTaobaoDetails();
                    if(goodsDetails != null && !goodsDetails.isEmpty()) {
                        mView.onGoIntroduction(goodsDetails);
                    } else {
                        mView.onGoIntroduction("");
                    }
                }
            } else {
                mView.onGoIntroduction("");
            }
        }
    }

    /**
     * The introduction tab is added only for a non-empty image list, but the list is handed to the
     * view in every case, even when null or empty.
     */
    public void processGoodsIntroduction(final IF_B3_GoodsDetail.View view, final GoodsDetailData detailData) {
        final List<String> images = detailData.getImageDetails();
        if(images != null && !images.isEmpty()) {
            updateDetailTab(view, 1);
        }
        view.displayGoodsIntroduction(images);
    }

    /**
     * Adds a tab page at most once, then sends the whole list to the view even when it did not
     * change. Type 1 goes right after the index tab when more tabs exist: [index, like] becomes
     * [index, intro, like], while [index] becomes [index, intro]. Type 2 is appended; any other
     * type leaves the list as is.
     */
    private void updateDetailTab(final IF_B3_GoodsDetail.View view, final int pageType) {
        boolean found = false;
        for (DetailPage detailPage : mDetailPageList) {
            if (detailPage.getPageType() == pageType) {
                found = true;
                break;
            }
        }
        if(!found) {
            switch (pageType) {
                case 1:
                    if(mDetailPageList.size() > 1) {
                        mDetailPageList.add(1, mSourceDetailPageList.get(1));
                    } else {
                        mDetailPageList.add(mSourceDetailPageList.get(1));
                    }
                    break;
                case 2:
                    mDetailPageList.add(mSourceDetailPageList.get(2));
                    break;
            }
        }
        view.configTabs(mDetailPageList);
    }

    @Override
    public void toggleFavorite() {
        if(mIsFavorite) {
            mDaoSession.getFavoriteGoodsItemDao().deleteByKey(mFavoriteId);
            mIsFavorite = false;
            if(mView != null && mView.isActive()) {
                mView.onDisplayFavoriteData(mIsFavorite);
                mView.onFavoriteStateChanged(false, true);
            }
        } else {
            FavoriteGoodsItem tmpItem = new FavoriteGoodsItem();
            tmpItem.setGoodsCouponEndTime(mCategoryGoodsData.getCouponEndTime());
            tmpItem.setGoodsCouponMoney((float) mCategoryGoodsData.getCouponMoney());
            tmpItem.setGoodsId(mCategoryGoodsData.getGoodsId());
            tmpItem.setGoodsMarketPrice((float) mCategoryGoodsData.getStorePrice());
            tmpItem.setGoodsMd5(mCategoryGoodsData.getMd5());
            tmpItem.setGoodsName(mCategoryGoodsData.getTitle());
            tmpItem.setGoodsPic(mCategoryGoodsData.getPic());
            tmpItem.setGoodsPrice((float)mCategoryGoodsData.getPrice());
            tmpItem.setGoodsSrc(mCategoryGoodsData.getGoodsSrc());
            tmpItem.setRecommendInfo(mCategoryGoodsData.getIntroFoot());
            tmpItem.setSales((int) mCategoryGoodsData.getSales());
            tmpItem.setEstimateMoney((float) mCategoryGoodsData.getEstimateMoney());
            tmpItem.setShareMessage(mCategoryGoodsData.getShareMessage());
            tmpItem.setTimeStamp(System.currentTimeMillis());
            Long newId = mDaoSession.getFavoriteGoodsItemDao().insertOrReplace(tmpItem);
            mIsFavorite = true;
            mFavoriteId = newId;
            if(mView != null && mView.isActive()) {
                mView.onDisplayFavoriteData(mIsFavorite);
                mView.onFavoriteStateChanged(true, true);
            }
        }
    }

    @Override
    public void goSmallPictureReady(final ImageView imageView) {
        mNeedDownloadLargePicture = true;
        RxBus.getInstance().post(new GoodsDetailSmallPictureLoadedEvent(imageView));
    }

    /**
     * Runs a query for the newest favorite row with this goods id, at most one row, so unique
     * yields that row or null. mFavoriteId is set inside the query step, while mIsFavorite and the
     * view update happen in the consumer. Errors are only logged and leave the favorite state
     * unchanged.
     */
    private void getFavoriteState(final String goodsId) {
        Disposable disposable = Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                        // Look up the newest matching favorite entry and remember its id
                        FavoriteGoodsItem location = mDaoSession.getFavoriteGoodsItemDao().queryBuilder()
                                .where(FavoriteGoodsItemDao.Properties.GoodsId.eq(goodsId))
                                .orderDesc(FavoriteGoodsItemDao.Properties.TimeStamp)
                                .limit(1)
                                .build()
                                .unique();
                        boolean isFavorite = (location != null);
                        if(isFavorite) {
                            mFavoriteId = location.getId();
                        }
                        emitter.onNext(isFavorite);
                        emitter.onComplete();
                    }
                })
                .compose(new RxHelper<Boolean>().io_main())
                .subscribe(
                    new Consumer<Boolean>() {

                        @Override
                        public void accept(final Boolean isFavorite) throws Exception {
                            mIsFavorite = isFavorite;
                            if (mView != null && mView.isActive()) {
                                mView.onDisplayFavoriteData(isFavorite);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(final Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            Logger.d(throwable.getMessage());
                        }
                    }
                );
        addRxDestroy(disposable);
    }

    /**
     * Collects at most PRELOAD_INTRODUCTION_IMAGE_COUNT URLs: with 15 URLs the counter hits 11 on
     * the eleventh and the loop stops with 10 collected. Each map step blocks on get() until its
     * file is downloaded, and it skips the download when no active view is attached. An error ends
     * the stream, so URLs after a failed one are not fetched.
     */
    private void preloadIntroductionPicture(final GoodsDetailData detailData) {
        if(detailData == null) {
            return;
        }
        final List<String> urlList = new ArrayList<>();
        List<String> viewList = detailData.getImageDetails();
        if(viewList != null) {
            int counter = 0;
            for (String url : viewList) {
                counter++;
                if(counter > PRELOAD_INTRODUCTION_IMAGE_COUNT) {
                    break;
                }
                urlList.add(url);
            }
        }
        if(!urlList.isEmpty()) {
            Disposable disposable = Observable.fromIterable(urlList)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(final String imageUrl) throws Exception {
                            if(mView != null && mView.isActive()) {
                                Glide.with(mView.getViewContext())
                                        .downloadOnly()
                                        .load(imageUrl)
                                        .submit()
                                        .get();
                            }
                            return imageUrl;
                        }
                    })
                    .compose(new RxHelper<String>().io_main())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(final String imageUrl) throws Exception {
                            Logger.i("introduction image downloaded:" + imageUrl);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(final Throwable throwable) throws Exception {
                            Logger.i(throwable.getMessage());
                        }
                    });
            addRxDestroy(disposable);
        }
    }

    /**
     * Sends the sign-in fields to the login API with progress shown; on success it continues with
     * goTradeUrl(false), which parks the coupon action and runs checkStatus whatever action was
     * parked before.
     */
    @Override
    public void toSignByTaobao(final String tradeId, final String avatarUrl, final String nameString,
                               final String gid, final String openSign, final String nick, final String source, final String token) {
        Disposable disposable = mApiService.userLoginWithTB(tradeId, avatarUrl, nameString, nick, source, openSign, gid, token)
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, IF_B3_GoodsDetail.View>(mView) {
                    @Override
                    public void onStart(final IF_B3_GoodsDetail.View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(final IF_B3_GoodsDetail.View view, final String id) {
                        view.showProgress(false);
                        goTradeUrl(false);
                    }

                    @Override
                    public void onFailure(final IF_B3_GoodsDetail.View view, final int code, final String msg) {
                        super.onFailure(view, code, msg);
                        view.showProgress(false);
                    }
                });
        addRxDestroy(disposable);
    }
}
