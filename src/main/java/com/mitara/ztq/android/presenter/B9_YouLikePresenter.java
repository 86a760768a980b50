/*
 * Loads a paged "you like" product list and shows the accumulated items. onPresenterCreate stores
 * the view and loads page 1. loadMoreData asks for the page after mPageIndex, and each non-empty
 * response updates mPageIndex and appends to mDataList, which goes to the view whole. There is no
 * page count: the end of the list is reported only when a page comes back empty. bLoading makes
 * loadData and loadMoreData return while a request is running.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_B9_YouLike;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class B9_YouLikePresenter extends BasePresenter<IF_B9_YouLike.View > implements IF_B9_YouLike.Presenter {

    private IF_B9_YouLike.View mView;

    /**
     * This is the page number the server last returned with items. An empty page leaves it
     * unchanged, so the next load-more asks for the same page again.
     */
    private int mPageIndex = 1;
    private boolean bLoading = false;
    /**
     * Cleared on any non-append response and appended to on load-more.
     */
    private List<CategoryGoods> mDataList;

    private final ApiService mApiService;

    @Inject
    public B9_YouLikePresenter(ApiService apiService) {

        mDataList = new ArrayList<>();
        mApiService = apiService;

    }

    @Override
    public void onPresenterCreate(IF_B9_YouLike.View view) {
        mView = view;
        refresh(false);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void refresh(boolean isRefresh) {
        loadData(isRefresh);
    }

    public void loadData(boolean isRefresh) {
        if(bLoading){
            return;
        }

        if(mView != null && mView.isActive()){
            // Resets the end-of-list state before reloading from page 1.
            mView.onHasMoreData(true);
        }

        realLoadYouLikeListData(1, false, isRefresh);
    }

    @Override
    public void loadMoreData() {
        if(bLoading){
            return;
        }

        // For example, after page 3 returned items, this asks for page 4.
        realLoadYouLikeListData(mPageIndex+1, true, false);
    }

    private void realLoadYouLikeListData(int currentPage, boolean isNeedAddData, boolean isPullDownRefresh) {

        if (mView == null) {
            return;
        }
        // Only the page number is sent in the parameter map; the other arguments of getScYouLike
        // are fixed.
        Map<String, String> parameters  = new HashMap<>();
        parameters.put("page",String.valueOf(currentPage));
        addRxDestroy(mApiService.getScYouLike(0,"cnxh",parameters)
                .map(new RxHelper<Page<List<CategoryGoods>>>().handleResult())
                .compose(new RxHelper<Page<List<CategoryGoods>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<CategoryGoods>>, IF_B9_YouLike.View>(mView) {

                    @Override
                    public void onStart(IF_B9_YouLike.View view) {
                        super.onStart(view);
                        bLoading = true;
                        // The progress bar shows only for a plain first-page load, not for
                        // pull-down refresh or load-more.
                        if(!isPullDownRefresh && !isNeedAddData){
                            view.showProgress(true);
                        }
                    }

                    @Override
                    public void onSuccess(IF_B9_YouLike.View view, Page<List<CategoryGoods>> data) {

                        bLoading = false;
                        // Clearing waits for the response, so the old list stays until new data
                        // arrives.
                        if (!isNeedAddData) {
                            view.showProgress(false);
                            mDataList.clear();
                        }

                        if (data != null) {

                            List<CategoryGoods> productList = data.getData();
                            if(productList != null && !productList.isEmpty()) {
                                mPageIndex = data.getCurrent();
                                mDataList.addAll(productList);
                            } else {
                                view.onHasMoreData(false);
                            }
                        }

                        // Runs for null data too, showing whatever mDataList holds.
                        view.displayData(mDataList);
                    }

                    @Override
                    public void onFailure(IF_B9_YouLike.View view, int code, String message) {
                        super.onFailure(view, code, message);
                        // A failure leaves mDataList and mPageIndex as they were.
                        if(!isNeedAddData) {
                            view.showProgress(false);
                        }
                        bLoading = false;
                    }
                }));
    }
}
