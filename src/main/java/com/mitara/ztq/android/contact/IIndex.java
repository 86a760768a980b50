/*
 * Home index contract: the presenter refreshes and reacts to tab switches. The view shows
 * categories with their IndexConfig, toggles its refreshing indicator and scrolls back to the top.
 */
package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.IndexConfig;

import java.util.List;

public interface IIndex {

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean pullDown);
        void onTabSelectedChanged(int position);
    }

    interface View extends IF_Base.View {
        void displayData(List<Category> categories, IndexConfig indexConfig);
        void showRefreshing(boolean refreshing);
        void backToTop();
    }
}
