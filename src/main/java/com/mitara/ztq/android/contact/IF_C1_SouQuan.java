package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;

import java.util.List;

/**
 * Hot keys and recommendations are displayed separately. switchHotkeyData takes no argument.
 */
public interface IF_C1_SouQuan {
    interface View extends IF_Base.View {
        void displayRecommendList(List<CategoryGoods> itemList);
        void displayHotKeyData(List<String> hotKeyList);
        void displaySearchTip(String searchTips);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean userRefresh);
        void switchHotkeyData();
    }
}
