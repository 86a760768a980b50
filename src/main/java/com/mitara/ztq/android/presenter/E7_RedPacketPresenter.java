/*
 * Claims a red packet for the invite code the view supplies. toGetRedPacket sends the request and
 * disables the submit control when it starts. On success it shows the packet; it re-enables submit
 * only on failure, so a successful claim leaves submit disabled.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_E7_RedPacket;
import com.mitara.ztq.android.model.RedPacket;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

public class E7_RedPacketPresenter extends BasePresenter<IF_E7_RedPacket.View> implements IF_E7_RedPacket.Presenter {
    private IF_E7_RedPacket.View mView;
    private ApiService mService;

    public E7_RedPacketPresenter(ApiService service) {
        this.mService = service;
    }

    @Override
    public void onPresenterCreate(IF_E7_RedPacket.View view) {
        this.mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        this.mView = null;
    }

    @Override
    public void toGetRedPacket() {
        // The invite code is read when the call is made, so the view must be attached; mView is
        // null after onPresenterDestroy.
        addRxDestroy(mService.getRedPacket(mView.getInviteCode())
                .map(new RxHelper<RedPacket>().handleResult())
                .compose(new RxHelper<RedPacket>().io_main())
                .subscribeWith(new WeakListener<RedPacket, IF_E7_RedPacket.View>(mView) {
                    @Override
                    public void onStart(IF_E7_RedPacket.View view) {
                        super.onStart(view);
                        view.setSubmitEnabled(false);
                    }

                    @Override
                    public void onSuccess(IF_E7_RedPacket.View view, RedPacket redPacket) {
                        // A null result shows nothing and leaves submit disabled.
                        if(redPacket != null) {
                            view.showRedPacket(redPacket);
                        }
                    }

                    @Override
                    public void onFailure(IF_E7_RedPacket.View view, int code, String msg) {
                        super.onFailure(view, code, msg);
                        view.setSubmitEnabled(true);
                    }
                }));
    }
}
