package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.FavoriteGoodsItem;

import java.util.List;

public interface IF_A6_FavoriteList {
    interface View extends IF_Base.View {
        void displayData(List<FavoriteGoodsItem> itemList);
        void showEmptyView(boolean isShown);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        /**
         * refresh and loadData both take a loadMore flag. loadMoreData takes none.
         */
        void refresh(boolean loadMore);

        void loadData(boolean loadMore);

        void loadMoreData();
    }
}
