package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.Category;

import java.util.List;

/**
 * Home screen contract. Channel selection and tab selection are reported to the presenter as
 * separate int positions.
 */
public interface IF_B1_Home {
    interface View extends IF_Base.View {
        void displayData(List<Category> categories);

        void onExpandAllChannel(List<Category> categories, boolean isExpand);

        void onSelectedChannelChanged(int position, boolean isSelect);

        void toLoginPage();

        void toMePage();

        /**
         * Login state, avatar photo and level are delivered in one call.
         */
        void displayUserInfo(boolean isUserLogin, String photo, int level);

        String getFirstPageName();
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean userRefresh);

        void expandAllChannel(boolean isExpand);

        void onChannelSelected(int position);

        void onTabSelectedChanged(int position);

        void onUserAvatarClick();
    }
}
