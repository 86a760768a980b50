/*
 * Launcher contract: the presenter fetches index config, categories and bottom navigation and
 * sends a first-activation report. The view offers toMainView and a delayed UI post.
 */
package com.mitara.ztq.android.contact;

public interface IF_G1_Launcher {

    interface Presenter extends IF_Base.Presenter<View> {
        void getIndexConfig();
        void getCategoryData();
        void doSendFirstActive();
        void getBottomNavigationData();
        void goNextView();
    }

    interface View extends IF_Base.View {
        void toMainView();
        void postDelayedOnUI(Runnable runnable, long delay);
    }
}
