package com.mitara.ztq.android.contact;

import java.util.List;

public interface IF_C5_BrandSearch {
    interface View extends IF_Base.View {
        void displaySearchHistory(List<String> keywordList);
        void showSearchHistoryView(boolean showHistory);
        void goSearchResult(String keyword);
    }

    /**
     * History can be cleared all at once or one keyword at a time.
     */
    interface Presenter extends IF_Base.Presenter<View> {
        void onSearch(String searchText);
        void onClearAllSearchHistory();
        void onClearSearchHistory(String keyword);
    }
}
