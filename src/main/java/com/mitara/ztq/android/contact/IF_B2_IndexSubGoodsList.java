package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;

import java.util.List;
import java.util.Map;

/**
 * Sub goods list contract. Query parameters travel as a string map on each refresh and load.
 */
public interface IF_B2_IndexSubGoodsList {
    interface View extends IF_Base.View {
        /**
         * isCompleted is delivered with the data, while onHasMoreData reports paging separately.
         */
        void displayData(List<CategoryGoods> itemList, boolean isCompleted);
        void showEmptyView(boolean isShown);
        void onHasMoreData(boolean isMore);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean loadMore, Map<String, String> params);

        void loadData(boolean isNeedClear, Map<String, String> params);

        void loadMoreData();

        /**
         * Sort type, filters and the current item are set together in one call.
         */
        void setQueryParam(String sortType, String filters, int currentItem);
    }
}
