/*
 * Pages a locally stored favorites list out of the database, newest first by timestamp, and keeps
 * the loaded pages in mGoodsList for the view. A first or forced load replaces the list with page
 * 1, and loadMoreData appends the next page only while the last page came back full. The query
 * runs inside an Observable passed through RxHelper.io_main. bLoading is set before the query and
 * cleared in both the result and the error handler, which keeps loads from overlapping.
 */
package com.mitara.ztq.android.presenter;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.contact.IF_A6_FavoriteList;
import com.mitara.ztq.android.contact.IF_A6_FavoriteList.View;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.model.FavoriteGoodsItem;
import com.mitara.ztq.android.model.FavoriteGoodsItemDao;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class A6_FavoriteListPresenter extends BasePresenter<IF_A6_FavoriteList.View> implements IF_A6_FavoriteList.Presenter {

    private final DaoSession mDaoSession;
    private IF_A6_FavoriteList.View mView;
    private List<FavoriteGoodsItem> mGoodsList = new ArrayList<>();
    /**
     * Page size is fixed at 10. mPageIndex is the last page loaded successfully, counted from 1.
     */
    private int mPageSize = 10;
    private int mPageIndex = 1;

    /**
     * bLoading blocks overlapping queries; bHasMore is set after each load from whether the page
     * came back full.
     */
    private boolean bLoading = false;
    private boolean bHasMore = false;

    @Inject
    public A6_FavoriteListPresenter(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    @Override
    public void onPresenterCreate(View view) {
        mView = view;
        // The first load passes forceReload false, so the progress indicator is shown.
        refresh(false);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void loadData(boolean forceReload) {
        if (bLoading) {
            return;
        }

        // Without force, nothing is reloaded while items are held. A forced reload passes
        // silentLoad true, so no progress indicator is shown.
        if (forceReload || mGoodsList.isEmpty()) {
            realLoadFavoriteList(1, mPageSize, false, forceReload);
        }
    }

    @Override
    public void loadMoreData() {
        if (bHasMore && ! bLoading) {
            // Example: after page 1 returned 10 items, this loads page 2 starting at row offset
            // 10.
            realLoadFavoriteList(mPageIndex + 1, mPageSize, true, false);
        }
    }

    @Override
    public void refresh(boolean forceReload) {
        loadData(forceReload);
    }

    private void realLoadFavoriteList(final int pageIndex, final int pageSize, final boolean bLoadMore, final boolean silentLoad) {
        // Turns the 1-based page into a 0-based page number; the row offset is this times
        // pageSize, so page 3 with size 10 skips 20 rows.
        final int offset = pageIndex - 1;
        bLoading = true;

        // Progress is shown only for a non-silent first-page load; load-more pages show none.
        if (! silentLoad) {
            if (! bLoadMore) {
                if (mView != null && mView.isActive()) {
                    mView.showProgress(true);
                }
            }
        }

        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<FavoriteGoodsItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FavoriteGoodsItem>> emitter) throws Exception {
                List<FavoriteGoodsItem> list = mDaoSession.getFavoriteGoodsItemDao()
                        .queryBuilder()
                        .orderDesc(FavoriteGoodsItemDao.Properties.TimeStamp)
                        .offset(offset * pageSize)
                        .limit(pageSize)
                        .build()
                        .list();
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .compose(new RxHelper<List<FavoriteGoodsItem>>().io_main())
                .subscribe(new Consumer<List<FavoriteGoodsItem>>() {
                    @Override
                    public void accept(List<FavoriteGoodsItem> favoriteGoodsItems) throws Exception {
                        bLoading = false;
                        // The page index advances only on success, so a failed load leaves it at
                        // the last good page.
                        mPageIndex = pageIndex;

                        if (! bLoadMore) {
                            if (mView != null && mView.isActive()) {
                                mView.showProgress(false);
                            }
                            // First-page loads replace the held list instead of appending to it.
                            mGoodsList.clear();
                        }

                        // A short page ends paging, and a full page counts as more possibly
                        // existing. A total that is an exact multiple of 10 therefore costs one
                        // extra query that returns empty.
                        if (favoriteGoodsItems.size() < pageSize) {
                            bHasMore = false;
                        } else {
                            bHasMore = true;
                        }

                        mGoodsList.addAll(favoriteGoodsItems);

                        if (mView != null && mView.isActive()) {
                            // The empty view is shown only when nothing at all is held, not when a
                            // load-more page comes back empty.
                            if (mGoodsList.isEmpty()) {
                                mView.showEmptyView(true);
                            } else {
                                mView.showEmptyView(false);
                                mView.displayData(mGoodsList);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger.d(throwable.getMessage());

                        // An error clears the loading flag and stops load-more until a new
                        // first-page load succeeds.
                        bLoading = false;

                        if (mView != null && mView.isActive()) {
                            mView.showProgress(false);
                        }
                        bHasMore = false;
                    }
                });
        addRxDestroy(disposable);
    }
}
