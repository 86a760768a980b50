/*
 * Presents the brand list screen. refresh requests the recommendation header and the first page of
 * brands, and loadMoreData appends later pages. Each successful list response rebuilds the paging
 * state in mPageIndex and mPageCount, and bLoading stops list requests from overlapping. mList
 * collects items across pages and is cleared whenever page 1 is loaded again. The constructor has
 * no @Inject, so its creator passes the ApiService, and onPresenterCreate stores the view and
 * calls refresh(false).
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_B2_BrandList;
import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.model.BrandRecommendInfo;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class B2_BrandListPresenter extends BasePresenter<IF_B2_BrandList.View> implements
        IF_B2_BrandList.Presenter {

    private final ApiService mApiService;
    private IF_B2_BrandList.View  mView;
    private List<BrandGoodsData>mList;
    /**
     * mPageIndex and mPageCount come from the last successful list response. Because mPageCount
     * starts at 0, loadMoreData has no page to fetch until the first page arrives. Requests ask
     * for 10 items regardless of mPageSize.
     */
    private int mCurrent = 1, mPageCount = 0, mPageSize = 30, mPageIndex = 1;
    private boolean mHasMore = true;
    /**
     * Set in onStart and cleared on success or failure. loadData and loadMoreData check it so that
     * a list request is not started while another is running.
     */
    private boolean bLoading = false;

    public B2_BrandListPresenter(ApiService apiService) {
        mApiService = apiService;
        mList = new ArrayList<>();
    }

    @Override
    public void onPresenterCreate(IF_B2_BrandList.View view) {
        mView = view;
        refresh(false);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void loadData(boolean needShowLoadingWhenRefresh) {
        if (bLoading) return;
        if (mView != null && mView.isActive()) {
            // Turns the view's load-more state back on before page 1 is fetched again.
            mView.onHasMoreData(true);
        }
        realLoadData(1, false, needShowLoadingWhenRefresh);
    }

    @Override
    public void loadMoreData() {
        if ( ! bLoading ) {
            // Example: a total of 45 at page size 10 gives mPageCount 5. After page 5, mPageIndex
            // is 5, which is not less than 5, so the view is told there is no more data.
            if (mPageIndex < mPageCount) {
                realLoadData(mPageIndex + 1, true, false);
            } else {
                if (mView != null && mView.isActive()) {
                    mView.onHasMoreData(false);
                }
            }
        }
    }

    @Override
    public void refresh(boolean refreshCategoryData) {
        // The same flag reaches getRecommendInfo as pullToRefresh, where true suppresses the
        // progress indicator.
        getRecommendInfo(refreshCategoryData);
        loadData(refreshCategoryData);
    }

    private void realLoadData(final int index, final boolean loadmore,
                              final boolean pullToRefresh) {
        addRxDestroy(mApiService.getBrandListMore(index, 10)
                .map(new RxHelper<Page<List<BrandGoodsData>>>().handleResult())
                .compose(new RxHelper<Page<List<BrandGoodsData>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<BrandGoodsData>>, IF_B2_BrandList.View>(mView) {
                            @Override
                            public void onStart(IF_B2_BrandList.View view) {
                                super.onStart(view);
                                bLoading = true;
                            }

                            @Override
                            public void onSuccess(IF_B2_BrandList.View view, Page<List<BrandGoodsData>> result) {
                                bLoading = false;
                                // Anything other than load-more replaces the list. The clear
                                // happens even when the result is null, so a null first page shows
                                // an empty list.
                                if (! loadmore) mList.clear();
                                if (result != null) {
                                    List<BrandGoodsData> list = result.getData();
                                    if (list != null && !list.isEmpty()) {
                                        // Ceiling division: a total of 61 at page size 30 gives 2
                                        // remainder 1, so 3 pages.
                                        mPageCount = result.getTotal() / result.getPageSize();
                                        if ((result.getTotal() % result.getPageSize()) > 0) mPageCount ++;
                                        mPageSize = result.getPageSize();
                                        mPageIndex = result.getCurrent();
                                        mList.addAll(list);
                                        // Only the last page triggers this call. Otherwise no call
                                        // is made and the state set by loadData stays.
                                        if (mPageIndex >= mPageCount) {
                                            view.onHasMoreData(false);
                                        }
                                    } else {
                                        view.onHasMoreData(false);
                                    }
                                }
                                // Runs on every success, including a null result.
                                view.displayBrandGoodsList(mList);
                            }

                            @Override
                            public void onFailure(IF_B2_BrandList.View view, int code, String msg) {
                                super.onFailure(view, code, msg);
                                // A failure leaves mList and the paging fields unchanged, so the
                                // next loadMoreData asks for the same page again.
                                bLoading = false;
                            }
                        }));
    }

    private void getRecommendInfo(final boolean pullToRefresh) {
        addRxDestroy(mApiService.getBrandListRecommend()
                .map(new RxHelper<BrandRecommendInfo>().handleResult())
                .compose(new RxHelper<BrandRecommendInfo>().io_main())
                .subscribeWith(new WeakListener<BrandRecommendInfo, IF_B2_BrandList.View>(mView) {
                            @Override
                            public void onStart(IF_B2_BrandList.View view) {
                                super.onStart(view);
                                // Progress is shown only when this is not a pull refresh, and it
                                // is hidden on both success and failure.
                                if ( ! pullToRefresh ) {
                                    view.showProgress(true);
                                }
                            }

                            @Override
                            public void onSuccess(IF_B2_BrandList.View view, BrandRecommendInfo result) {
                                view.showProgress(false);
                                view.displayRecommendInfo(result);
                            }

                            @Override
                            public void onFailure(IF_B2_BrandList.View view, int code, String msg) {
                                super.onFailure(view, code, msg);
                                view.showProgress(false);
                                // A failure of the recommendation request also shows the
                                // network-failed view, even if the list request succeeds.
                                view.showNetworkFailedView(true);
                            }
                        }));
    }

}
