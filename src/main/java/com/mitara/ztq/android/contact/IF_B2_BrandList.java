package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.model.BrandRecommendInfo;

import java.util.List;

/**
 * Brand list contract. onHasMoreData tells the view whether loadMoreData has anything further to
 * fetch.
 */
public interface IF_B2_BrandList {
    interface View extends IF_Base.View {
        void displayBrandGoodsList(List<BrandGoodsData> itemList);

        void displayRecommendInfo(BrandRecommendInfo info);

        void onHasMoreData(boolean isMore);

        int isIndex();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void loadData(boolean loadMore);

        void refresh(boolean userRefresh);

        void loadMoreData();
    }
}
