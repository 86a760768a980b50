package com.mitara.ztq.android.contact;

/**
 * The view adds no members beyond the base view.
 */
public interface IF_AlibcWebView {
    interface View extends IF_Base.View {
        ;
    }

    interface Presenter extends IF_Base.Presenter<View> {
        void uploadInfo(String url);

        boolean isOrderPage(String url);
    }
}
