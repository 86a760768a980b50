/*
 * Loads, page by page, the welfare items for the welfare type the view reports, into the list view
 * of AbsListPresenter. The id Integer.MIN_VALUE selects the newest items, read from the data part
 * of the welfare-types endpoint; any other id uses the welfare list endpoint. Both paths share
 * mCurrent and mHasMore. A first page replaces the view's items, later pages are appended, and an
 * empty page stops further load-more calls.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_E6_WelfareList;
import com.mitara.ztq.android.contact.IF_List;
import com.mitara.ztq.android.model.Welfare;
import com.mitara.ztq.android.model.WelfareType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.api.PageEx;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class E6_WelfarePresenter extends AbsListPresenter<Welfare> {

    /**
     * The same view the base class holds, cast to the welfare-list view to read the selected id.
     * The cast throws ClassCastException for any other view type.
     */
    private IF_E6_WelfareList.View mCast;
    /**
     * Page number from the last non-empty response; load-more asks for the page after it.
     */
    private int mCurrent = 1;
    /**
     * Set false by an empty page, and true again only by a later non-empty one, such as a refresh.
     */
    private boolean mHasMore = true;

    private ApiService mService;

    public E6_WelfarePresenter(ApiService service) {
        this.mService = service;
    }

    @Override
    public void onPresenterCreate(IF_List.View<Welfare> view) {
        // Assigned before the base class's create logic runs.
        mCast = (IF_E6_WelfareList.View) view;
        super.onPresenterCreate(view);
    }

    @Override
    public void onPresenterDestroy() {
        mCast = null;
        super.onPresenterDestroy();
    }

    @Override
    public void doLoadItems() {
        // The first load is the same as a refresh: page 1 for the selected id.
        toRefreshItems();
    }

    @Override
    public void toRefreshItems() {
        // Integer.MIN_VALUE marks the "newest" welfare type
        if(mCast.getWelfareId() == Integer.MIN_VALUE) {
            realGetItemsNewest(1);
        } else {
            realGetItemsNormal(mCast.getWelfareId(), 1);
        }
    }

    @Override
    public void toLoadMoreItems(Welfare last) {
        // The last item is not used; the next page number comes from mCurrent.
        if(!mHasMore) return;
        if(mCast.getWelfareId() == Integer.MIN_VALUE) {
            realGetItemsNewest(mCurrent + 1);
        } else {
            realGetItemsNormal(mCast.getWelfareId(), mCurrent + 1);
        }
    }

    private void realGetItemsNormal(int welfareId, final int current) {
        addRxDestroy(mService.getWelfareList(current, welfareId)
                .map(new RxHelper<Page<List<Welfare>>>().handleResult())
                .compose(new RxHelper<Page<List<Welfare>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<Welfare>>, IF_List.View<Welfare>>(mView) {
                    @Override
                    public void onSuccess(IF_List.View<Welfare> view, Page<List<Welfare>> page) {
                        if(page != null) {
                            List<Welfare> data = page.getData();
                            if(data == null || data.isEmpty()) {
                                // An empty page returns early; an empty first page clears the
                                // view, and onFinish still stops the refresh indicator.
                                if(current == 1) {
                                    view.refreshItems(new ArrayList<Welfare>());
                                }
                                mHasMore = false;
                                return;
                            }

                            // The page number comes from the response, not the request, and
                            // decides between replacing and appending. After page 2 arrives, the
                            // next load-more requests page 3.
                            mCurrent = page.getCurrent();
                            if(mCurrent == 1) {
                                view.refreshItems(data);
                            } else {
                                view.addItems(data);
                            }

                            mHasMore = true;
                        }
                    }

                    @Override
                    public void onFinish(IF_List.View<Welfare> view) {
                        super.onFinish(view);
                        view.stopRefresh();
                    }
                }));
    }

    /**
     * Uses the welfare-types endpoint for the newest items and reads only its data list; the extra
     * type data is ignored here.
     */
    private void realGetItemsNewest(final int current) {
        addRxDestroy(mService.getWelfareTypes(current)
                .map(new RxHelper<PageEx<List<Welfare>, Map<String, List<WelfareType>>>>().handleResult())
                .compose(new RxHelper<PageEx<List<Welfare>, Map<String, List<WelfareType>>>>().io_main())
                .subscribeWith(new WeakListener<PageEx<List<Welfare>, Map<String, List<WelfareType>>>, IF_List.View<Welfare>>(mView) {
                    @Override
                    public void onSuccess(IF_List.View<Welfare> view, PageEx<List<Welfare>, Map<String, List<WelfareType>>> pageEx) {
                        if(pageEx != null) {
                            List<Welfare> data = pageEx.getData();
                            if(data == null || data.isEmpty()) {
                                // Same empty-page handling as realGetItemsNormal: a blank first
                                // page clears the view, and load-more stops.
                                if(current == 1) {
                                    view.refreshItems(new ArrayList<Welfare>());
                                }
                                mHasMore = false;
                                return;
                            }

                            mCurrent = pageEx.getCurrent();
                            if(mCurrent == 1) {
                                view.refreshItems(data);
                            } else {
                                view.addItems(data);
                            }

                            mHasMore = true;
                        }
                    }

                    @Override
                    public void onFinish(IF_List.View<Welfare> view) {
                        super.onFinish(view);
                        view.stopRefresh();
                    }
                }));
    }
}
