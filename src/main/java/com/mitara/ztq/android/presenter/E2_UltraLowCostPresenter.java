/*
 * Backs a ranked goods screen. setRankingType picks the ranking, builds three sub-category headers
 * for the default ranking, and starts a first-page fetch. loadMoreData then asks the ranking
 * endpoint for further pages of 30. Each page is appended to mGoodsList, and the whole list goes
 * to the view. The bLoading flag, set in onStart and cleared on success or failure, keeps requests
 * from overlapping, and the page counters from the last successful response decide whether more
 * pages exist. onPresenterCreate must run before setRankingType, because building the headers
 * reads the view's context.
 */
package com.mitara.ztq.android.presenter;

import android.content.Context;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_E2_UltraLowCost;
import com.mitara.ztq.android.event.MainPageLoadDataEvent;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.model.RankingType;
import com.mitara.ztq.android.model.UltraLowCostSubCategory;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class E2_UltraLowCostPresenter extends BasePresenter<IF_E2_UltraLowCost.View> implements IF_E2_UltraLowCost.Presenter {
    /**
     * Headers shown above the goods. They are filled only for the default ranking and cleared for
     * any other, then sent to the view with every first-page result.
     */
    private List<UltraLowCostSubCategory> mSubCategoryList = new ArrayList<UltraLowCostSubCategory>();
    /**
     * Goods from all pages loaded so far. It is emptied when the ranking type changes and again
     * when a first-page result arrives.
     */
    private List<CategoryGoods> mGoodsList = new ArrayList<CategoryGoods>();

    private RankingType mType;

    /**
     * Paging state copied from the last successful response. With mPageCount at 0 and mPageIndex
     * at 1, loadMoreData does nothing until a first page has arrived.
     */
    private int mPageSize = 0;
    private int mPageCount = 0;
    private int mPageIndex = 1;

    private final ApiService mApiService;

    private IF_E2_UltraLowCost.View mView;

    /**
     * True while a request is in flight; loadData and loadMoreData start nothing while it is set.
     */
    private boolean bLoading = false;

    @Inject
    public E2_UltraLowCostPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_E2_UltraLowCost.View view) {
        mView = view;
        subscribeLoadDataEvent();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void subscribeLoadDataEvent() {
        subscribeEvent(RxBus.getInstance().getObservable(MainPageLoadDataEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainPageLoadDataEvent>() {
                    @Override
                    public void accept(MainPageLoadDataEvent event)   {
                    }
                }));
    }

    @Override
    public void setRankingType(RankingType type, boolean autoRefresh) {
        // Compared by reference. Dropping the old goods lets the empty-list check in loadData
        // allow a new fetch.
        if(type != mType) mGoodsList.clear();
        mType = type;
        // Only the default ranking gets headers and an immediate load. If autoRefresh is also
        // true, refresh(false) runs a second time and goes through the same guard in loadData.
        if(mType.getType().contentEquals(RankingType.DEFAULT.getType())) {
            initSubCategoryData();
            refresh(false);
        } else
            mSubCategoryList.clear();
        if(autoRefresh) refresh(false);
    }

    /**
     * Fills the list with three headers for the real, week and spread rankings. The list is cleared
     * first, so every call leaves exactly three entries.
     */
    private void initSubCategoryData() {
        mSubCategoryList.clear();
        // mView is null before onPresenterCreate and after onPresenterDestroy, so this call needs
        // an attached view.
        Context context = mView.getViewContext();
        UltraLowCostSubCategory subCategory = new UltraLowCostSubCategory();
        subCategory.setName(context.getString(R.string.ultralowcost_subcategory_first_name));
        subCategory.setDesc(context.getString(R.string.ultralowcost_subcategory_first_desc));
        subCategory.setImageResource(R.drawable.sub_99);
        subCategory.setTitleColor("#dc143c");
        subCategory.setBgColor("#ffffff");
        subCategory.setType(RankingType.REALRANKING.getType());
        mSubCategoryList.add(subCategory);

        subCategory = new UltraLowCostSubCategory();
        subCategory.setName(context.getString(R.string.ultralowcost_subcategory_second_name));
        subCategory.setDesc(context.getString(R.string.ultralowcost_subcategory_second_desc));
        subCategory.setImageResource(R.drawable.sub_199);
        subCategory.setTitleColor("#a2cd5a");
        subCategory.setBgColor("#ffffff");
        subCategory.setType(RankingType.WEEKRANKING.getType());
        mSubCategoryList.add(subCategory);

        subCategory = new UltraLowCostSubCategory();
        subCategory.setName(context.getString(R.string.ultralowcost_subcategory_third_name));
        subCategory.setDesc(context.getString(R.string.ultralowcost_subcategory_third_desc));
        subCategory.setImageResource(R.drawable.sub_299);
        subCategory.setTitleColor("#eb9345");
        subCategory.setBgColor("#ffffff");
        subCategory.setType(RankingType.SPREADRANKING.getType());
        mSubCategoryList.add(subCategory);
    }

    @Override
    public void refresh(boolean force) {
        loadData(force);
    }

    private void loadData(boolean bForceRefresh) {
        // Fetches page 1 only when forced or when nothing is loaded yet, and never while a request
        // runs. For example, refresh(false) with goods already shown does nothing.
        if((bForceRefresh || mGoodsList.isEmpty()) && !bLoading) {
            realLoadGoodsListData(mType, 1,false, bForceRefresh);
        }
    }

    @Override
    public void loadMoreData() {
        if(!bLoading) {
            // Example: a total of 75 with page size 30 gives mPageCount 3, so once page 3 arrives
            // mPageIndex is 3 and no further request is made.
            if(mPageIndex < mPageCount) realLoadGoodsListData(mType, mPageIndex+1,true, false);
        }
    }

    private void realLoadGoodsListData(RankingType type, int pageNum, final boolean bLoadMore, final boolean isPullDownRefresh) {
        // The default ranking is requested with the real-ranking type string, and the page size
        // sent is always 30. A forced refresh arrives here as isPullDownRefresh, which suppresses
        // the progress view.
        String typeStr = type.getType();
        if(type == RankingType.DEFAULT)
            typeStr = RankingType.REALRANKING.getType();
        addRxDestroy(mApiService.getRankingGoodsList(PlatformType.ANDROID, typeStr, pageNum, 30)
                .map(new RxHelper<Page<List<CategoryGoods>>>().handleResult())
                .compose(new RxHelper<Page<List<CategoryGoods>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<CategoryGoods>>, IF_E2_UltraLowCost.View>(mView) {
                    @Override
                    public void onStart(IF_E2_UltraLowCost.View view) {
                        super.onStart(view);
                        if(!bLoadMore && !isPullDownRefresh) view.showProgress(true);
                        bLoading = true;
                    }

                    @Override
                    public void onSuccess(IF_E2_UltraLowCost.View view, Page<List<CategoryGoods>> page) {
                        bLoading = false;

                        // A first-page result replaces the list instead of appending to it, and
                        // the headers are shown again.
                        if(!bLoadMore) {
                            view.showProgress(false);
                            mGoodsList.clear();
                            view.displaySubCategoryData(mSubCategoryList);
                        }

                        // Ceiling division: a total of 75 and page size 30 give 2, and the
                        // remainder of 15 adds one, for 3 pages. A page size of 0 would throw
                        // ArithmeticException here.
                        mPageCount = page.getTotal() / page.getPageSize();
                        if(page.getTotal() % page.getPageSize() > 0) mPageCount += 1;
                        mPageIndex = page.getCurrent();
                        mPageSize = page.getPageSize();

                        mGoodsList.addAll(page.getData());
                        view.displayGoodsListData(mGoodsList);
                    }

                    @Override
                    public void onFailure(IF_E2_UltraLowCost.View view, int code, String message) {
                        super.onFailure(view, code, message);
                        // A failed next-page load keeps the goods already shown and shows no
                        // failure view.
                        if(!bLoadMore) {
                            view.showProgress(false);
                            view.showNetworkFailedView(true);
                        }
                        // Cleared in both outcomes so the next refresh or load-more can start.
                        bLoading = false;
                    }
                }));
    }
}
