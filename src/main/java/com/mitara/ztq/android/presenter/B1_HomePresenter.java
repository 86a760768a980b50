/*
 * Presents the home screen. On create it loads the category tabs, shows the user's login state,
 * and subscribes to two RxBus events. Categories come from the cached ClientHelper config when it
 * holds a non-empty list, and from the server otherwise. Before display an extra index entry is
 * inserted at position 0, so tab positions count that entry. mCategoryList is the list shared by
 * channel expansion and selection, mCurTabIndex follows the selected tab, and when the index page
 * reports it has finished loading, the presenter posts a HomeSubPageLoadDataEvent for the other
 * sub-pages.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_B1_Home;
import com.mitara.ztq.android.event.HomeSubPageLoadDataEvent;
import com.mitara.ztq.android.event.IndexPageLoadCompletedEvent;
import com.mitara.ztq.android.event.UserInfoChangeEvent;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.CategoryConfig;
import com.mitara.ztq.android.model.MemberInfo;
import com.mitara.ztq.android.model.SubCategory;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B1_HomePresenter extends BasePresenter<IF_B1_Home.View> implements
        IF_B1_Home.Presenter {

    private IF_B1_Home.View mView;
    private final ApiService mApiService;

    /**
     * The displayed categories, with the index entry at 0 once added. Each load clears and refills
     * the same list object.
     */
    private List<Category> mCategoryList = new ArrayList<>();
    private int mCurTabIndex = 0;
    /**
     * The login state last applied to the view. An unforced loadUserInfo compares against it and
     * skips the update when nothing changed.
     */
    private boolean mUserLogin;

    @Inject
    public B1_HomePresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_B1_Home.View view) {
        mView = view;
        mUserLogin = false;
        loadCategoryListData();
        loadUserInfo(true);
        subscribeIndexPageLoadCompletedEvent();
        subscribeLoadDataEvent();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void subscribeIndexPageLoadCompletedEvent(){
        subscribeEvent(RxBus.getInstance().getObservable(IndexPageLoadCompletedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexPageLoadCompletedEvent>() {
                    @Override
                    public void accept(IndexPageLoadCompletedEvent indexPageLoadCompletedEvent) throws Exception {
                        notifyHomeOtherPageLoadData();
                    }
                }));
    }

    private void subscribeLoadDataEvent() {
        subscribeEvent(RxBus.getInstance().getObservable(UserInfoChangeEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoChangeEvent>() {
                    @Override
                    public void accept(UserInfoChangeEvent userInfoChangeEvent) throws Exception {
                        // Skips events that arrive after onPresenterDestroy or while the view is
                        // inactive. The load is forced so user info is shown again even when the
                        // login state itself did not change.
                        if (mView != null && mView.isActive()){
                            loadUserInfo(true);
                        }
                    }
                }));
    }

    /**
     * 首页加载完成后，通知首页其他类别加载数据
     */
    private void notifyHomeOtherPageLoadData(){
        // Posts with the category id String.valueOf(Integer.MAX_VALUE), which is "2147483647", and
        // pullDownRefresh false. How that id is handled is up to the subscribers.
        refreshSubGoodsList(String.valueOf(Integer.MAX_VALUE), false);
    }

    private void loadCategoryListData(){
        // A cached list that is non-empty returns early and makes no network request. A null
        // config or an empty list falls through to getCategoryList.
        CategoryConfig categoryConfig = ClientHelper.getCategoryConfig();
        if (categoryConfig != null){
            List<Category> categoryList = categoryConfig.getCategoryList();
            if (categoryList != null && !categoryList.isEmpty()){
                mCategoryList.clear();
                mCategoryList.addAll(categoryList);
                if (mView != null && mView.isActive()){
                    addIndexPage(mCategoryList);
                    mView.displayData(mCategoryList);
                }
                return;
            }
        }

        addRxDestroy(mApiService.getCategoryList()
                .map(new RxHelper<List<Category>>().handleResult())
                .compose(new RxHelper<List<Category>>().io_main())
                .subscribeWith(new WeakListener<List<Category>, IF_B1_Home.View>(mView) {
                    @Override
                    public void onFailure(IF_B1_Home.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        view.showNetworkFailedView(true);
                    }

                    @Override
                    public void onStart(IF_B1_Home.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(IF_B1_Home.View view, List<Category> result) {
                        // A null result leaves the current list and the view unchanged.
                        if (result != null) {
                            // Copies each parent category id into its subcategories. The loop
                            // condition skips a category whose subcategory list is null.
                            for (int i = 0; i < result.size(); i++){
                                Category category = result.get(i);
                                List<SubCategory> subCategories = category.getGoodCatesTwo();
                                for (int j = 0; subCategories != null && j < subCategories.size(); j++){
                                    subCategories.get(j).setCategory_id(category.getCategory_id());
                                }
                            }
                            mCategoryList.clear();
                            mCategoryList.addAll(result);
                            addIndexPage(mCategoryList);
                            view.displayData(mCategoryList);
                        }
                    }
                }));
    }

    @Override
    public void refresh(boolean refreshCategoryData) {
        if (refreshCategoryData){
            loadCategoryListData();
        }
        loadUserInfo(false);
    }

    private void loadUserInfo(boolean force){
        boolean userExists = ClientHelper.userExists();
        // Example: a user now exists and mUserLogin is false, so the avatar is shown and
        // mUserLogin becomes true. On the next unforced call with the user still present, nothing
        // happens.
        if (userExists != mUserLogin || force) {
            mUserLogin = userExists;
            if (mUserLogin) {
                User user = ClientHelper.getUserData();
                MemberInfo memberInfo = ClientHelper.getMemberInfoData();
                // mUserLogin has already been set above, so if user or member info is missing
                // here, a later unforced call also skips the display.
                if (mView != null && mView.isActive() && user != null && memberInfo != null) {
                    mView.displayUserInfo(true, user.getHeadUrl(), memberInfo.getParnerId());
                }
            }else {
                if (mView != null && mView.isActive()) {
                    mView.displayUserInfo(false, "", 0);
                }
            }
        }
    }

    @Override
    public void onTabSelectedChanged(int index) {
        mCurTabIndex = index;
    }

    @Override
    public void expandAllChannel(boolean expand) {
        // Selection flags are rewritten only when expanding with an index inside the list, which
        // marks just the current tab as selected. Collapsing leaves the flags as they are but
        // still notifies the view.
        if (expand && mCurTabIndex < mCategoryList.size()) {
            for(int i = 0; i < mCategoryList.size(); i++){
                Category category = mCategoryList.get(i);
                if (i == mCurTabIndex){
                    category.setSelected(true);
                }else {
                    category.setSelected(false);
                }
            }
        }

        if (mView != null && mView.isActive()){
            mView.onExpandAllChannel(mCategoryList, expand);
        }
    }

    @Override
    public void onChannelSelected(int position) {
        if (mView != null && mView.isActive()){
            // The second argument tells the view whether the chosen channel differs from the
            // current tab. The panel is collapsed either way, and mCurTabIndex is left for
            // onTabSelectedChanged to update.
            if (position != mCurTabIndex){
                mView.onSelectedChannelChanged(position, true);
            }else {
                mView.onSelectedChannelChanged(position, false);
            }
            mView.onExpandAllChannel(mCategoryList, false);
        }
    }

    @Override
    public void onUserAvatarClick() {
        if (mView != null && mView.isActive()) {
            // Reads the login state fresh from ClientHelper instead of using mUserLogin.
            boolean isUserLogin = ClientHelper.userExists();
            if (isUserLogin) {
                mView.toMePage();
            } else {
                mView.toLoginPage();
            }
        }
    }

    /**
     * 在列表头部添加首页
     */
    private void addIndexPage(List<Category> categoryList){
        // Inserts a category with empty image and id, the name supplied by the view, and no
        // subcategories at index 0, which shifts every real category up by one. It calls mView
        // directly, so it needs an attached view.
        Category indexPage = new Category();
        indexPage.setCategory_image("");
        indexPage.setCategory_name(mView.getFirstPageName());
        indexPage.setCategory_id("");
        indexPage.setGoodCatesTwo(null);
        categoryList.add(0, indexPage);
    }

    /**
     * @param categoryId 类别id
     * @param pullDownRefresh 是否下拉刷新
     */
    private void refreshSubGoodsList(String categoryId, boolean pullDownRefresh){
        // Only posts the event on RxBus, and any subscribers of HomeSubPageLoadDataEvent handle
        // the load.
        HomeSubPageLoadDataEvent event = new HomeSubPageLoadDataEvent();
        event.setCategoryId(categoryId);
        event.setPullDownRefresh(pullDownRefresh);
        RxBus.getInstance().post(event);
    }
}
