package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.SortType;

import java.util.List;

public interface IF_C4_SQCategoryGoodsList {
    interface View extends IF_Base.View {
        void displayData(List<CategoryGoods> dataInfo);
        void goSearch(String curKeyword);
        void showSortTool(boolean isShow);
    }

    /**
     * loadData takes both a loadMore flag and a filter flag.
     */
    interface Presenter extends IF_Base.Presenter<View> {
        void loadData(boolean loadMore, boolean hasFilter);

        void refresh(boolean userRefresh);
        void loadMoreData();
        void onSearch();
        void onSortTypeChanged(SortType newType);
        /**
         * Category id and sort type are passed together, while onSortTypeChanged changes only the
         * sort.
         */
        void onLoadCategory(String mCatId, SortType sortType);
    }
}
