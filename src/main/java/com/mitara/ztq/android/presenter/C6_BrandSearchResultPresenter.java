/*
 * Runs a paged brand goods search for one keyword: onSearch records the keyword in the local
 * search history and loads page 1, refresh reloads page 1, and loadMoreData appends the following
 * page. All loads go through realLoadData, which tags each request with an increasing id so that
 * only the newest reply changes mList, the paging fields or the view. bLoading is shared by the
 * load methods to keep refreshes and page appends from overlapping. mKeyword, set by onSearch, is
 * the query that every later page request uses.
 */
package com.mitara.ztq.android.presenter;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.contact.IF_C6_BrandSearchResult;
import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.model.BrandSearchHistoryItem;
import com.mitara.ztq.android.model.BrandSearchHistoryItemDao;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class C6_BrandSearchResultPresenter extends BasePresenter<IF_C6_BrandSearchResult.View>
        implements IF_C6_BrandSearchResult.Presenter {
    private IF_C6_BrandSearchResult.View mView;
    private final ApiService mApiService;
    private final DaoSession mDaoSession;

    /**
     * Results gathered across pages; cleared only when a non-append request succeeds, then passed
     * whole to displayData.
     */
    private List<BrandGoodsData> mList;
    private String mKeyword;

    private int mCurrent = 1;
    private boolean mHasMore = true;
    private int mPageSize = 30;
    /**
     * Total page count and last loaded page, taken from the server reply and compared by
     * loadMoreData to decide whether another page exists.
     */
    private int mPageCount = 0;
    private int mPageIndex = 1;
    /**
     * Stops requests from overlapping, except that a new search still reloads. It is set in onStart
     * and cleared when the latest request succeeds or fails; replies to earlier ones are dropped.
     */
    private boolean bLoading = false;
    /**
     * Incremented for each request; callbacks compare their captured id against it to drop stale
     * replies.
     */
    private int mRequestId = 0;

    @Inject
    public C6_BrandSearchResultPresenter(ApiService apiService, DaoSession daoSession){
        mApiService = apiService;
        mDaoSession = daoSession;
        mList = new ArrayList<>();
    }

    @Override
    public void onPresenterCreate(IF_C6_BrandSearchResult.View v) {
        mView = v;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void onInputClick(String keyword) {
        if(mView != null && mView.isActive())
            mView.onGoSearch(keyword);
    }

    @Override
    public void onSearch(String keyword, boolean pullDownRefresh) {
        // Always reloads page 1 with reload set, so a search starts even while an earlier request
        // is still running; the earlier reply is then dropped by the id check.
        mKeyword = keyword;
        saveResultRecord(keyword);
        loadData(false,true);
    }

    private void saveResultRecord(final String searchKeyword){
        addRxDestroy(Observable.create(new ObservableOnSubscribe<List<BrandSearchHistoryItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BrandSearchHistoryItem>> e) throws Exception {
                // Fetches any existing rows for the keyword; the accept step decides between
                // insert and update.
                List<BrandSearchHistoryItem> data = mDaoSession.getBrandSearchHistoryItemDao().queryBuilder()
                        .where(BrandSearchHistoryItemDao.Properties.Keyword.eq(searchKeyword))
                        .build().list();

                e.onNext(data);
                e.onComplete();
            }
        }).compose(new RxHelper<List<BrandSearchHistoryItem>>().io_main())
        .subscribe(new Consumer<List<BrandSearchHistoryItem>>() {
            @Override
            public void accept(List<BrandSearchHistoryItem> data) throws Exception {
                // update time stamp
                if(mView != null && mView.isActive()) {
                    // Runs only if the view is still present and active when the lookup returns,
                    // otherwise nothing is written. An empty lookup inserts a new row; otherwise
                    // the first match gets the current time, which moves it to the top of the
                    // newest-first history.
                    if (data.isEmpty()) {
                        BrandSearchHistoryItem item = new BrandSearchHistoryItem(null, searchKeyword, System.currentTimeMillis());
                        mDaoSession.getBrandSearchHistoryItemDao().insertOrReplace(item);
                    } else {
                        BrandSearchHistoryItem item = data.get(0);
                        item.setTimeStamp(System.currentTimeMillis());
                        mDaoSession.getBrandSearchHistoryItemDao().update(item);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.d(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadData(boolean pullDownRefresh, boolean reload) {
        // Ignored while a request is in flight, unless a new search reloads.
        if(bLoading && !reload)
            return;

        // Re-enables load-more before fetching page 1, since a previous keyword may have reached
        // its last page.
        if(mView != null && mView.isActive())
            mView.onHasMoreData(true);

        realLoadData(1, false,pullDownRefresh);
    }

    private void realLoadData(int pageIndex, final boolean append, final boolean pullDownRefresh){
        if(mView == null)
            return;
        // Captured per request and checked in onSuccess and onFailure; onStart has no such check,
        // so every request's start sets bLoading.
        final int requestId = ++mRequestId;

        addRxDestroy(mApiService.searchBrand(mKeyword, pageIndex, 10)
                .map(new RxHelper<Page<List<BrandGoodsData>>>().handleResult())
                .compose(new RxHelper<Page<List<BrandGoodsData>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<BrandGoodsData>>, IF_C6_BrandSearchResult.View>(mView) {
                    @Override
                    public void onStart(IF_C6_BrandSearchResult.View view) {
                        super.onStart(view);
                        bLoading = true;
                        // The progress indicator is shown only for a plain first-page load, not
                        // for pull-to-refresh or appending.
                        if(!pullDownRefresh && !append)
                            view.showProgress(true);
                    }

                    @Override
                    public void onFailure(IF_C6_BrandSearchResult.View view, int code, String message) {
                        if(requestId != mRequestId)
                            return;
                        super.onFailure(view, code, message);
                        bLoading = false;
                        // A failed append leaves the current list and view as they are; a failed
                        // first page shows the network-failure view.
                        if(!append) {
                            view.showProgress(false);
                            view.showNetworkFailedView(true);
                        }
                    }

                    @Override
                    public void onSuccess(IF_C6_BrandSearchResult.View view, Page<List<BrandGoodsData>> result) {
                        if(requestId != mRequestId)
                            return;
                        bLoading = false;
                        if(!append) {
                            view.showProgress(false);
                            mList.clear();
                        }

                        if(result != null) {
                            List<BrandGoodsData> data = result.getData();
                            if (data != null && !data.isEmpty()) {
                                // Example: a total of 65 with a page size of 30 gives 65 / 30 = 2
                                // with a remainder of 5, so mPageCount becomes 3. A page size of 0
                                // would throw ArithmeticException here.
                                mPageCount = result.getTotal() / result.getPageSize();
                                if((result.getTotal() % result.getPageSize()) > 0)
                                    mPageCount += 1; // 最后一页总数不足以一页显示

                                mPageSize = result.getPageSize();
                                mPageIndex = result.getCurrent();
                                mList.addAll(data);

                                // When the page just loaded is the last one, load-more is switched
                                // off; an empty or null data list also switches it off.
                                if(mPageIndex >= mPageCount)
                                    view.onHasMoreData(false);
                            }else{
                                view.onHasMoreData(false);
                            }
                        }

                        // Runs even when result is null, so a first-page reply with no page shows
                        // the empty view.
                        if(mList.isEmpty()) {
                            view.showEmptyView(true);
                        }else{
                            view.showEmptyView(false);
                            view.displayData(mList);
                        }

                    }


                }));
    }

    @Override
    public void refresh(boolean pullDownRefresh) {
        loadData(pullDownRefresh, false);
    }

    @Override
    public void loadMoreData() {
        // No further page is requested while any request is running.
        if(bLoading)
            return;
        // Example: after page 2 of 3 this requests page 3 and appends it; once mPageIndex reaches
        // mPageCount the view is told there is nothing more.
        if(mPageIndex < mPageCount){
            realLoadData(mPageIndex + 1, true, false);
        }else{
            if(mView != null && mView.isActive())
                mView.onHasMoreData(false);
        }
    }
}
