/*
 * Welfare list contract: the view exposes an integer welfare id, and the presenter adds no
 * methods.
 */
package com.mitara.ztq.android.contact;

public interface IF_E6_WelfareList {

    interface Presenter extends IF_Base.Presenter<View> {
    }

    interface View extends IF_Base.View {
        int getWelfareId();
    }
}
