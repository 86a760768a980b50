/*
 * Drives the brand search screen's history list: it reads stored BrandSearchHistoryItem rows
 * through the DaoSession, turns them into keyword strings for the view, and deletes one row or all
 * rows on request. onPresenterCreate must run first, since it stores the view and triggers the
 * first load. After onPresenterDestroy the view is null and every view call is skipped. Rows are
 * only read and deleted here; C6_BrandSearchResultPresenter's saveResultRecord is what inserts
 * them and refreshes their time stamps.
 */
package com.mitara.ztq.android.presenter;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.contact.IF_C5_BrandSearch;
import com.mitara.ztq.android.model.BrandSearchHistoryItem;
import com.mitara.ztq.android.model.BrandSearchHistoryItemDao;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class C5_BrandSearchPresenter extends BasePresenter<IF_C5_BrandSearch.View> implements IF_C5_BrandSearch.Presenter {
    private final DaoSession mDaoSession;
    /**
     * Set in onPresenterCreate and cleared in onPresenterDestroy; each view call below checks it
     * for null and isActive first.
     */
    private IF_C5_BrandSearch.View mView;

    public C5_BrandSearchPresenter(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    @Override
    public void onSearch(String key) {
        // An empty keyword does nothing; a null one throws here, before the view check.
        if(key.isEmpty())
            return;

        if(mView != null && mView.isActive()){
            mView.goSearchResult(key);
        }
    }

    @Override
    public void onClearAllSearchHistory() {
        // Removes every history row; the view is told to hide the history area instead of
        // reloading an empty list.
        mDaoSession.getBrandSearchHistoryItemDao().deleteAll();
        if(mView != null && mView.isActive()){
            mView.showSearchHistoryView(false);
        }
    }

    @Override
    public void onClearSearchHistory(String data) {
        // Nothing happens when no row has this keyword. After a delete the whole list is reloaded,
        // so the view shows the new order and count.
        BrandSearchHistoryItem item = findSearchHistory(data);
        if(item != null){
            mDaoSession.getBrandSearchHistoryItemDao().delete(item);
            loadSearchHistory();
        }
    }

    @Override
    public void onPresenterCreate(IF_C5_BrandSearch.View v) {
        mView = v;
        loadSearchHistory();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void loadSearchHistory(){
        addRxDestroy(Observable.create(new ObservableOnSubscribe<List<BrandSearchHistoryItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BrandSearchHistoryItem>> e) throws Exception {
                // Newest searches come first, capped at 500 rows; for example, 600 stored rows
                // yield the 500 with the latest time stamps.
                List<BrandSearchHistoryItem> data = mDaoSession.getBrandSearchHistoryItemDao().queryBuilder()
                        .orderDesc(BrandSearchHistoryItemDao.Properties.TimeStamp)
                        .limit(500).build().list();

                e.onNext(data);
                e.onComplete();
            }
        }).map(new Function<List<BrandSearchHistoryItem>, List<String>>() {
            @Override
            public List<String> apply(List<BrandSearchHistoryItem> list) throws Exception {
                List<String> results = new ArrayList<>();
                for (BrandSearchHistoryItem item : list){
                    results.add(item.getKeyword());
                }
                return results;
            }
        }).compose(new RxHelper<List<String>>().io_main())
        .subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> data) throws Exception {
                Logger.i(data.toString());
                if(mView != null && mView.isActive()){
                    mView.displaySearchHistory(data);

                    // An empty result hides the history area, so removing the last single entry
                    // also hides it.
                    if(data.isEmpty())
                        mView.showSearchHistoryView(false);
                    else
                        mView.showSearchHistoryView(true);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Logger.d(throwable.getMessage());
            }
        }));
    }

    private BrandSearchHistoryItem findSearchHistory(String data){
        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so this relies on each keyword being stored at most once.
        return mDaoSession.getBrandSearchHistoryItemDao().queryBuilder()
                .where(BrandSearchHistoryItemDao.Properties.Keyword.eq(data))
                .build().unique();
    }
}
