/*
 * Runs the launch screen. It sends the first-activation report and three config loads, each of
 * which stores its result through ClientHelper, and then decides when to move to the main view.
 * The three config loads share mCount, which each success raises by one. A timer on the view
 * checks the count after one second and either leaves at once or, if any load is still missing,
 * waits three more seconds once and then leaves regardless. Failures are ignored, so their only
 * cost is that extra wait.
 */
package com.mitara.ztq.android.presenter;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.contact.IF_G1_Launcher;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.CategoryConfig;
import com.mitara.ztq.android.model.IndexPageData;
import com.mitara.ztq.android.model.NavigationConfig;
import com.mitara.ztq.android.model.NavigationTabItem;
import com.mitara.ztq.android.model.SubCategory;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.ImageManager;

import java.util.List;

import javax.inject.Inject;

public class G1_LauncherPresenter extends BasePresenter<IF_G1_Launcher.View> implements IF_G1_Launcher.Presenter {
    private final ApiService mApiService;
    private final ImageManager mImageManager;

    private IF_G1_Launcher.View mView;
    /**
     * Successful config loads so far, from 0 to 3: one each for navigation, categories and index
     * data. The activation report does not count.
     */
    private int mCount = 0;
    /**
     * Set once the extra three-second wait has been granted, so the next timer run always
     * navigates.
     */
    private boolean mForceJump = false;

    @Inject
    public G1_LauncherPresenter(ApiService apiService, ImageManager imageManager) {
        mApiService = apiService;
        mImageManager = imageManager;
    }

    @Override
    public void onPresenterCreate(IF_G1_Launcher.View t) {
        mView = t;
        doSendFirstActive();
        getBottomNavigationData();
        getCategoryData();
        getIndexConfig();

        // 最少等待1秒钟
        mView.postDelayedOnUI(new Runnable() {
            @Override
            public void run() {
                if (mCount < 3 && !mForceJump) {
                    if (!mForceJump) {
                        // 加载数据还未完成，再次延长 3秒钟
                        mForceJump = true;
                        if (mView != null && mView.isActive()) {
                            mView.postDelayedOnUI(this, 3000);
                        }
                    }
                } else {
                    goNextView();
                }
            }
        }, 1000);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    /**
     * A success counts toward the launch wait even when the config is invalid and nothing is
     * stored. A valid config is saved, and each tab's two icons are cached under its name plus a
     * suffix, so a tab named home gives home_selected and home_unselected.
     */
    @Override
    public void getBottomNavigationData() {
        addRxDestroy(mApiService.getBottomNavigation3()
                .map(new RxHelper<NavigationConfig>().handleResult())
                .compose(new RxHelper<NavigationConfig>().io_main())
                .subscribeWith(new WeakListener<NavigationConfig, IF_G1_Launcher.View>(mView) {
                    @Override
                    public void onSuccess(IF_G1_Launcher.View view, NavigationConfig navigationConfig) {
                        mCount++;
                        if (navigationConfig.isValid()) {
                            ClientHelper.saveNavigationConfig(navigationConfig);
                            for (NavigationTabItem item : navigationConfig.getNavList()) {
                                String baseKey = item.getName();
                                mImageManager.saveImage(baseKey + "_selected", item.getSelectedIcon());
                                mImageManager.saveImage(baseKey + "_unselected", item.getNormalIcon());
                            }
                        }
                    }

                    // A failure is dropped without counting, so the launcher then waits the extra
                    // three seconds.
                    @Override
                    public void onFailure(IF_G1_Launcher.View view, int code, String msg) {

                    }
                }));
    }

    /**
     * Before saving, each subcategory is stamped with its parent's category id, and a null
     * subcategory list is skipped. A null list still counts as a success but stores nothing.
     */
    @Override
    public void getCategoryData() {
        addRxDestroy(mApiService.getCategoryList()
                .map(new RxHelper<List<Category>>().handleResult())
                .compose(new RxHelper<List<Category>>().io_main())
                .subscribeWith(new WeakListener<List<Category>, IF_G1_Launcher.View>(mView) {
                    @Override
                    public void onSuccess(IF_G1_Launcher.View view, List<Category> list) {
                        mCount++;
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Category category = list.get(i);

                                List<SubCategory> subCategories = category.getGoodCatesTwo();
                                for (int j = 0; subCategories != null && j < subCategories.size(); j++) {
                                    subCategories.get(j).setCategory_id(category.getCategory_id());
                                }
                            }

                            CategoryConfig mData = new CategoryConfig();
                            mData.setCategoryList(list);
                            ClientHelper.saveCategoryConfig(mData);
                        }
                    }

                    @Override
                    public void onFailure(IF_G1_Launcher.View view, int code, String msg) {

                    }
                }));
    }

    /**
     * Reports first activation with the push service's device id, but only while the stored flag
     * differs from "actived". A success stores the flag so later launches skip the call, and a
     * failure leaves it unset so the next launch tries again. This request never raises mCount.
     */
    @Override
    public void doSendFirstActive() {
        if(!ClientHelper.getFirstActiveFlag().contentEquals("actived")){
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            addRxDestroy(mApiService.firstActive(deviceId)
                    .map(new RxHelper<String>().handleResult())
                    .compose(new RxHelper<String>().io_main())
                    .subscribeWith(new WeakListener<String, IF_G1_Launcher.View>(mView) {
                        @Override
                        public void onSuccess(IF_G1_Launcher.View view, String s) {
                            ClientHelper.saveFirstActiveFlag();
                        }

                        @Override
                        public void onFailure(IF_G1_Launcher.View view, int code, String msg) {

                        }
                    }));
        }
    }

    /**
     * Counts as a success even when the data is null, in which case nothing is saved.
     */
    @Override
    public void getIndexConfig() {
        addRxDestroy(mApiService.getIndexPageData()
                .map(new RxHelper<IndexPageData>().handleResult())
                .compose(new RxHelper<IndexPageData>().io_main())
                .subscribeWith(new WeakListener<IndexPageData, IF_G1_Launcher.View>(mView) {
                    @Override
                    public void onSuccess(IF_G1_Launcher.View view, IndexPageData data) {
                        mCount++;
                        if (data != null) {
                            ClientHelper.saveIndexPageData(data);
                        }
                    }

                    @Override
                    public void onFailure(IF_G1_Launcher.View view, int code, String msg) {

                    }
                }));
    }

    /**
     * Called by the timer and available through the presenter interface; it does nothing once the
     * view is gone or inactive.
     */
    @Override
    public void goNextView() {
        if (mView != null && mView.isActive()) {
            mView.toMainView();
        }
    }

}
