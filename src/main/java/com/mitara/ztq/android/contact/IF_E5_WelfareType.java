/*
 * Welfare-type contract: the presenter's doGetWelfareTypes is paired with the view's
 * refreshWelfareTypes, which receives the list.
 */
package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.WelfareType;

import java.util.List;

public interface IF_E5_WelfareType {

    interface Presenter extends IF_Base.Presenter<View> {
        void doGetWelfareTypes();
    }

    interface View extends IF_Base.View {
        void refreshWelfareTypes(List<WelfareType> welfareTypes);
    }
}
