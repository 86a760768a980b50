/*
 * Loads editor recommendations from the API service, ten at a time, and pushes them to the list
 * view inherited from AbsListPresenter. The initial load and a refresh both call the same request
 * with refresh set to true, so a non-empty response replaces the view's items. Every request ends
 * by stopping the view's refresh indicator.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_List;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.List;

/**
 * 编辑首页推荐
 */

public class B6_EditorRecommendPresenter extends AbsListPresenter<EditorRecommend> implements IF_List.Presenter<EditorRecommend> {

    private ApiService mService;
    /**
     * Set to false when a response comes back empty. It blocks only requests made with refresh
     * false, and toRefreshItems sets it back to true.
     */
    private boolean mHasMore = true;

    public B6_EditorRecommendPresenter(ApiService service) {
        this.mService = service;
    }

    @Override
    public void doLoadItems() {
       realGetEditorRecommends(true);
    }

    @Override
    public void toRefreshItems() {
        mHasMore = true;
        realGetEditorRecommends(true);
    }

    private void realGetEditorRecommends(final boolean refresh) {
        if (!refresh && !mHasMore) {
            return;
        }
        // The subscription is registered with addRxDestroy, so it is disposed when the presenter
        // is destroyed. The callbacks get the view as a parameter rather than reading a field.
        addRxDestroy(mService.getEditorRecommend(10)
                .map(new RxHelper<List<EditorRecommend>>().handleResult())
                .compose(new RxHelper<List<EditorRecommend>>().io_main())
                .subscribeWith(new WeakListener<List<EditorRecommend>, IF_List.View<EditorRecommend>>(mView) {
                    @Override
                    public void onSuccess(IF_List.View<EditorRecommend> view, List<EditorRecommend> home) {
                        // A null or empty list only records that no more data exists and leaves
                        // the view's current items in place.
                        if (home == null || home.isEmpty()) {
                            mHasMore = false;
                        } else {
                            if (refresh) {
                                view.refreshItems(home);
                            } else {
                                view.addItems(home);
                            }
                        }
                    }

                    @Override
                    public void onFinish(IF_List.View<EditorRecommend> view) {
                        super.onFinish(view);
                        view.stopRefresh();
                    }

                }));
    }

}
