package com.mitara.ztq.android.contact;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Base contract. Every screen's View and Presenter extend these.
 */
public interface IF_Base {
    interface View {
        Context getViewContext();

        boolean isActive();

        void showProgress(boolean isShown);

        void toast(@StringRes int stringResId);

        void toast(CharSequence text);

        void showNetworkFailedView(boolean isShown);
    }

    /**
     * V binds each presenter to its own View type. The view is handed over in onCreate.
     */
    interface Presenter<V extends View> {
        void onCreate(V view);

        void onDestroy();
    }
}
