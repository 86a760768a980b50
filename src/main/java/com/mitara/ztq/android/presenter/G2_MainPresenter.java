/*
 * Drives the main screen's bottom navigation and its start-up dialogs for an IF_G2_Main.View. On
 * creation it gives the view the remote NavigationConfig when that config is present and valid,
 * along with five built-in local tabs. It then chains two requests: the app upgrade check first,
 * and then the index popup, whose image is downloaded before the popup is delivered. The flag
 * mIsShowAppUpgradeDialog and the held mPopupData make the popup wait for onAppUpgradeDialogClosed
 * while the upgrade dialog is up. RxBus events can switch the view to the "me" tab. Selecting a
 * tab sets the status bar icon colour, and for some tabs it also posts a MainPageLoadDataEvent.
 */
package com.mitara.ztq.android.presenter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_G2_Main;
import com.mitara.ztq.android.event.ChangeToMePageEvent;
import com.mitara.ztq.android.event.IndexPageLoadCompletedEvent;
import com.mitara.ztq.android.event.MainPageLoadDataEvent;
import com.mitara.ztq.android.model.AppUpgradeInfo;
import com.mitara.ztq.android.model.IndexPopupWindowsData;
import com.mitara.ztq.android.model.LocalNavigationItem;
import com.mitara.ztq.android.model.NavigationConfig;
import com.mitara.ztq.android.model.NavigationTabItem;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.ImageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class G2_MainPresenter extends BasePresenter<IF_G2_Main.View> implements IF_G2_Main.Presenter {
    /**
     * Set in onPresenterCreate and cleared in onPresenterDestroy, so code that can run after
     * destroy checks it for null before use.
     */
    private IF_G2_Main.View mView;

    //app升级弹窗是否正在显示
    private boolean mIsShowAppUpgradeDialog = false;
    /**
     * Holds a popup that arrived while the upgrade dialog was showing, until
     * onAppUpgradeDialogClosed shows it.
     */
    private IndexPopupWindowsData mPopupData;

    private final ApiService mApiService;
    private final ImageManager mImageManager;

    public G2_MainPresenter(ApiService apiService, ImageManager imageManager) {
        mApiService = apiService;
        mImageManager = imageManager;
    }

    @Override
    public void onPresenterCreate(IF_G2_Main.View view) {
        mView = view;

        //刚进入主页面，先加载本地底部导航
        List<LocalNavigationItem> mItems = initLocalBottomNavigationData();

        final NavigationConfig navigationConfig = ClientHelper.getNavigationConfig();
        if (navigationConfig != null && navigationConfig.isValid()) {
            // The remote config is passed only when it is non-null and reports isValid; otherwise
            // null is passed together with the same local tabs.
            mView.configUI(navigationConfig, mItems);
        } else {
            mView.configUI(null, mItems);
        }
        // The popup request is started from the upgrade request's onFinish callback, so the two
        // requests run one after the other rather than together.
        getAppUpgradeInfo();
        subscribeIndexPageLoadCompletedEvent();
        subscribeChangeToMePageEvent();
    }

    @Override
    public void onPresenterDestroy() {
        //避免内存泄漏
        mView = null;
    }

    //获取app升级信息
    private void getAppUpgradeInfo() {
        // Failures are ignored; what matters is that onFinish starts the popup request only after
        // onSuccess has had the chance to set mIsShowAppUpgradeDialog.
        addRxDestroy(mApiService.getAppUpgradeInfo()
                .map(new RxHelper<AppUpgradeInfo>().handleResult())
                .compose(new RxHelper<AppUpgradeInfo>().io_main())
                .subscribeWith(new WeakListener<AppUpgradeInfo, IF_G2_Main.View>(mView) {

                    @Override
                    public void onStart(IF_G2_Main.View view) {
                    }

                    @Override
                    public void onFailure(IF_G2_Main.View view, int code, String msg) {
                    }

                    @Override
                    public void onSuccess(IF_G2_Main.View view, AppUpgradeInfo data) {
                        //避免IndexPopup和AppUpgrade同时显示
                        mIsShowAppUpgradeDialog = view.onAppUpgrade(data);
                    }

                    @Override
                    public void onFinish(IF_G2_Main.View view) {
                        getIndexPopupWindowInfo();
                    }
                }));
    }

    //获取首页弹窗信息
    private void getIndexPopupWindowInfo() {
        // The request and the image preload run on Schedulers.io and the callbacks switch to the
        // main thread, because the blocking Glide call below must stay off the main thread.
        addRxDestroy(mApiService.getIndexPopupWindowInfo()
                .map(new RxHelper<IndexPopupWindowsData>().handleResult())
                .subscribeOn(Schedulers.io())
                .map(new Function<IndexPopupWindowsData, IndexPopupWindowsData>() {
                    @Override
                    public IndexPopupWindowsData apply(IndexPopupWindowsData data) throws Exception {
                        if (data != null) {
                            final String url = data.getImg();
                            // mView is read on the io thread and is null after onPresenterDestroy,
                            // so it is read once and that copy is checked before its context is
                            // used.
                            if (url != null && !url.isEmpty()) {
                                //预先下载图片
                                final IF_G2_Main.View view = mView;
                                if (view != null && view.isActive()) {
                                    // submit().get() blocks the io thread until Glide has the
                                    // image, so it is ready when the popup shows; an exception
                                    // from get ends the stream with an error instead of data.
                                    Glide.with(view.getViewContext())
                                            .downloadOnly()
                                            .load(url)
                                            .submit()
                                            .get();
                                }
                            }
                        }
                        // The data passes through unchanged, including when the image URL is empty
                        // or the view was gone and nothing was downloaded.
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WeakListener<IndexPopupWindowsData, IF_G2_Main.View>(mView) {
                    @Override
                    public void onStart(IF_G2_Main.View view) {
                    }

                    @Override
                    public void onFailure(IF_G2_Main.View view, int code, String msg) {
                    }

                    @Override
                    public void onSuccess(IF_G2_Main.View view, IndexPopupWindowsData data) {
                        // Both getImg and getUrl must be non-empty; otherwise the popup is neither
                        // shown nor stored.
                        if (data != null &&
                                data.getImg() != null &&
                                !data.getImg().isEmpty() &&
                                data.getUrl() != null &&
                                !data.getUrl().isEmpty()) {
                            // Example: if onAppUpgrade returned true, the data waits in mPopupData
                            // until the dialog closes; if it returned false, the popup shows now.
                            if (!mIsShowAppUpgradeDialog) {
                                view.onShowPopupWindow(data);
                            } else {
                                mPopupData = data;
                            }
                        }
                    }
                }));
    }

    //注册首页加载数据完成事件
    private void subscribeIndexPageLoadCompletedEvent() {
        // Each event is delivered on the main thread and forwarded to
        // notifyNavigationPageLoadData.
        subscribeEvent(RxBus.getInstance().getObservable(IndexPageLoadCompletedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexPageLoadCompletedEvent>() {
                    @Override
                    public void accept(IndexPageLoadCompletedEvent event) throws Exception {
                        notifyNavigationPageLoadData();
                    }
                }));
    }

    //注册跳到“我的”尾页事件
    private void subscribeChangeToMePageEvent() {
        subscribeEvent(RxBus.getInstance().getObservable(ChangeToMePageEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChangeToMePageEvent>() {
                    @Override
                    public void accept(ChangeToMePageEvent event) throws Exception {
                        changeToMePage();
                    }
                }));
    }

    private void notifyNavigationPageLoadData() {
    }

    //通过事件驱动跳转尾页
    private void changeToMePage() {
        // -1 means no "me" tab was found, and in that case the page is not changed.
        int position = -1;
        NavigationConfig navigationConfig = ClientHelper.getNavigationConfig();
        if (navigationConfig != null && navigationConfig.isValid()) {
            List<NavigationTabItem> tabList = navigationConfig.getNavList();
            if (tabList != null) {
                for (int i = 0; i < tabList.size(); i++) {
                    NavigationTabItem tabItem = tabList.get(i);
                    // Only non-web tabs count, meaning getIsUseWeb is not 1. Example: the keys
                    // index, category, me give position 2.
                    if (tabItem != null && tabItem.getIsUseWeb() != 1 && tabItem.getUrl().contentEquals("me")) {
                        position = i;
                        break;
                    }
                }
            }
        } else if (mView != null) {
            // Without a valid config the local tabs are shown, and they include "me".
            List<LocalNavigationItem> localItems = initLocalBottomNavigationData();
            // The local list is rebuilt here, which reads from mView and is why the branch
            // requires mView; "me" is the fifth built entry, so position becomes 4.
            for (int i = 0; i < localItems.size(); i++) {
                if (localItems.get(i).getUrl().contentEquals("me")) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            // The view is rechecked because it may have been destroyed or become inactive since
            // the event was posted.
            if (mView != null && mView.isActive()) {
                mView.changeToPage(position);
            }
        }
    }

    @Override
    public void onTabSelectedChanged(int position) {
        NavigationConfig navigationConfig = ClientHelper.getNavigationConfig();
        if (navigationConfig != null && navigationConfig.isValid()) {
            List<NavigationTabItem> navList = navigationConfig.getNavList();
            // A position at or past the list size does nothing.
            if (navList != null && position < navList.size()) {
                NavigationTabItem item = navList.get(position);
                if (item != null) {
                    // A web tab always passes false, whatever its URL.
                    if (item.getIsUseWeb() == 1) {
                        if (mView != null && mView.isActive()) {
                            mView.changeStatusBarIconColor(false);
                        }
                    } else {
                        // Keys category, xiaobian, fuli and sck pass true; index, leather, me and
                        // search pass false; any other key matches no case and changes nothing.
                        switch (item.getUrl()) {
                            case "index"://首页
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(false);
                                }
                                break;
                            case "category"://分类页
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(true);
                                }
                                break;
                            case "leather"://皮具
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(false);
                                }
                                break;
                            case "xiaobian":
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(true);
                                }
                                break;
                            case "fuli":
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(true);
                                }
                                break;
                            case "sck":
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(true);
                                }
                                break;
                            case "me"://我的
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(false);
                                }
                                // The "me" and "search" tabs also ask their sub page to load,
                                // through MainPageLoadDataEvent.
                                refreshSubPage(item.getUrl());
                                break;
                            case "search"://搜索
                                if (mView != null && mView.isActive()) {
                                    mView.changeStatusBarIconColor(false);
                                }
                                refreshSubPage(item.getUrl());
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public Drawable getDownloadedStateIcon(String imageName, int width, int height) {
        // Example: imageName "home" looks up "home_selected" and "home_unselected", drawn at
        // width by height dp.
        return mImageManager.getSelector(imageName + "_selected", imageName + "_unselected",
                width, height);
    }

    @Override
    public void onAppUpgradeDialogClosed() {
        //关闭app升级弹窗，显示首页弹窗
        if (mIsShowAppUpgradeDialog) {
            // The flag is cleared first, so a repeated close call does nothing and a popup that
            // arrives later is shown at once by onSuccess.
            mIsShowAppUpgradeDialog = false;
            // mPopupData is only set while the flag is true, so it stays null when no popup
            // arrived during the dialog.
            if (mPopupData != null) {
                if (mView != null && mView.isActive()) {
                    mView.onShowPopupWindow(mPopupData);
                }
            }
        }
    }

    @Override
    public void onOpenNotification(String notifyId) {
        // A null or empty id sends nothing, and the reply is not used on either success or
        // failure.
        if (notifyId != null && !notifyId.isEmpty()) {
            //通知后台推送消息已被打开
            addRxDestroy(mApiService.sendNotificationOpenCallback(notifyId)
                    .map(new RxHelper<String>().handleResult())
                    .compose(new RxHelper<String>().io_main())
                    .subscribeWith(new WeakListener<String, IF_G2_Main.View>(mView) {
                        @Override
                        public void onStart(IF_G2_Main.View view) {

                        }

                        @Override
                        public void onFailure(IF_G2_Main.View view, int code, String msg) {

                        }

                        @Override
                        public void onSuccess(IF_G2_Main.View view, String data) {

                        }
                    }));
        }
    }

    @Override
    public String getSelectedTabKey(int index) {
        // The key stays empty when the config is missing or invalid, when the index is outside 1
        // to size-1, when the item is null, or when the tab is a web tab.
        String key = "";
        NavigationConfig navigationConfig = ClientHelper.getNavigationConfig();
        if (navigationConfig != null && navigationConfig.isValid()) {
            List<NavigationTabItem> navList = navigationConfig.getNavList();
            if (navList != null && index > 0 && index < navList.size()) {
                NavigationTabItem item = navList.get(index);
                if (item != null && item.getIsUseWeb() != 1) {
                    key = item.getUrl();
                }
            }
        }
        return key;
    }

    //通知功能子页面刷新
    private void refreshSubPage(String pageKey) {
        // The tab key is carried as pageKey and posted through the shared RxBus instance.
        MainPageLoadDataEvent event = new MainPageLoadDataEvent();
        event.setPageKey(pageKey);
        RxBus.getInstance().post(event);
    }

    //初始化本地Tab
    private List<LocalNavigationItem> initLocalBottomNavigationData() {
        // The order is fixed as index, category, leather, xiaobian, me, giving positions 0 to 4,
        // and changeToMePage searches this list for "me". It dereferences mView, so it must only
        // run while the view is set.
        List<LocalNavigationItem> items = new ArrayList<>();
        LocalNavigationItem item;
        item = new LocalNavigationItem();
        item.setIconRes(R.drawable.ic_index);
        item.setTextColor(mView.getLocalColorStateList(R.color.txt_grey_black));
        item.setName(mView.getViewContext().getString(R.string.tab_home));
        item.setUrl("index");
        items.add(item);

        item = new LocalNavigationItem();
        item.setIconRes(R.drawable.ic_promotion);
        item.setTextColor(mView.getLocalColorStateList(R.color.txt_grey_black));
        item.setName(mView.getViewContext().getString(R.string.tab_promotion));
        item.setUrl("category");
        items.add(item);

        item = new LocalNavigationItem();
        item.setIconRes(R.drawable.ic_brand);
        item.setTextColor(mView.getLocalColorStateList(R.color.txt_grey_black));
        item.setName(mView.getViewContext().getString(R.string.tab_brand));
        item.setUrl("leather");
        items.add(item);

        item = new LocalNavigationItem();
        item.setIconRes(R.drawable.ic_lowcost);
        item.setTextColor(mView.getLocalColorStateList(R.color.txt_grey_black));
        item.setName(mView.getViewContext().getString(R.string.tab_lowcost));
        item.setUrl("xiaobian");
        items.add(item);

        item = new LocalNavigationItem();
        item.setIconRes(R.drawable.ic_user);
        item.setTextColor(mView.getLocalColorStateList(R.color.txt_grey_black));
        item.setName(mView.getViewContext().getString(R.string.tab_me));
        item.setUrl("me");
        items.add(item);

        return items;
    }
}
