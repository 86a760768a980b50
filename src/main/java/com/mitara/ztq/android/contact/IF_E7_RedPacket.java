/*
 * Red packet contract: the view supplies an invite code, toggles its submit control and shows the
 * RedPacket, while the presenter exposes toGetRedPacket.
 */
package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.RedPacket;

public interface IF_E7_RedPacket {

    interface Presenter extends IF_Base.Presenter<View> {
        void toGetRedPacket();
    }

    interface View extends IF_Base.View {
        void showRedPacket(RedPacket redPacket);
        void setSubmitEnabled(boolean isEnabled);
        String getInviteCode();
    }
}
