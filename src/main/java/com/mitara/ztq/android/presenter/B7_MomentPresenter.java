/*
 * Drives a paged list of moment items and sharing those items to WeChat. onPresenterCreate stores
 * the view, initialises WechatShareToolkit and loads page 1. loadMoreData asks for the page after
 * mPageIndex until mPageCount is reached, and each response updates both counters and the shared
 * mDataList, which goes to the view whole. Sharing looks up an item in mDataList by index:
 * goShareMoment asks the view to share a link or images, and continueShareMomentForWechat creates
 * a toolkit that is tracked so ClearExistedTask can destroy it later. bLoading makes loadData and
 * loadMoreData return while a request is running.
 */
package com.mitara.ztq.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_B7_Moment;
import com.mitara.ztq.android.model.MomentItem;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.ui.widget.WechatShareToolkit;
import com.mitara.ztq.android.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B7_MomentPresenter extends BasePresenter<IF_B7_Moment.View> implements IF_B7_Moment.Presenter, WechatShareToolkit.WechatShareCallback {

    private IF_B7_Moment.View mView;

    /**
     * This is the page size requested; it is replaced by the size the server reports once a page
     * arrives.
     */
    private int mPageSize = 10;
    /**
     * mPageCount is the total number of pages, computed from the last response. mPageIndex is the
     * page number the server last returned, and loadMoreData compares the two.
     */
    private int mPageCount = 0;
    private int mPageIndex = 1;
    /**
     * Set to true in onStart and back to false on success or failure.
     */
    private boolean bLoading = false;
    /**
     * Holds the accumulated items shown by the view, which sharing also looks up by index. It is
     * cleared whenever a non-append response arrives.
     */
    private List<MomentItem> mDataList;

    private final ApiService mApiService;
    /**
     * Holds only weak references, so ClearExistedTask skips any entry whose toolkit has already
     * been collected.
     */
    private List<WeakReference<WechatShareToolkit>> mShareToolkitRefList; // 用于清除已有的wechat分享实例

    @Inject
    public B7_MomentPresenter(ApiService apiService) {

        mDataList = new ArrayList<>();
        mApiService = apiService;

        mShareToolkitRefList = new ArrayList<>();

    }

    @Override
    public void onPresenterCreate(IF_B7_Moment.View view) {
        mView = view;
        WechatShareToolkit.init(view.getViewContext());
        // Passing false marks this as a plain load, so the progress bar is shown.
        refresh(false);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
        ClearExistedTask();
    }

    @Override
    public void refresh(boolean isRefresh) {
        loadData(isRefresh);
    }

    public void loadData(boolean isRefresh) {
        if(bLoading){
            return;
        }

        // Reports that more data is available before reloading page 1, which resets any earlier
        // end-of-list state in the view.
        if(mView != null && mView.isActive()){
            mView.onHasMoreData(true);
        }

        // Always requests page 1 without appending, so the response replaces mDataList.
        realLoadMomentListData(1, false, isRefresh);
    }

    @Override
    public void loadMoreData() {
        if(bLoading){
            return;
        }

        // For example, a total of 25 with a page size of 10 gives mPageCount 3. After page 2 this
        // requests page 3, and after page 3 it reports no more data.
        if(mPageIndex < mPageCount){
            realLoadMomentListData(mPageIndex + 1, true, false);
        } else {
            if(mView != null && mView.isActive()){
                mView.onHasMoreData(false);
            }
        }
    }

    @Override
    public void goShareMoment(int index) {
        if(mView != null && mView.isActive()){
            MomentItem dataItem = getDataItem(index);
            if (dataItem != null) {
                String url = dataItem.getUrl();
                List<String> images = dataItem.getImages();
                // Items without images are not shared at all. With images, a non-empty URL makes a
                // link share that passes the first image; otherwise the view shares images by
                // index.
                if(images != null && !images.isEmpty()) {
                    if (!Utils.isEmpty(url)) {
                        mView.onShareLink(dataItem.getContent(),dataItem.getTitle(), dataItem.getUrl(), images.get(0));
                    } else {
                        mView.onShareImages(index);
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty list or for an index outside 0 to size-1, instead of throwing.
     */
    private MomentItem getDataItem(int position){
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }

        if (position < 0 || position >= mDataList.size()) {
            return null;
        }

        return mDataList.get(position);
    }

    @Override
    public void continueShareMomentForWechat(int index, boolean isWechatMoments) {
        if(mView != null && mView.isActive()){
            MomentItem dataItem = getDataItem(index);
            if (dataItem != null) {

                // Earlier toolkits are destroyed and the list is emptied before the new toolkit is
                // created and tracked.
                ClearExistedTask();

                WechatShareToolkit toolkit = WechatShareToolkit.newInstance();
                if (mShareToolkitRefList != null) {
                    WeakReference<WechatShareToolkit> ref = new WeakReference<>(toolkit);
                    mShareToolkitRefList.add(ref);
                }

                // onCreate receives this presenter as the WechatShareCallback before startShare is
                // called.
                toolkit.onCreate(mView.getViewContext(), this);
                toolkit.startShare(dataItem.getContent(), dataItem.getImages(), isWechatMoments);
            }
        }
    }

    /**
     * Calls onDestory on every toolkit that is still reachable, then empties the list.
     */
    private void ClearExistedTask() {
        if (mShareToolkitRefList != null && !mShareToolkitRefList.isEmpty()) {
            for (WeakReference<WechatShareToolkit> ref : mShareToolkitRefList){
                WechatShareToolkit item = ref.get();
                if (item != null){
                    item.onDestory();
                }
            }
            mShareToolkitRefList.clear();
        }
    } 

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed straight to the static WechatShareToolkit handler, whatever the request code.
        WechatShareToolkit.onActivityResult(requestCode, resultCode, data);
    }

    private void realLoadMomentListData(int currentPage, boolean isNeedAddData, boolean isPullDownRefresh) {

        // No request is made after onPresenterDestroy has cleared mView.
        if (mView == null) {
            return;
        }

        addRxDestroy(mApiService.getMaterialList(currentPage, mPageSize)
                .map(new RxHelper<Page<List<MomentItem>>>().handleResult())
                .compose(new RxHelper<Page<List<MomentItem>>>().io_main())
                .subscribeWith(new WeakListener<Page<List<MomentItem>>, IF_B7_Moment.View>(mView) {

                    @Override
                    public void onStart(IF_B7_Moment.View view) {
                        super.onStart(view);
                        bLoading = true;
                        // The progress bar shows only for a plain first-page load, not for
                        // pull-down refresh or load-more.
                        if(!isPullDownRefresh && !isNeedAddData){
                            view.showProgress(true);
                        }
                    }

                    @Override
                    public void onSuccess(IF_B7_Moment.View view, Page<List<MomentItem>> data) {

                        bLoading = false;
                        // A non-append response replaces the list. Clearing happens here, after
                        // the data arrives, so the old items stay until then.
                        if (!isNeedAddData) {
                            view.showProgress(false);
                            mDataList.clear();
                        }

                        if (data != null) {

                            List<MomentItem> momentItemList = data.getData();
                            if(momentItemList != null && !momentItemList.isEmpty()) {
                                // Ceiling division: a total of 21 with a page size of 10 gives 2
                                // here, plus 1 for the remainder, so 3 pages.
                                mPageCount = data.getTotal()/data.getPageSize();
                                if(data.getTotal()%data.getPageSize() > 0){
                                    mPageCount++;
                                }
                                mPageSize = data.getPageSize();
                                mPageIndex = data.getCurrent();

                                mDataList.addAll(momentItemList);

                                // Reaching the last page tells the view there is no more data; an
                                // empty page does the same in the else branch.
                                if(mPageIndex >= mPageCount){
                                    view.onHasMoreData(false);
                                }

                            } else {
                                view.onHasMoreData(false);
                            }
                        }

                        // Called even when data is null, so the view receives the current list,
                        // which is empty after a failed-content first-page load.
                        view.displayData(mDataList);
                    }

                    @Override
                    public void onFailure(IF_B7_Moment.View view, int code, String message) {
                        super.onFailure(view, code, message);
                        // On failure the list and page counters are left as they were; only the
                        // progress bar is hidden, and only for a first-page load.
                        if(!isNeedAddData){
                            view.showProgress(false);
                        }
                        bLoading = false;
                    }
                }));
    }

    // 进度条
    @Override
    public void showProgress(final boolean bShow) {
        if(mView != null && mView.isActive()){
            mView.showProgress(bShow);
        }
    }

    // Toast
    @Override
    public void showTips() {
        if(mView != null && mView.isActive()){
            mView.toast(R.string.moment_page_text_is_copy);
        }
    }

    @Override
    public Fragment getParentFragment() {
        // Returns null while no active view is attached.
        if(mView != null && mView.isActive()){
            return mView.getFragment();
        }
        return null;
    }

    @Override
    public Activity getParentActivity() {
        return null;
    }

    @Override
    public boolean isParentActivity() {
        return false;
    }


}
