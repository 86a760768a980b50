/*
 * Loads the home index page data and pushes each of its sections to the view. refresh records the
 * login state, then either reuses the page data cached in ClientHelper or, when forced or nothing
 * is cached, fetches it through ApiService, saves it to the cache and processes it.
 * processIndexPageData is where the data reaches the view. It also stores the red packet URL that
 * goRedPacketPage uses later, and it posts the completion event. onResume compares the login state
 * recorded at the last refresh with the current one to decide whether to force a reload.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_B2_Index;
import com.mitara.ztq.android.event.IndexPageLoadCompletedEvent;
import com.mitara.ztq.android.model.IndexPageData;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.Utils;

import javax.inject.Inject;

public class B2_IndexPresenter extends BasePresenter<IF_B2_Index.View> implements IF_B2_Index.Presenter {

    private IF_B2_Index.View mView;
    private final ApiService mApiService;
    private boolean bLoading = false;
    /**
     * Set from the page data's hb URL. When it is null or empty, showRedPacket is not called and
     * goRedPacketPage does nothing.
     */
    private String mRedPacketUrl;
    /**
     * Login state as it was at the last refresh; onResume compares the current state against it.
     */
    private boolean mLoginState;

    @Inject
    public B2_IndexPresenter(ApiService apiService) {
        mApiService = apiService;
        mLoginState = false;
    }

    @Override
    public void onPresenterCreate(IF_B2_Index.View view) {
        mView = view;
        refresh(false);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void loadIndexData(boolean bForceReboot) {
        loadIndexPageData(bForceReboot);
    }

    private void loadIndexPageData(boolean bForceReboot) {
        IndexPageData indexPageData = ClientHelper.getIndexPageData();
        // A cached copy is used only when the load is not forced. A forced load, or a missing
        // cache, goes to the network. For example, onPresenterCreate passes false, so a cached
        // page is shown at once without a request.
        if (indexPageData != null && !bForceReboot) {
            processIndexPageData(indexPageData);
        } else {
            addRxDestroy(mApiService.getIndexPageData()
                    .map(new RxHelper<IndexPageData>().handleResult())
                    .compose(new RxHelper<IndexPageData>().io_main())
                    .subscribeWith(new WeakListener<IndexPageData, IF_B2_Index.View> (mView) {
                        @Override
                        public void onSuccess(IF_B2_Index.View view, IndexPageData data) {
                            // The refreshing indicator is cleared on success and on failure,
                            // including when data is null. A null result leaves the cache and the
                            // view's content untouched.
                            view.showRefreshing(false);
                            if (data != null) {
                                // The result is saved before it is processed, so a later
                                // non-forced refresh can reuse it.
                                ClientHelper.saveIndexPageData(data);
                                processIndexPageData(data);
                            }
                        }

                        @Override
                        public void onFailure(IF_B2_Index.View view,  int errorCode, String message) {
                            super.onFailure(view, errorCode, message);
                            view.showRefreshing(false);
                            view.showNetworkFailedView(true);
                        }
                    }));
        }
    }

    private void processIndexPageData(IndexPageData data) {
        if (data == null) {
            return;
        }
        // Returning here also skips the completion event below. The event is posted only after an
        // active view has been filled.
        if (mView == null || !mView.isActive()) {
            return;
        }
        mView.displayBannerData(data.getBannerList());
        mView.displayIndexNavigationCardViewData(data.getNavigationCardConfig());
        mView.displaySologan(data.getSologanItemList());
        mView.displayTopLineList(data.getTopLineList());
        mView.displayRecommendGoodsList(data.getRecommendGoodsList());
        mView.displayPopularGoodsList(data.getPopularGoodsList());
        mRedPacketUrl = data.getHbUrl();
        // The red packet entry is shown only for a non-empty URL.
        if (!Utils.isEmpty(mRedPacketUrl)) {
            mView.showRedPacket();
        }
        // B1 and G2 wait for this before loading their other pages.
        RxBus.getInstance().post(new IndexPageLoadCompletedEvent());
    }

    @Override
    public void refresh(boolean bForceReboot) {
        // The state is recorded before loading, so onResume compares against the state this load
        // was made under.
        mLoginState = ClientHelper.userExists();
        loadIndexData(bForceReboot);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void goRedPacketPage() {
        if (mView != null && mView.isActive() && !Utils.isEmpty(mRedPacketUrl)) {
            mView.onGoRedPacketPage(mRedPacketUrl);
        }
    }

    @Override
    public void onResume() {
        boolean loginState = ClientHelper.userExists();
        // Reloads only when the user has logged in or out since the last refresh; the data is
        // fetched again rather than taken from the cache.
        if (mLoginState != loginState) {
            refresh(true);
        }
    }
}
