package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.Category;

import java.util.List;

/**
 * Category contract. Unlike most list screens here, refresh takes no flag.
 */
public interface IF_B5_Category {
    interface View extends IF_Base.View {
        void displayData(List<Category> categories);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh();
    }
}
