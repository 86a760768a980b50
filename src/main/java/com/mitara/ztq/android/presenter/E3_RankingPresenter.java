/*
 * Loads a brand goods list for the BrandType set by the view, using an empty category id. Pages
 * start at a size of 30 and then follow the size the server reports. setType stores the type and
 * calls refresh, which fetches page 1 unless goods are already held; loadMoreData asks for the
 * next page while the counters say one exists. Results accumulate in mGoodsList, and bLoading
 * keeps two requests from running at once.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_E3_Ranking;
import com.mitara.ztq.android.model.BrandType;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class E3_RankingPresenter extends BasePresenter<IF_E3_Ranking.View> implements IF_E3_Ranking.Presenter {
    private final String mCategoryId = "";
    /**
     * Size sent with each request; it is replaced by the response's page size after any non-empty
     * page.
     */
    private int mPageSize = 30;
    private int mPageCount = 0;
    private int mPageIndex = 1;

    private BrandType mType;

    private List<CategoryGoods> mGoodsList = new ArrayList<CategoryGoods>();

    private final ApiService mApiService;

    private IF_E3_Ranking.View mView;

    private boolean bLoading = false;

    @Inject
    public E3_RankingPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_E3_Ranking.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void setType(BrandType type) {
        // The goods list is not cleared here, so when goods are already held, refresh(false)
        // starts no fetch for the new type.
        mType = type;
        refresh(false);
    }

    @Override
    public void loadData(boolean isPullDownRefresh, boolean bForceRefresh) {
        // refresh(force) arrives here as isPullDownRefresh, which also hides the progress view for
        // that load.
        if((isPullDownRefresh || mGoodsList.isEmpty() || bForceRefresh) && !bLoading) {
            realLoadGoodsListData(mCategoryId, 1, false, isPullDownRefresh);
        }
    }

    private void realLoadGoodsListData(String category, int pageNum, final boolean bLoadMore, final boolean isPullDownRefresh) {
        addRxDestroy(mApiService.getBrandGoodsList(category, PlatformType.ANDROID, mType, pageNum, mPageSize)
                .map(new RxHelper<Page<List<CategoryGoods>>>().handleResult())
                .compose(new RxHelper<Page<List<CategoryGoods>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<CategoryGoods>>, IF_E3_Ranking.View>(mView) {
                    @Override
                    public void onStart(IF_E3_Ranking.View view) {
                        super.onStart(view);
                        bLoading = true;
                        if(!isPullDownRefresh && !bLoadMore) view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(IF_E3_Ranking.View view, Page<List<CategoryGoods>> page) {
                        bLoading = false;

                        if(!bLoadMore) {
                            view.showProgress(false);
                            mGoodsList.clear();
                        }

                        List<CategoryGoods> goodsList = page.getData();
                        // An empty page leaves the paging counters unchanged. On a first page the
                        // list is still cleared, but displayData is not called, so the view keeps
                        // its old items.
                        if(!goodsList.isEmpty()) {
                            // Page count is the total divided by the page size, rounded up: a
                            // total of 61 and size 30 give 3.
                            mPageCount = page.getTotal() / page.getPageSize();
                            if (page.getTotal() % page.getPageSize() > 0) mPageCount += 1;
                            mPageSize = page.getPageSize();
                            mPageIndex = page.getCurrent();
                            mGoodsList.addAll(goodsList);
                        }
                        if(!mGoodsList.isEmpty()) view.displayData(mGoodsList);
                    }

                    @Override
                    public void onFailure(IF_E3_Ranking.View view, int code, String message) {
                        super.onFailure(view, code, message);
                        bLoading = false;
                        // A failed next-page load leaves the shown goods alone and shows no
                        // failure view.
                        if(!bLoadMore) {
                            view.showProgress(false);
                            view.showNetworkFailedView(true);
                        }
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // mPageCount stays 0 until a non-empty page arrives, so nothing is loaded before then.
        if(mPageIndex < mPageCount && !bLoading) {
            realLoadGoodsListData(mCategoryId, mPageIndex + 1, true, false);
        }
    }

    @Override
    public void refresh(boolean force) {
        loadData(force, false);
    }
}
