/*
 * Loads the category tabs of the home screen for an IIndex.View and tells the sub page of the
 * current tab to refresh. Categories come from the cached CategoryConfig when it holds a non-empty
 * list, and otherwise from getCategoryList; either way they replace mCategoryList before
 * loadHomeConfigData runs. refresh posts a HomeSubPageLoadDataEvent carrying the category id at
 * mCurTabIndex, which onTabSelectedChanged updates. An IndexBackTopEvent on RxBus scrolls the view
 * to the top while it is active.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IIndex;
import com.mitara.ztq.android.event.HomeSubPageLoadDataEvent;
import com.mitara.ztq.android.event.IndexBackTopEvent;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.CategoryConfig;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IndexPresenter extends BasePresenter<IIndex.View> implements IIndex.Presenter {
    private IIndex.View mView;
    //一级Tab
    private List<Category> mCategoryList = new ArrayList<>();
    //当前选中的Tab索引
    private int mCurTabIndex = 0;

    private final ApiService mApiService;

    @Inject
    public IndexPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IIndex.View view) {
        this.mView = view;
        subscribeBackTopEvent();
        // The first load is not a pull refresh, so it goes through the category load.
        refresh(false);
    }

    @Override
    public void onPresenterDestroy() {
        //避免内存泄露
        mView = null;
    }

    /**
     * 注册返回顶部事件
     */
    private void subscribeBackTopEvent() {
        subscribeEvent(RxBus.getInstance().getObservable(IndexBackTopEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexBackTopEvent>() {
                    @Override
                    public void accept(IndexBackTopEvent event) throws Exception {
                        if (mView != null && mView.isActive()) {
                            mView.backToTop();
                        }
                    }
                }));
    }

    /*
     * 如果缓存的CategoryConfig里面有分类数据，直接使用这个数据；
     * 否则，调用加载分类接口获取分类列表
     */
    private void loadCategoryListData() {

        CategoryConfig config = ClientHelper.getCategoryConfig();
        //查看缓存中是否有分类配置数据
        if (config != null) {
            List<Category> categories = config.getCategoryList();
            if (categories != null && !categories.isEmpty()) {
                // clear and addAll replace the contents inside the same list object that the field
                // holds.
                mCategoryList.clear();
                mCategoryList.addAll(categories);
                loadHomeConfigData(false);
                return;
            }
        }

        //没有分类配置数据，调用API加载
        addRxDestroy(mApiService.getCategoryList()
                .map(new RxHelper<List<Category>>().handleResult())
                .compose(new RxHelper<List<Category>>().io_main())
                .subscribeWith(new WeakListener<List<Category>, IIndex.View>(mView) {
                    @Override
                    public void onFailure(IIndex.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        // On failure the spinner stops and the network-failed view is shown, while
                        // mCategoryList keeps its previous contents.
                        view.showRefreshing(false);
                        view.showNetworkFailedView(true);
                    }

                    @Override
                    public void onStart(IIndex.View view) {
                        super.onStart(view);
                        view.showRefreshing(true);
                    }

                    @Override
                    public void onSuccess(IIndex.View view, List<Category> data) {
                        view.showRefreshing(false);
                        // A null result leaves the list unchanged and skips loadHomeConfigData.
                        if (data != null) {
                            mCategoryList.clear();
                            mCategoryList.addAll(data);
                            loadHomeConfigData(false);
                        }
                    }
                }));
    }

    private void loadHomeConfigData(boolean isPullRefresh) {
    }

    /**
     * The sub page event is posted right after the category load starts, so it uses mCategoryList
     * as it is at that moment. Example: on a first load with an empty cache and a pending request,
     * the list is empty, 0 < 0 fails and the id is empty; with a cached list of three, the id
     * comes from entry 0.
     */
    @Override
    public void refresh(boolean isPullDownRefresh) {
        // A pull refresh skips the category load and reuses the current list.
        if (isPullDownRefresh) {
            loadHomeConfigData(true);
        } else {
            //获取分类
            loadCategoryListData();
        }
        //通知当前Tab的子页面刷新
        refreshSubGoodsList(mCurTabIndex < mCategoryList.size() ? mCategoryList.get(mCurTabIndex).getCategory_id() : "", isPullDownRefresh);
    }

    @Override
    public void onTabSelectedChanged(int index) {
        // Stored so that the next refresh picks this tab's category id.
        mCurTabIndex = index;
        //index是Tab的索引，不是分类Id
        String categoryId = "";
        if (mCurTabIndex < mCategoryList.size()) {
            categoryId = mCategoryList.get(mCurTabIndex).getCategory_id();
        }
    }


    private void refreshSubGoodsList(String categoryId, boolean isPullDownRefresh) {
        //通知页面刷新
        HomeSubPageLoadDataEvent event = new HomeSubPageLoadDataEvent();
        // When no category matches the current tab, the empty id is posted as is.
        event.setCategoryId(categoryId);
        event.setPullDownRefresh(isPullDownRefresh);
        RxBus.getInstance().post(event);
    }


}
