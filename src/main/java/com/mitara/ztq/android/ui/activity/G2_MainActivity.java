/*
 * Main screen: a bottom TabLayout tied to a ViewPager, with one fragment per tab. After injection
 * the presenter calls back into configUI with either a server NavigationConfig or only local
 * items. Both paths build MainTabData, install a new adapter through setTitleAndPage, and then
 * give each tab a custom icon-and-label view. Push payloads arrive in the "notification_key"
 * bundle, both at creation and through onNewIntent, and open a web page or a goods detail. The
 * presenter also triggers the upgrade dialogs and the index popup, and it is told about every page
 * change.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_G2_Main;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerG2_MainComponent;
import com.mitara.ztq.android.inject.module.G2_MainModule;
import com.mitara.ztq.android.model.AppUpgradeInfo;
import com.mitara.ztq.android.model.IndexPopupWindowsData;
import com.mitara.ztq.android.model.LocalNavigationItem;
import com.mitara.ztq.android.model.MainTabData;
import com.mitara.ztq.android.model.NavigationConfig;
import com.mitara.ztq.android.model.NavigationTabItem;
import com.mitara.ztq.android.model.PushData;
import com.mitara.ztq.android.ui.fragment.A4_MeFragment;
import com.mitara.ztq.android.ui.fragment.B1_HomeFragment;
import com.mitara.ztq.android.ui.fragment.B2_BrandListFragment;
import com.mitara.ztq.android.ui.fragment.B5_CategoryFragment;
import com.mitara.ztq.android.ui.fragment.B6_EditorRecommendFragment;
import com.mitara.ztq.android.ui.fragment.B8_MomentContainerFragment;
import com.mitara.ztq.android.ui.fragment.C1_SouQuanFragment;
import com.mitara.ztq.android.ui.fragment.E5_WelfareTypesFragment;
import com.mitara.ztq.android.ui.fragment.EmptyFragment;
import com.mitara.ztq.android.ui.fragment.W1_WebFragment;
import com.mitara.ztq.android.ui.widget.AppUpgradDialog;
import com.mitara.ztq.android.ui.widget.UIIndexPopupDialog;
import com.mitara.ztq.android.util.ActivityStackManager;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.StatusBarUtils;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.util.VersionUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class G2_MainActivity extends BaseExActivity
    implements IF_G2_Main.View {
    @Inject
    IF_G2_Main.Presenter mPresenter;
    @BindView(R.id.tl_navigation)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Its start value of 0
     * makes the first press always show the toast.
     */
    private long mExitTime = 0;

    /**
     * ViewPager positions for changeToPage; onKeyDown uses INDEX_PAGE to return to the first tab.
     * The real tab order comes from the list passed to configUI.
     */
    public static final int INDEX_PAGE = 0;
    public static final int PROMOTION_PAGE = 1;
    public static final int SQ_PAGE = 2;
    public static final int LOWCOST_PAGE = 3;
    public static final int ME_PAGE = 4;

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disableAutoEnableLightStatusMode();
        disableAutoFillStatusColor();

        // 初始化状态栏
        StatusBarUtils.transparencyBar(this);

        setContentView(R.layout.activity_g2_main);

        // Injection must come before the presenter block; if mPresenter stays null, a push carried
        // by the launch intent is not handled.
        InjectDependencies();
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
            // 推送处理
            handleIntent(getIntent());
        }
    }

    /**
     * 推送处理
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        // Returns quietly when the bundle or its "push_data" JSON string is missing or empty.
        Bundle bundle = intent.getBundleExtra("notification_key");
        if (bundle == null) {
            return;
        }
        String data = bundle.getString("push_data");
        if (Utils.isEmpty(data)) {
            return;
        }

        // The anonymous TypeToken subclass keeps the PushData type at runtime so the JSON helper
        // can build that class.
        Type type = new TypeToken<PushData>() {
        }.getType();
        PushData pushData = (PushData) JsonUtils.fromJson(data, type);
        Logger.i("pushData=" + pushData);
        int openType = pushData.getOpenType();
        // openType 0 opens the url in W1_WebActivity and 1 opens B3_GoodsDetailActivity for
        // goodsId; any other value does nothing. Example: openType 1 with an empty goodsId opens
        // nothing and does not report the push id.
        switch (openType) {
            case 0: {
                // 网页
                String url = pushData.getUrl();
                if (!Utils.isEmpty(url)) {
                    if (mPresenter != null) {
                        // The push id is reported only when a page is actually opened.
                        mPresenter.onOpenNotification(pushData.getId());
                    }
                    W1_WebActivity.start(this, url);
                }
                break;
            }
            case 1: {
                // 详情
                String goodsId = pushData.getGoodsId();
                if (!Utils.isEmpty(goodsId)) {
                    if (mPresenter != null) {
                        mPresenter.onOpenNotification(pushData.getId());
                    }
                    B3_GoodsDetailActivity.startEx(this, goodsId);
                }
                break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused and receives a new intent, the push is handled the same way
        // as at creation. getIntent() is not replaced here, so it still returns the original
        // intent.
        super.onNewIntent(intent);
        // 推送处理
        handleIntent(intent);
    }

    private void InjectDependencies() {
        // Same component setup as the launcher; it needs the Application to be ZTApp.
        ApplicationComponent component = ((ZTApp) getApplication()).getApplicationComponent();
        DaggerG2_MainComponent.builder()
                .applicationComponent(component)
                .g2_MainModule(new G2_MainModule())
                .build()
                .inject(this);
    }

    private View buildTabView(Drawable drawableId, CharSequence text, ColorStateList colorStateList) {
        // Inflated with no parent, so the cell's root layout params are not applied; the tab sizes
        // the view itself. The ColorStateList lets the label colour follow the tab's selected
        // state, and a null drawable leaves the icon empty.
        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.layout_g2_bottom_tab_cell, null);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        iconView.setImageDrawable(drawableId);

        TextView labelView = (TextView) itemView.findViewById(R.id.tv_label);
        labelView.setTextColor(colorStateList);
        labelView.setText(text);
        return itemView;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: first press at 10000 ms with mExitTime 0 shows the toast and stores 10000. A
        // press at 11500 is 1500 ms later, which is within 2000, so every other activity and then
        // this one close. A press at 12500 instead would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTabLayout.getSelectedTabPosition() == 0) {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    toast(R.string.general_exit_application);
                    mExitTime = System.currentTimeMillis();
                } else {
                    ActivityStackManager.getInstance().finishAllExceptMe(this);
                    this.finish();
                }
                return true;
            } else {
                // Back on any tab other than the first scrolls to the first page instead of
                // leaving; the event is consumed either way.
                mViewPager.setCurrentItem(INDEX_PAGE, true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void configUI(NavigationConfig config, List<LocalNavigationItem> localNavigationItems) {
        // A null server config means no dynamic navigation, so tabs come from the local list only.
        if (config == null) {
            configUIForLocal(localNavigationItems);
            return;
        }

        List<NavigationTabItem> tabItems = config.getNavList();
        // No more than five tabs are taken from the server list; for example 7 entries give 5 tabs
        // and 3 entries give 3.
        int count = Math.min(tabItems.size(), 5);
        List<MainTabData> tabDataList = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            NavigationTabItem tabItem = tabItems.get(i);
            MainTabData tabData = new MainTabData();
            tabData.setTitle(tabItem.getName());

            // Only the value 1 marks a web tab; the adapter then shows the url in W1_WebFragment
            // instead of reading it as a native page key.
            if (tabItems.get(i).getIsUseWeb() == 1) {
                tabData.setWeb(true);
            } else {
                tabData.setWeb(false);
            }
            tabData.setUrl(tabItems.get(i).getUrl());
            tabDataList.add(tabData);
        }

        // The adapter must be installed first, because setupWithViewPager creates the tabs that
        // getTabAt returns below.
        setTitleAndPage(tabDataList);

        // Color.parseColor throws IllegalArgumentException on a malformed colour string; the pages
        // are already installed by then, but the custom tab views are not.
        int bgColor = Color.parseColor(config.getBgColor());
        mTabLayout.setBackgroundColor(bgColor);
        ColorStateList textColor = AndroidUtils.buildSelected(config.getTextNormalColor(), config.getTextSelectedColor());
        for (int i = 0; i < count; ++i) {

            String name = tabItems.get(i).getName();

            // 下载网络图标
            Drawable icon = null;
            if (mPresenter != null) {
                // The presenter is asked for an icon downloaded under the tab's name at 32 by 32;
                // it can return null.
                icon = mPresenter.getDownloadedStateIcon(name, 32, 32);
            }
            // The fallback uses the local item at the same position. Server tabs beyond the local
            // list's length keep a null icon.
            if ((icon == null) && i < localNavigationItems.size()) {
                // 网络图标下载失败时，使用本地图标
                icon = obtainDrawable(localNavigationItems.get(i).getIconRes());
            }
            View tabView = buildTabView(icon, name, textColor);
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    private void configUIForLocal(List<LocalNavigationItem> localNavigationItems) {
        // 无服务端动态配置

        List<MainTabData> tabDataList = new ArrayList<>();
        // In local mode every tab is native, so each url must be one of the page keys the adapter
        // recognises.
        for (int i = 0; i < localNavigationItems.size(); ++i) {
            LocalNavigationItem tabItem = localNavigationItems.get(i);
            MainTabData tabData = new MainTabData();
            tabData.setTitle(tabItem.getName());

            String url = localNavigationItems.get(i).getUrl();
            tabData.setWeb(false);

            tabData.setUrl(url);
            tabDataList.add(tabData);
        }
        setTitleAndPage(tabDataList);

        // The tab count is read after setTitleAndPage has created the tabs. The loop stops at the
        // end of the local list and skips null items, which keep the default tab view.
        int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; ++i) {
            if (i >= localNavigationItems.size()) {
                break;
            }
            LocalNavigationItem tabItem = localNavigationItems.get(i);
            if (tabItem == null) {
                continue;
            }
            Drawable drawableId = obtainDrawable(tabItem.getIconRes());
            ColorStateList textColor = tabItem.getTextColor();
            View tabView = buildTabView(drawableId, tabItem.getName(), textColor);
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    @Override
    public ColorStateList getLocalColorStateList(int resId) {
        return obtainColorStateList(resId);
    }

    @Override
    public int getTabCount() {
        return mTabLayout.getTabCount();
    }

    @Override
    public boolean onAppUpgrade(AppUpgradeInfo info) {
        boolean isDialogShow = false;
        switch (info.getMethod()) {
            case 1:
                isDialogShow = onAppNormalUpgrade(info);
                break;
            case 2:
                isDialogShow = onAppForceUpgrade(info);
                break;
        }
        return isDialogShow;
    }

    @Override
    public void onShowPopupWindow(IndexPopupWindowsData indexPopupWindowsData) {
        // 首页弹出提示
        UIIndexPopupDialog UIIndexPopupDialog = new UIIndexPopupDialog(G2_MainActivity.this, indexPopupWindowsData, new UIIndexPopupDialog.MyIndexPopupDialogCallbackListener() {
            @Override
            public void OnIndexPopupDialogCallback(UIIndexPopupDialog dialog, IndexPopupWindowsData param) {
                if ((param != null) && !Utils.isEmpty(param.getUrl())) {
                    switch (param.getOpenType()) {
                        case 1: {
                            // 跳转到手机webview中打开网址
                            W1_WebActivity.start(G2_MainActivity.this, param.getUrl());
                            break;
                        }
                        case 2: {

                            // 跳转到阿里百川，打开优惠券
                            AliBCUtil.openCoupon(G2_MainActivity.this, param.getUrl(), false);
                            break;
                        }
                        case 3: {
                            // 跳转到手机默认浏览器中打开网址
                            AndroidUtils.startForSystemBrowser(G2_MainActivity.this, param.getUrl());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
        UIIndexPopupDialog.show();

    }

    @Override
    public void changeStatusBarIconColor(boolean isLightMode) {
        // The status icon colour is changed only on API 23 and higher; on older versions the call
        // does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            setStatusIconColorType(isLightMode);
        }
    }

    @Override
    public void changeToPage(int pageIndex) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pageIndex, true);
        }
    }

    /**
     * Returns "" when there is no pager or no presenter; otherwise the presenter maps the current
     * position to its key.
     */
    public String getCurrentSelectedPageKey() {
        String pageKey = "";
        if (mViewPager != null) {
            int curPos = mViewPager.getCurrentItem();
            if (mPresenter != null) {
                pageKey = mPresenter.getSelectedTabKey(curPos);
            }
        }
        return pageKey;
    }

    private void setTitleAndPage(List<MainTabData> titles) {
        // The offscreen limit equals the tab count, so every page fragment is kept once it is
        // created. With 5 tabs, the 4 pages other than the current one stay alive.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(new FragmentViewpagerAdapter(getSupportFragmentManager(), titles));
        mTabLayout.setupWithViewPager(mViewPager);
        // Each page selection, by swipe, by tab tap or by changeToPage, is reported to the
        // presenter with the new position.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mPresenter != null) {
                    mPresenter.onTabSelectedChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private boolean onAppNormalUpgrade(AppUpgradeInfo info) {
        // A normal upgrade is considered only when VersionUtil.compareVersion returns 1 for the
        // offered version against the fixed string "3.3.8".
        if (VersionUtil.compareVersion(info.getLastVersion(), "3.3.8") == 1) {
            boolean isDialogShow = true;
            String lastVersion = ClientHelper.getAppUpgradeLastVersion();
            // The dialog is skipped only when the offered version equals the one the user last
            // chose to ignore. Example: "3.5.0" was ignored earlier; an offer of "3.5.0" shows
            // nothing, while an offer of "3.6.0" shows the dialog.
            if (lastVersion.isEmpty() || !lastVersion.contentEquals(info.getLastVersion())) {
                isDialogShow = true;
            } else {
                isDialogShow = false;
            }
            if (isDialogShow) {
                AppUpgradDialog dialog = new AppUpgradDialog(this, info.getHead(), info.getContent(), 0);

                dialog.setDialogClickListener(new AppUpgradDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(Dialog dialog, boolean isUpgrade) {
                        // 关闭dialog
                        dialog.dismiss();
                        //APP升级对话框已关闭的通知
                        if (mPresenter != null) {
                            // The presenter is told the dialog has closed whichever button was
                            // pressed; only the ignore choice stores the version.
                            mPresenter.onAppUpgradeDialogClosed();
                        }

                        if (isUpgrade) {
                            Utils.openWebBrowser(G2_MainActivity.this, Uri.parse(info.getUrl()));
                        } else {
                            // 忽略版本，记录最后用户点击忽略时对应的版本号
                            ClientHelper.saveAppUpgradeLastVersion(info.getLastVersion());
                        }

                    }
                });
                dialog.show();
            }
            return isDialogShow;
        }
        return false;
    }

    private boolean onAppForceUpgrade(AppUpgradeInfo info) {
        // In the forced dialog's listener the dialog is never dismissed. Upgrading opens the url
        // in the browser and leaves the dialog up; declining finishes this activity. The method
        // always reports that a dialog is shown.
        AppUpgradDialog dialog = new AppUpgradDialog(this, info.getHead(), info.getContent(), 1);
        dialog.setDialogClickListener(new AppUpgradDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(Dialog dialog, boolean isUpgrade) {
                if (isUpgrade) {
                    Utils.openWebBrowser(G2_MainActivity.this, Uri.parse(info.getUrl()));
                } else {
                    G2_MainActivity.this.finish();
                }
            }
        });
        dialog.show();
        return true;
    }

    private void initView() {
    }


    /**
     * Creates one new fragment per page from MainTabData. A web tab with a url becomes
     * W1_WebFragment, and a web tab with an empty url becomes EmptyFragment. A native tab's url
     * selects a fragment by fixed key, and an unknown key throws the same
     * IndexOutOfBoundsException as an out-of-range position.
     */
    private static class FragmentViewpagerAdapter extends FragmentStatePagerAdapter {
        private final List<MainTabData> mTabList = new ArrayList<>();

        private FragmentViewpagerAdapter(FragmentManager fm, List<MainTabData> data) {
            super(fm);
            // The data is copied into the adapter's own list, so later changes to the caller's
            // list do not change the page count.
            mTabList.clear();
            mTabList.addAll(data);
        }

        @Override
        public int getCount() {
            return mTabList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position >= mTabList.size()) {
                throw new IndexOutOfBoundsException(Utils.format("position[0, %d) = %d", mTabList.size(), position));
            }
            Fragment fragment = null;
            MainTabData data = mTabList.get(position);
            String url = data.getUrl();
            if (data.isWeb()) {
                if (!url.isEmpty()) {
                    fragment = W1_WebFragment.newInstance(url, data.getTitle(), true);
                } else {
                    fragment = new EmptyFragment();
                }
            } else {
                // For native tabs the url is a page key and not an address; for example "me" gives
                // A4_MeFragment.
                switch (url) {
                    case "index": {
                        // 首页
                        fragment = new B1_HomeFragment();
                        break;
                    }
                    case "category": {
                        // 分类
                        fragment = new B5_CategoryFragment();
                        break;
                    }
                    case "search": {
                        // 搜券
                        fragment = new C1_SouQuanFragment();
                        break;
                    }
                    case "fuli": {
                        // 福利列表
                        fragment = new E5_WelfareTypesFragment();
                        break;
                    }
                    case "xiaobian": {
                        // 编辑推荐
                        fragment = B6_EditorRecommendFragment.newInstance(true, data.getTitle());
                        break;
                    }
                    case "leather": {
                        // 品牌列表
                        fragment = B2_BrandListFragment.newInstance(true, data.getTitle());
                        break;
                    }
                    case "me": {
                        // 个人中心
                        fragment = new A4_MeFragment();
                        break;
                    }
                    case "sck": {
                        fragment = B8_MomentContainerFragment.newInstance(data.getTitle());
                        break;
                    }
                    default: {
                        fragment = null;
                        break;
                    }
                }
            }
            if (null == fragment) {
                throw new IndexOutOfBoundsException(Utils.format("position[0, %d) = %d", mTabList.size(), position));
            }
            return fragment;
        }
    }
}
