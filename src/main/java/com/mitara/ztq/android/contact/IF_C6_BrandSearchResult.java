package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.BrandGoodsData;

import java.util.List;

public interface IF_C6_BrandSearchResult {
    interface View extends IF_Base.View {
        void displayData(List<BrandGoodsData> itemList);

        void onGoSearch(String keyword);

        void onHasMoreData(boolean isMore);

        void showEmptyView(boolean isShown);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        /**
         * Two flags: whether to load more, and whether to refresh the keyword.
         */
        void loadData(boolean loadMore, boolean refreshKeyword);

        void refresh(boolean userRefresh);

        void loadMoreData();

        /**
         * final on an interface parameter does not bind implementations.
         */
        void onInputClick(final String keyword);

        void onSearch(String keyword, boolean isNewKeyword);

    }
}
