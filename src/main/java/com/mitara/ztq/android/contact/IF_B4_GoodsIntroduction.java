package com.mitara.ztq.android.contact;

import java.util.List;

public interface IF_B4_GoodsIntroduction {
    interface View extends IF_Base.View {
        void onDisplayData(List<String> urls);
        void onViewImage(List<String> urls, int currentPage);
        void onDisplayIntroPage(String postRedirectUrl);
    }

    interface Presenter extends IF_Base.Presenter<View> {
        /**
         * Two setData overloads: a list of image URLs, or a single redirect page URL.
         */
        void setData(List<String> dataInfo);
        void setData(String postRedirectUrl);
        void viewImage(int currentPage);
    }
}
