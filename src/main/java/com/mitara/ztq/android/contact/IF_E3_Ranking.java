/*
 * Contract between a ranking screen and its presenter: the presenter takes a BrandType, loads,
 * pages and refreshes goods, and the view receives each result as a CategoryGoods list.
 */
package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.BrandType;
import com.mitara.ztq.android.model.CategoryGoods;

import java.util.List;

public interface IF_E3_Ranking {

    interface Presenter extends IF_Base.Presenter<View> {
        public void setType(BrandType type);
        void loadData(boolean isFirstLoad, boolean reload);
        void loadMoreData();
        void refresh(boolean pullDown);
    }

    interface View extends IF_Base.View {
        void displayData(List<CategoryGoods> goods);
    }
}
