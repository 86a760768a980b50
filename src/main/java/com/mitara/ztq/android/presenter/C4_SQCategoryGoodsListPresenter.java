/*
 * Loads the goods list for one category page by page, with an optional sort order sent as the
 * "sorts" query value. onLoadCategory sets the category and sort and loads page 1 only if nothing
 * is loaded yet. onSortTypeChanged forces a page-1 reload, and loadMoreData appends the next page.
 * All requests go through realLoadGoodsListData, whose callbacks keep bLoading, the page fields
 * and the accumulated mGoodsList up to date. Unlike the search result presenter, it sends the view
 * no empty view and no end-of-list signal.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_C4_SQCategoryGoodsList;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.SortType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C4_SQCategoryGoodsListPresenter extends BasePresenter<IF_C4_SQCategoryGoodsList.View> implements IF_C4_SQCategoryGoodsList.Presenter {

    private final ApiService mApiService;
    private IF_C4_SQCategoryGoodsList.View mView;
    private String mCategoryId;
    private List<CategoryGoods> mGoodsList;
    private int mPageSize;
    private int mPageCount;
    private int mPageIndex;
    private boolean bLoading;
    private SortType mSortType;

    /**
     * Starts on page 1 with a page count of 0, so loadMoreData does nothing until a page arrives.
     */
    public C4_SQCategoryGoodsListPresenter(ApiService apiService) {
        mCategoryId = "";
        mGoodsList = new ArrayList<>();
        mPageSize = 30;
        mPageCount = 0;
        mPageIndex = 1;
        bLoading = false;
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_C4_SQCategoryGoodsList.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void onLoadCategory(String categoryId, SortType sortType) {
        mCategoryId = categoryId;
        mSortType = sortType;
        // 加载分类下的商品列表，仅在列表为空时才会加载
        loadData(false, false);
    }

    @Override
    public void onSearch() {
        if (mView != null && mView.isActive()) {
            mView.goSearch(mCategoryId);
        }
    }

    @Override
    public void loadData(boolean bPullDownRefresh, boolean forceRefresh) {
        // Even a forced load is skipped while another is running. So onSortTypeChanged during a
        // load keeps the new mSortType but starts no request.
        if ((bPullDownRefresh || mGoodsList.isEmpty() || forceRefresh) && !bLoading) {
            realLoadGoodsListData(mCategoryId, 1, false, bPullDownRefresh);
        }
    }

    private void realLoadGoodsListData(String strCategoryId, final int pageNo, final boolean bLoadMore, final boolean bPullDownRefresh) {
        Map<String, String> queryMap = new HashMap<>();
        // SortType.NONE sends no sorts parameter; any other value is sent as its toString.
        if (mSortType != SortType.NONE) {
            queryMap.put("sorts", mSortType.toString());
        }
        addRxDestroy(mApiService.getCategoryGoodsList(strCategoryId, pageNo, queryMap)
                .map(new RxHelper<Page<List<CategoryGoods>>>().handleResult())
                .compose(new RxHelper<Page<List<CategoryGoods>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<CategoryGoods>>, IF_C4_SQCategoryGoodsList.View>(mView) {
                    @Override
                    public void onStart(IF_C4_SQCategoryGoodsList.View view) {
                        super.onStart(view);
                        bLoading = true;
                        // 非上/下拉刷新才显示progress
                        if (!bPullDownRefresh && !bLoadMore) {
                            view.showProgress(true);
                        }
                    }

                    @Override
                    public void onSuccess(IF_C4_SQCategoryGoodsList.View view, Page<List<CategoryGoods>> page) {
                        bLoading = false;
                        if (!bLoadMore) {
                            view.showProgress(false);
                            // A page-1 result replaces the list; a load-more result is appended.
                            mGoodsList.clear();
                        }

                        if (page != null) {
                            List<CategoryGoods> list = page.getData();
                            if (list != null && !list.isEmpty()) {
                                // The page count rounds up, as in the search results: total 61
                                // with size 30 gives 2, plus 1 for the remainder, so 3 pages.
                                mPageCount = page.getTotal() / page.getPageSize();
                                if (page.getTotal() % page.getPageSize() > 0) {
                                    ++mPageCount;
                                }
                                mPageSize = page.getPageSize();
                                mPageIndex = page.getCurrent();
                                mGoodsList.addAll(list);
                            }
                            // When nothing is loaded, the view is not updated at all, so whatever
                            // it showed before stays on screen.
                            if (!mGoodsList.isEmpty()) {
                                view.displayData(mGoodsList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IF_C4_SQCategoryGoodsList.View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        bLoading = false;
                        // A failed load-more shows no error and keeps the list. mPageIndex is
                        // unchanged, so the next loadMoreData asks for the same page again.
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
        // After page 2 of 3 this asks for page 3. Once mPageIndex reaches mPageCount, it does
        // nothing.
        if (mPageIndex < mPageCount && !bLoading) {
            realLoadGoodsListData(mCategoryId, mPageIndex + 1, true, false);
        }
    }

    @Override
    public void refresh(boolean bPullDownRefresh) {
        loadData(bPullDownRefresh, false);
    }

    @Override
    public void onSortTypeChanged(SortType sortType) {
        mSortType = sortType;
        loadData(false, true);
    }
}
