/*
 * Loads and pages the goods list for a search keyword and records the keyword in the local search
 * history. onSearch stores the keyword, writes or refreshes its history row, and forces a load of
 * page 1 with the given options. loadMoreData reuses mKeyword and the options saved in
 * mQueryOptionParam by the last loadData call. realLoadGoodsListData is the single request path:
 * it merges the options with page and size, and its callbacks update the paging fields, the
 * accumulated mGoodsList and the bLoading flag that gates further loads. The view is told whether
 * more pages remain, whether the list is empty, and whether a first-page load failed.
 */
package com.mitara.ztq.android.presenter;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.contact.IF_C3_SQSearchResult;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.model.SQSearchHistoryItem;
import com.mitara.ztq.android.model.SQSearchHistoryItemDao;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class C3_SQSearchResultPresenter extends BasePresenter<IF_C3_SQSearchResult.View> implements IF_C3_SQSearchResult.Presenter {
    private final ApiService mApiService;
    private IF_C3_SQSearchResult.View mView;
    private String mKeyword;
    private List<CategoryGoods> mGoodsList;
    /**
     * Sent as reqPageSize. It starts at 20 and is then replaced by the page size the server
     * reports.
     */
    private int mPageSize;
    /**
     * Total pages from the last non-empty response. It is 0 until then, so loadMoreData before any
     * success only reports no more data.
     */
    private int mPageCount;
    /**
     * Page number the server last returned, starting at 1.
     */
    private int mPageIndex;
    /**
     * Set in onStart and cleared on success or failure. It stops overlapping requests in
     * loadMoreData and in unforced loadData calls.
     */
    private boolean bLoading;
    private final DaoSession mDaoSession;
    private Map<String, String> mQueryOptionParam;

    @Inject
    public C3_SQSearchResultPresenter(ApiService apiService, DaoSession daoSession) {
        mApiService = apiService;
        mGoodsList = new ArrayList<>();
        mPageSize = 20;
        mPageCount = 0;
        mPageIndex = 1;
        bLoading = false;
        mDaoSession = daoSession;
        mQueryOptionParam = new HashMap<>();
    }

    @Override
    public void onPresenterCreate(IF_C3_SQSearchResult.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void onInputClick(String text) {
        if (mView != null && mView.isActive()) {
            mView.onGoSearch(text);
        }
    }

    @Override
    public void onSearch(String keyword, boolean bFromCardItemClick, Map<String, String> options) {
        // mKeyword must be set before loadData, since every request, including later loadMoreData
        // calls, sends it. forceRefresh true starts page 1 even while a load is running or goods
        // are already shown.
        mKeyword = keyword;
        // 保存搜索记录
        saveResultRecord(keyword);

        loadData(false, true, options);
    }

    @Override
    public void loadData(boolean bPullDownRefresh, boolean forceRefresh, Map<String, String> options) {
        // 首先重置为还有更多数据
        if (mView != null && mView.isActive()) {
            // Reset before deciding whether to load, so a view that earlier showed the end of the
            // list is re-armed even if no request follows.
            mView.onHasMoreData(true);
        }

        // Cleared on every call, so passing null options drops any earlier ones. Non-null options,
        // or forceRefresh, always reload page 1, even while a load is in flight.
        mQueryOptionParam.clear();
        if (options != null) {
            // 加载指定的排序选项内容
            if (!options.isEmpty()) {
                mQueryOptionParam.putAll(options);
            }
            // 加载第一页的商品列表数据
            realLoadGoodsListData(mKeyword, 1, false, bPullDownRefresh);
        } else if (forceRefresh || ((bPullDownRefresh || mGoodsList.isEmpty()) && !bLoading)) {
            // 根据条件判断是否加载第一页的商品列表数据
            realLoadGoodsListData(mKeyword, 1, false, bPullDownRefresh);
        }
    }

    /**
     * Looks up the keyword's history rows, then either inserts a new row with a null id and the
     * current time or refreshes the first match's timestamp. C2_SQSearchPresenter lists history by
     * TimeStamp descending, so searching again moves the keyword to the top. The write happens
     * only while the view is set and active, and errors are only logged.
     */
    private void saveResultRecord(final String searchKeyword) {
        addRxDestroy(Observable.create(new ObservableOnSubscribe<List<SQSearchHistoryItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SQSearchHistoryItem>> e) throws Exception {
                List<SQSearchHistoryItem> list = mDaoSession.getSQSearchHistoryItemDao().queryBuilder()
                        .where(SQSearchHistoryItemDao.Properties.Keyword.eq(searchKeyword))
                        .build()
                        .list();
                e.onNext(list);
                e.onComplete();
            }
        }).compose(new RxHelper<List<SQSearchHistoryItem>>().io_main())
                .subscribe(new Consumer<List<SQSearchHistoryItem>>() {
                    @Override
                    public void accept(List<SQSearchHistoryItem> list) throws Exception {
                        if (mView != null && mView.isActive()) {
                            if (list.isEmpty()) {
                                // 本地数据库还没有该搜索记录
                                SQSearchHistoryItem item = new SQSearchHistoryItem(null, searchKeyword,
                                        System.currentTimeMillis());
                                mDaoSession.getSQSearchHistoryItemDao().insertOrReplace(item);
                            } else {
                                // 如果已有该记录，则取出第一条并更新时间戳，写回数据库
                                SQSearchHistoryItem item = list.get(0);
                                item.setTimeStamp(System.currentTimeMillis());
                                mDaoSession.getSQSearchHistoryItemDao().update(item);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Every caller passes mKeyword as the first argument. Without a view, no request is made and
     * bLoading is left untouched.
     */
    private void realLoadGoodsListData(String strCategoryId, final int pageNo, final boolean bLoadMore, final boolean bPullDownRefresh) {
        if (mView == null) {
            return;
        }

        Map<String, String> queryMap = new HashMap<>();
        if (!mQueryOptionParam.isEmpty()) {
            queryMap.putAll(mQueryOptionParam);
        }
        // page and reqPageSize are put after the options, so they replace any options with the
        // same keys.
        queryMap.put("page", String.valueOf(pageNo));
        queryMap.put("reqPageSize", String.valueOf(mPageSize));
        addRxDestroy(mApiService.getAllNewSearchResult(strCategoryId, queryMap)
                .map(new RxHelper<Page<List<CategoryGoods>>>().handleResult())
                .compose(new RxHelper<Page<List<CategoryGoods>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<CategoryGoods>>, IF_C3_SQSearchResult.View>(mView) {
                    @Override
                    public void onStart(IF_C3_SQSearchResult.View view) {
                        super.onStart(view);
                        bLoading = true;
                        // 非上/下拉刷新才显示progress
                        if (!bPullDownRefresh && !bLoadMore) {
                            view.showProgress(true);
                        }
                    }

                    @Override
                    public void onSuccess(IF_C3_SQSearchResult.View view, Page<List<CategoryGoods>> page) {
                        bLoading = false;
                        // A first-page result replaces the list; a load-more result is appended to
                        // it.
                        if (!bLoadMore) {
                            view.showProgress(false);
                            mGoodsList.clear();
                        }

                        if (page != null) {
                            List<CategoryGoods> list = page.getData();
                            if (list != null && !list.isEmpty()) {
                                // The page count rounds up: total 45 with page size 20 gives 45/20
                                // = 2 with remainder 5, so 3 pages. With mPageIndex then taken
                                // from getCurrent, page 3 of 3 ends paging.
                                mPageCount = page.getTotal() / page.getPageSize();
                                if (page.getTotal() % page.getPageSize() > 0) {
                                    ++mPageCount;
                                }
                                mPageSize = page.getPageSize();
                                mPageIndex = page.getCurrent();
                                mGoodsList.addAll(list);
                                if (mPageIndex >= mPageCount) {
                                    // 没有更多数据
                                    view.onHasMoreData(false);
                                }
                            } else {
                                // An empty or null data list also ends paging. A null page leaves
                                // the more-data state and the page fields unchanged.
                                view.onHasMoreData(false);
                            }
                        }

                        // The empty view depends on the whole accumulated list, so an empty
                        // load-more page still shows the earlier goods.
                        if (mGoodsList.isEmpty()) {
                            view.showEmptyView(true);
                        } else {
                            view.showEmptyView(false);
                            // 判断是否在原有的基础上增加数据，还是清空后重新添加数据
                            view.displayData(mGoodsList, !bLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(IF_C3_SQSearchResult.View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        bLoading = false;
                        // A failed load-more keeps the current list and shows no error view.
                        // Because bLoading is cleared and mPageIndex has not moved, the next
                        // loadMoreData asks for the same page again.
                        if (!bLoadMore) {
                            view.showProgress(false);
                            view.showNetworkFailedView(true);
                        }
                    }
                })
        );
    }

    @Override
    public void loadMoreData() {
        // Requests page mPageIndex + 1 while pages remain: after page 2 of 3 it asks for page 3,
        // and at 3 of 3 it tells the view there is no more data. Calls made during a load are
        // ignored.
        if (!bLoading) {
            if (mPageIndex < mPageCount) {
                realLoadGoodsListData(mKeyword, mPageIndex + 1, true, false);
            } else if (mView != null && mView.isActive()) {
                // 没有更多数据
                mView.onHasMoreData(false);
            }
        }
    }

    @Override
    public void refresh(boolean bPullDownRefresh, Map<String, String> options) {
        // Unlike onSearch, this leaves the search history alone and never forces. With null
        // options, a pull-down refresh still waits out a running load.
        loadData(bPullDownRefresh, false, options);
    }
}
