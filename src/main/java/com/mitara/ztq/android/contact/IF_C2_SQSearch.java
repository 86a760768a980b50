package com.mitara.ztq.android.contact;

import java.util.List;

public interface IF_C2_SQSearch {
    interface View extends IF_Base.View {
        /**
         * Suggestions arrive together with a keyword.
         */
        void displaySearchSuggest(List<String> result, String keyword);
        void displaySearchHistory(List<String> keywordList);
        void displaySearchKeyword(List<String> keywordList);
        void showSearchHistoryView(boolean clearAllAndHotBar);
        void showSearchSuggestView(boolean showSuggest);
        void goSearchResult(String keyword);
    }

    /**
     * History can be cleared all at once or one keyword at a time.
     */
    interface Presenter extends IF_Base.Presenter<View> {
        void onInputTextChanged(String searchText);
        void onSearch(String searchText);
        void onClearAllSearchHistory();
        void onClearSearchHistory(String keyword);
    }
}
