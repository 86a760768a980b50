package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.RankingType;
import com.mitara.ztq.android.model.UltraLowCostSubCategory;

import java.util.List;

public interface IF_E2_UltraLowCost {
    interface View extends IF_Base.View {
        void displaySubCategoryData(List<UltraLowCostSubCategory> categoryData);

        void displayGoodsListData(List<CategoryGoods> itemList);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean userRefresh);
        void loadMoreData();
        /**
         * Ranking type and sort direction are always set in one call.
         */
        void setRankingType(RankingType rankingType, boolean isAscending);
    }
}
