package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;

import java.util.List;
import java.util.Map;

public interface IF_C3_SQSearchResult {
    interface View extends IF_Base.View {
        void displayData(List<CategoryGoods> itemList, boolean toTop);

        void onGoSearch(String keyword);

        void onHasMoreData(boolean isMore);

        void showEmptyView(boolean isShown);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        /**
         * Filters travel as a string-to-string map on load, refresh and search alike.
         */
        void loadData(boolean hasFilter, boolean refreshKeyword, Map<String, String> filterTable);

        void refresh(boolean userRefresh, Map<String, String> filterTable);

        void loadMoreData();

        /**
         * final on an interface parameter does not bind implementations.
         */
        void onInputClick(final String keyword);

        void onSearch(String keyword, boolean isNewKeyword, Map<String, String> filterTable);

    }
}
