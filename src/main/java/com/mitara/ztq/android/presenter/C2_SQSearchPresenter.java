/*
 * Drives the search input screen: on creation it loads saved search history from the local
 * database and a keyword list from the server, then reacts to typing, searching and clearing
 * history. Typing fetches suggestions through ApiService.getTaobaoSuggest. Each response is tagged
 * with the text that produced it, so only the answer for the current input, held in mInputKeyWord,
 * reaches the view. History rows are read newest first and turned into plain keyword strings.
 * Deleting one row reloads the history, and deleting all of them hides the history view. Direct
 * calls on mView are guarded by a non-null and isActive check, since onPresenterDestroy sets it to
 * null.
 */
package com.mitara.ztq.android.presenter;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.contact.IF_C2_SQSearch;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.model.Keyword;
import com.mitara.ztq.android.model.SQSearchHistoryItem;
import com.mitara.ztq.android.model.SQSearchHistoryItemDao;
import com.mitara.ztq.android.model.SearchSuggest;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class C2_SQSearchPresenter extends BasePresenter<IF_C2_SQSearch.View> implements IF_C2_SQSearch.Presenter {
    private final ApiService mApiService;
    private IF_C2_SQSearch.View mView;
    private final DaoSession mDaoSession;
    /**
     * Latest input text, empty when the box is cleared. Suggestion callbacks compare against it to
     * drop responses for older text.
     */
    private String mInputKeyWord;
    /**
     * Reused for every keyword load: cleared and refilled in onSuccess, then passed to the view.
     */
    private List<String> mKeywordList;

    @Inject
    public C2_SQSearchPresenter(ApiService apiService, DaoSession daoSession) {
        mApiService = apiService;
        mDaoSession = daoSession;
        mInputKeyWord = "";
        mKeywordList = new ArrayList<>();
    }

    @Override
    public void onPresenterCreate(IF_C2_SQSearch.View view) {
        // mView must be set before the two loads start, because loadSearchKeywordData hands it to
        // its WeakListener and the history callback reads it.
        mView = view;
        loadSearchHistory();
        loadSearchKeywordData();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void onInputTextChanged(String text) {
        // Clearing the box hides suggestions and shows the history panel. It also resets
        // mInputKeyWord to empty, so a suggestion response still in flight no longer matches in
        // either callback and is dropped.
        if (text.isEmpty()) {
            mInputKeyWord = "";
            if (mView != null && mView.isActive()) {
                mView.showSearchSuggestView(false);
                mView.showSearchHistoryView(true);
            }
        } else {
            mInputKeyWord = new String(text);
            // Each non-empty change starts a new request, and replies may come back in any order,
            // so both callbacks below check against mInputKeyWord before touching the view.
            addRxDestroy(mApiService.getTaobaoSuggest("wireless", "utf-8", text)
                    .compose(new RxHelper<SearchSuggest>().io_main())
                    .map(new Function<SearchSuggest, List<String>>() {
                        @Override
                        public List<String> apply(SearchSuggest suggest) throws Exception {
                            // Flattens the response into one list: the triggering text comes
                            // first, followed by the first entry of each non-empty inner list. For
                            // text "ab" and result [["abc","x"],[],["abd","y"]] this gives
                            // ["ab","abc","abd"].
                            List<String> list = new ArrayList<>();
                            // 第一个元素保存的实际是搜索的输入内容
                            list.add(text);
                            // 将suggest中的内容遍历
                            if (suggest != null) {
                                List<List<String>> result = suggest.getResult();
                                if (!result.isEmpty()) {
                                    for (List<String> temp : result) {
                                        if (!temp.isEmpty()) {
                                            list.add(temp.get(0));
                                        }
                                    }
                                }
                            }
                            return list;
                        }
                    })
                    .subscribeWith(new WeakListener<List<String>, IF_C2_SQSearch.View>(mView) {
                        @Override
                        public void onSuccess(IF_C2_SQSearch.View view, List<String> result) {
                            // 判断将要显示的view是否与当前输入的内容一致
                            String strTemp = result.get(0);
                            // For input "ab" then "abc", a late reply for "ab" carries "ab" at
                            // index 0, which differs from mInputKeyWord "abc", so it is ignored. A
                            // matching reply shows only the entries after index 0.
                            if (strTemp.compareTo(mInputKeyWord) == 0) {
                                List<String> dataList = new ArrayList<>();
                                if (result.size() > 1) {
                                    for (int i = 1; i < result.size(); ++i) {
                                        dataList.add(result.get(i));
                                    }
                                }
                                view.showSearchSuggestView(true);
                                view.displaySearchSuggest(dataList, strTemp);
                            }
                        }

                        @Override
                        public void onFailure(IF_C2_SQSearch.View view, int errorCode, String message) {
                            super.onFailure(view, errorCode, message);
                            // On failure the view still gets an empty suggestion list, but only if
                            // this request's text is still the current input.
                            if (text.equals(mInputKeyWord)) {
                                List<String> dataList = new ArrayList<>();
                                view.showSearchSuggestView(true);
                                view.displaySearchSuggest(dataList, mInputKeyWord);
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Empty keywords are ignored. History is not written here;
        // C3_SQSearchResultPresenter.onSearch stores the keyword.
        if (!keyword.isEmpty()) {
            if (mView != null && mView.isActive()) {
                mView.goSearchResult(keyword);
            }
        }
    }

    @Override
    public void onClearAllSearchHistory() {
        // Removes every history row, then hides the history panel without reloading, since the
        // list is now empty.
        mDaoSession.getSQSearchHistoryItemDao().deleteAll();
        if (mView != null && mView.isActive()) {
            mView.showSearchHistoryView(false);
        }
    }

    @Override
    public void onClearSearchHistory(String keyword) {
        // Looks up the row for this keyword. If none exists, nothing is deleted and the view is
        // left as it is. After a delete, a full reload refreshes both the list and the panel's
        // visibility.
        SQSearchHistoryItem item = findSearchHistory(keyword);
        if (item != null) {
            mDaoSession.getSQSearchHistoryItemDao().delete(item);
            // 重新加载搜索记录
            loadSearchHistory();
        }
    }

    /**
     * Reads history from the DAO inside Observable.create, newest TimeStamp first and at most 500
     * rows. It maps the rows to their keyword strings and hands them to the view. The panel is
     * shown only when there is history and the input box is empty, so typing keeps it hidden even
     * when rows exist. Errors are only logged.
     */
    private void loadSearchHistory() {
        addRxDestroy(Observable.create(new ObservableOnSubscribe<List<SQSearchHistoryItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SQSearchHistoryItem>> e) throws Exception {
                List<SQSearchHistoryItem> list = mDaoSession.getSQSearchHistoryItemDao().queryBuilder()
                        .orderDesc(SQSearchHistoryItemDao.Properties.TimeStamp)
                        .limit(500)
                        .build()
                        .list();
                e.onNext(list);
                e.onComplete();
            }
        }).map(new Function<List<SQSearchHistoryItem>, List<String>>() {
            @Override
            public List<String> apply(List<SQSearchHistoryItem> searchHistoryItems) throws Exception {
                List<String> searchHistoryKeywordList = new ArrayList<>();
                for (SQSearchHistoryItem item : searchHistoryItems) {
                    searchHistoryKeywordList.add(item.getKeyword());
                }

                return searchHistoryKeywordList;
            }
        }).compose(new RxHelper<List<String>>().io_main()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> searchKeywordList) throws Exception {
                Logger.i(searchKeywordList.toString());
                if (mView != null && mView.isActive()) {
                    mView.displaySearchHistory(searchKeywordList);
                    // 如果有搜索记录且编辑框没有输入内容则显示搜索记录
                    if (!searchKeywordList.isEmpty() && mInputKeyWord.isEmpty()) {
                        mView.showSearchHistoryView(true);
                    } else {
                        mView.showSearchHistoryView(false);
                    }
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

    /**
     * Matches the Keyword column exactly and returns null when no row has it.
     */
    private SQSearchHistoryItem findSearchHistory(final String keyword) {
        SQSearchHistoryItemDao dao = mDaoSession.getSQSearchHistoryItemDao();
        return dao.queryBuilder().where(SQSearchHistoryItemDao.Properties.Keyword.eq(keyword)).build().unique();
    }

    /**
     * Fetches the keyword list once, at creation, unwraps it with RxHelper.handleResult and passes
     * the names to the view in server order. A null or empty data list yields an empty list on
     * screen. Failures go to WeakListener's own onFailure, with nothing added here.
     */
    private void loadSearchKeywordData() {
        addRxDestroy(mApiService.getSearchKeywordList()
                .map(new RxHelper<Page<List<Keyword>>>().handleResult())
                .compose(new RxHelper<Page<List<Keyword>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<Keyword>>, IF_C2_SQSearch.View>(mView) {
                    @Override
                    public void onStart(IF_C2_SQSearch.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(IF_C2_SQSearch.View view, Page<List<Keyword>> keywordPage) {
                        // Clearing first keeps names from an earlier response from piling up.
                        mKeywordList.clear();
                        List<Keyword> kList = keywordPage.getData();
                        if (kList != null && !kList.isEmpty()) {
                            for (Keyword k : kList) {
                                mKeywordList.add(k.getName());
                            }
                        }
                        view.displaySearchKeyword(mKeywordList);
                    }

                    @Override
                    public void onFailure(IF_C2_SQSearch.View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                    }
                })

        );


    }
}
