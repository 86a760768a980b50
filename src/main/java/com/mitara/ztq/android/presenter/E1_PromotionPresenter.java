/*
 * Loads a list of editor recommendations for a promotion screen and shows it through the view.
 * onPresenterCreate stores the view, subscribes to the main-page load event and starts an initial
 * load. refresh and loadMoreData both go through realLoadPromotionListData. Its flags decide
 * whether the progress indicator shows and whether results replace or extend mPromotionList. Each
 * request asks the server for ten items.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_E1_Promotion;
import com.mitara.ztq.android.event.MainPageLoadDataEvent;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class E1_PromotionPresenter extends BasePresenter<IF_E1_Promotion.View> implements IF_E1_Promotion.Presenter {
    /**
     * 构造函数
     * @param apiService
     */
    @Inject
    public E1_PromotionPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_E1_Promotion.View view) {
        mView = view;

        this.subscribeLoadDataEvent();

        // start to load data.
        this.refresh(false);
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
                    public void accept(MainPageLoadDataEvent mainPageLoadDataEvent) throws Exception {
                    }
                }));
    }

    // load from server when forced or when no data is held yet.
    private void getPromotionList(boolean bForceFromApi, boolean bLoadMore) {
        if (bForceFromApi || mPromotionList.isEmpty() || bLoadMore) {
            realLoadPromotionListData(1, false, bForceFromApi);
        }
    }

    /**
     * With bLoadMore set, the current list is kept and results are appended; otherwise a success
     * clears it first. isPullDownRefresh only suppresses the start spinner. For example,
     * refresh(false) on first create passes false for both, so the spinner shows, while
     * refresh(true) skips it.
     */
    private void realLoadPromotionListData(int pageIndex, final boolean bLoadMore, final boolean isPullDownRefresh) {
        // use reactive way to load data.
        addRxDestroy(mApiService.getEditorRecommend(10)
                .map(new RxHelper<List<EditorRecommend>>().handleResult())
                .compose(new RxHelper<List<EditorRecommend>>().io_main())
                .subscribeWith(new WeakListener<List<EditorRecommend>, IF_E1_Promotion.View>(mView) {
                    @Override
                    public void onStart(IF_E1_Promotion.View view) {
                        super.onStart(view);
                        if (!isPullDownRefresh && !bLoadMore) {
                            view.showProgress(true);
                        }
                    }

                    @Override
                    public void onFailure(IF_E1_Promotion.View view, int code, String msg) {
                        super.onFailure(view, code, msg);

                        // Failures during an append leave the view untouched. Other failures hide
                        // the progress indicator and show the network failure view.
                        if (!bLoadMore) {
                            view.showProgress(false);
                            // just show network failure data.
                            view.showNetworkFailedView(true);
                        }
                    }

                    @Override
                    public void onSuccess(IF_E1_Promotion.View view, List<EditorRecommend> result) {

                        if (!bLoadMore) {
                            mPromotionList.clear();
                            view.showProgress(false); // succeed, then hide.
                        }

                        if (null != result) {
                            mPromotionList.addAll(result);
                        }

                        // The view receives the held list itself, not a copy, so later clears and
                        // appends change what it was given.
                        view.displayPromotionList(mPromotionList);
                    }
                }));
    }

    /**
     * Never requests an append, so a successful refresh always replaces the list.
     */
    @Override
    public void refresh(boolean bForceFromApi) {
        getPromotionList(bForceFromApi, false);
    }

    /**
     * Moves to the next page only while mPageIndex is below mPageCount, as an append without a
     * spinner.
     */
    @Override
    public void loadMoreData() {
        if (mPageIndex < mPageCount) {
            // load next page data.
            realLoadPromotionListData((mPageIndex + 1), true, false);
        }
    }

    private IF_E1_Promotion.View mView;

    /**
     * Accumulated results shown by the view; only a non-append success clears them.
     */
    private List<EditorRecommend> mPromotionList = new ArrayList<>();

    /**
     * page size
     */
    private int mPageSize = 0;

    /**
     * page count
     */
    private int mPageCount = 0;

    /**
     * page index.
     */
    private int mPageIndex = 1;

    private final ApiService mApiService;
}
