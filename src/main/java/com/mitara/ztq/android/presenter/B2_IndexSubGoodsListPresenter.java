/*
 * Loads and pages a goods list for one home sub-page, chosen by an id, an extra parameter and a
 * query type. setQueryParam stores these and starts the first load. A HomeSubPageLoadDataEvent
 * posted on the RxBus triggers a reload when its category id matches. loadData and loadMoreData
 * both go through realLoadGoodsListData, which picks the API call by query type and merges results
 * into mGoodsList: page 1 resets the list, later pages append to it. bLoading is set when a
 * request starts and cleared when it ends, and while it is set both entry points ignore calls.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;
import com.mitara.ztq.android.event.HomeSubPageLoadDataEvent;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class B2_IndexSubGoodsListPresenter extends BasePresenter<IF_B2_IndexSubGoodsList.View> implements IF_B2_IndexSubGoodsList.Presenter {

    private IF_B2_IndexSubGoodsList.View mView;
    private final ApiService mApiService;

    private String mIdData = "";
    private String mParamData = "";
    private int mQueryType;
    /**
     * Extra query parameters kept between loads. The map is replaced whenever loadData receives a
     * non-null map, and it is reused for pull-down refreshes and later pages.
     */
    private Map<String, String> mOptionParam;

    /**
     * Goods accumulated from page 1 up to mPageIndex; the whole list is handed to the view on each
     * update.
     */
    private List<CategoryGoods> mGoodsList = new ArrayList<>();
    private int mPageSize = 30;
    /**
     * Total page count from the last response, and below it the page index that response reported.
     * loadMoreData requests mPageIndex + 1 only while that index is below mPageCount.
     */
    private int mPageCount = 0;
    private int mPageIndex = 1;
    private boolean bLoading = false;

    @Inject
    public B2_IndexSubGoodsListPresenter(ApiService apiService) {
        mApiService = apiService;
        mOptionParam = new HashMap<>();
    }

    @Override
    public void onPresenterCreate(IF_B2_IndexSubGoodsList.View view) {
        mView = view;
        subscribeLoadDataEvent();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void subscribeLoadDataEvent() {
        subscribeEvent(
                RxBus.getInstance().getObservable(HomeSubPageLoadDataEvent.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<HomeSubPageLoadDataEvent>() {
                            @Override
                            public void accept(HomeSubPageLoadDataEvent homeSubPageLoadDataEvent) throws Exception {
                                if (mView != null) {
                                    // Events for other categories are ignored, and so are events
                                    // that arrive after onPresenterDestroy has cleared the view.
                                    // The reload passes no map, so the stored options are kept.
                                    if (mIdData.contentEquals(homeSubPageLoadDataEvent.getCategoryId())) {
                                        refresh(homeSubPageLoadDataEvent.isPullDownRefresh(), null);
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void setQueryParam(String idData, String paramData, int type) {
        mIdData = idData;
        mParamData = paramData;
        mQueryType = type;
        Map<String, String> map;
        // Types 3 and 4 start with a fixed queryType option, which becomes the stored option map.
        // Any other type loads with no new options and keeps whatever mOptionParam already holds.
        switch (mQueryType) {
            case 3:
                map = new HashMap<>();
                map.put("queryType", "isBrand");
                refresh(false, map);
                break;
            case 4:
                map = new HashMap<>();
                map.put("queryType", "isFlagship");
                refresh(false, map);
                break;
            default:
                refresh(false, null);
                break;
        }
    }

    @Override
    public void loadData(boolean bPullDownRefresh, Map<String, String> optionParam) {
        if (bLoading) {
            return;
        }
        if (mView != null && mView.isActive()) {
            // Reset before deciding whether to load, so the end-of-list state is cleared even when
            // no request follows.
            mView.onHasMoreData(true);
        }
        // A new option map always reloads from page 1. Without one, a load happens only for a
        // pull-down refresh or while nothing is loaded yet; otherwise the list already shown stays
        // as it is.
        if (optionParam != null) {
            mOptionParam.clear();
            mOptionParam.putAll(optionParam);
            realLoadGoodsListData(mIdData, mParamData, optionParam, 1, false, bPullDownRefresh);
        } else if (bPullDownRefresh || mGoodsList.isEmpty()) {
            realLoadGoodsListData(mIdData, mParamData, mOptionParam, 1, false, bPullDownRefresh);
        }
    }

    @Override
    public void loadMoreData() {
        if (bLoading) {
            return;
        }
        // Example: after page 2 of 3, page 3 is requested. After page 3 of 3, the view is told
        // there is no more data and no request is made.
        if (mPageIndex < mPageCount) {
            realLoadGoodsListData(mIdData, mParamData, mOptionParam, mPageIndex + 1, true, false);
        } else {
            if (mView != null && mView.isActive()) {
                mView.onHasMoreData(false);
            }
        }
    }

    private void realLoadGoodsListData(final String idData, final String paramData, final Map<String, String> optionParam, final int page, final boolean bLoadMore, final boolean bPullDownRefresh) {
        if (mView == null) {
            return;
        }
        Observable goodsListObservable;
        // Types 1 and 2 take the page as a separate argument. Type 3 and every other type,
        // including 4, carry it in the option map under "page".
        switch (mQueryType) {
            case 1:
                goodsListObservable = mApiService.getCategoryGoodsList(idData, page, optionParam);
                break;
            case 2:
                goodsListObservable = mApiService.getSubCategoryGoodsList(idData, paramData, page, optionParam);
                break;
            case 3:
                // This writes into the map that was passed in, which may be the stored
                // mOptionParam. The "page" entry then stays there until the next call overwrites
                // it.
                optionParam.put("page", String.valueOf(page));
                goodsListObservable = mApiService.getBrandGoodsList(paramData, optionParam);
                break;
            default:
                optionParam.put("page", String.valueOf(page));
                goodsListObservable = mApiService.getIndexNavigationList(0, idData, optionParam);
                break;
        }

        addRxDestroy((Disposable) goodsListObservable
                .map(new RxHelper<Page<List<CategoryGoods>>>().handleResult())
                .compose(new RxHelper<Page<List<CategoryGoods>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<CategoryGoods>>, IF_B2_IndexSubGoodsList.View>(mView) {

                    @Override
                    public void onSuccess(IF_B2_IndexSubGoodsList.View view, Page<List<CategoryGoods>> data) {
                        bLoading = false;
                        // A load that is not load-more replaces the list, so old items are dropped
                        // before the new page is added.
                        if (!bLoadMore) {
                            view.showProgress(false);
                            mGoodsList.clear();
                        }
                        if (data != null) {
                            List<CategoryGoods> list = data.getData();
                            if (list != null && !list.isEmpty()) {
                                // Pages are rounded up. For example, total 65 with page size 30
                                // gives 65 / 30 = 2 with remainder 5, so 3 pages; when the
                                // reported current page reaches 3, the view is told there is no
                                // more data.
                                mPageCount = data.getTotal() / data.getPageSize();
                                if (data.getTotal() % data.getPageSize() > 0) {
                                    ++mPageCount;
                                }
                                mPageSize = data.getPageSize();
                                mPageIndex = data.getCurrent();
                                mGoodsList.addAll(list);
                                if (mPageIndex >= mPageCount) {
                                    view.onHasMoreData(false);
                                }
                            } else {
                                // An empty or null page list ends paging for the view but leaves
                                // mPageCount and mPageIndex unchanged.
                                view.onHasMoreData(false);
                            }
                        }
                        if (mGoodsList.isEmpty()) {
                            view.showEmptyView(true);
                        } else {
                            view.showEmptyView(false);
                            // The second argument is true for a fresh load and false when a page
                            // is appended.
                            view.displayData(mGoodsList, !bLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(IF_B2_IndexSubGoodsList.View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        // On failure the list and page counters stay unchanged, so a later
                        // loadMoreData asks for the same next page again.
                        if (!bLoadMore) {
                            view.showProgress(false);
                        }
                        bLoading = false;
                    }

                    @Override
                    public void onStart(IF_B2_IndexSubGoodsList.View view) {
                        super.onStart(view);
                        bLoading = true;
                        // The progress view is shown only for a plain first load or an
                        // option-change load; pull-down refreshes and load-more requests skip it.
                        if (!bPullDownRefresh && !bLoadMore) {
                            view.showProgress(true);
                        }
                    }
                }));
    }

    @Override
    public void refresh(boolean bPullDownRefresh, Map<String, String> optionParam) {
        loadData(bPullDownRefresh, optionParam);
    }
}
