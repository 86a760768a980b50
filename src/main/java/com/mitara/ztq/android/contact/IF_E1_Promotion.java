package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.EditorRecommend;

import java.util.List;

public interface IF_E1_Promotion {
    interface View extends IF_Base.View {
        void displayPromotionList(List<EditorRecommend> itemList);
    }

    /**
     * refresh takes a user flag, and loadMoreData fetches further items.
     */
    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean userRefresh);
        void loadMoreData();
    }
}
