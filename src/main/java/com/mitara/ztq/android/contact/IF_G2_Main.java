/*
 * Main tab-host contract: the view is configured from a NavigationConfig plus local navigation
 * items, and it switches pages and status-bar icon colour. It also shows upgrade and popup data.
 * The presenter reacts to tab changes, maps tab indices to keys and supplies tab icons.
 */
package com.mitara.ztq.android.contact;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.mitara.ztq.android.model.AppUpgradeInfo;
import com.mitara.ztq.android.model.IndexPopupWindowsData;
import com.mitara.ztq.android.model.LocalNavigationItem;
import com.mitara.ztq.android.model.NavigationConfig;

import java.util.List;

public interface IF_G2_Main {

    interface Presenter extends IF_Base.Presenter<View> {
        void onTabSelectedChanged(int index);
        String getSelectedTabKey(int index);
        void onAppUpgradeDialogClosed();
        void onOpenNotification(String key);
        /**
         * Turns an image URL into a Drawable at the requested width and height.
         */
        Drawable getDownloadedStateIcon(String imageUrl, int width, int height);
    }

    interface View extends IF_Base.View {
        void configUI(NavigationConfig navigationConfig, List<LocalNavigationItem> localConfig);
        /**
         * The view returns a boolean from this upgrade callback.
         */
        boolean onAppUpgrade(AppUpgradeInfo info);
        void onShowPopupWindow(IndexPopupWindowsData popupWindow);
        void changeToPage(int pageIndex);
        void changeStatusBarIconColor(boolean light);
        ColorStateList getLocalColorStateList(int colorRes);
        int getTabCount();
    }
}
