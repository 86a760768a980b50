package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;

import java.util.List;

public interface IF_B9_YouLike {
    interface View extends IF_Base.View {
        void displayData(List<CategoryGoods> itemList);
        void onHasMoreData(boolean isMore);
    }

    /**
     * List contract. onHasMoreData tells the view whether loadMoreData can fetch further items.
     */
    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean userRefresh);
        void loadMoreData();
    }
}
