/*
 * Activity that the WeChat SDK opens with its result: onCreate and onNewIntent both pass the
 * intent to the SDK, which may call back onReq or onResp, and each callback ends in finish(). Only
 * a SendAuth response is turned into a WechatAuthEvent on RxBus, carrying a success flag and the
 * auth code.
 */
package com.mitara.ztq.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.event.WechatAuthEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's replies (the SDK starts <package>.wxapi.WXEntryActivity). A login reply is
 * posted as WechatAuthEvent for the presenter that asked; then the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Same app id as A7_SignInFragment registers with. */
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    private IWXAPI mWechatApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWechatApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        if (!mWechatApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest reply when an open activity is
        // reused.
        setIntent(intent);
        if (!mWechatApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Success means errCode equals ERR_OK; the code is passed as the response holds it
            // whatever the outcome, so subscribers should read it only when the flag is true.
            RxBus.getInstance().post(new WechatAuthEvent(resp.errCode == BaseResp.ErrCode.ERR_OK,
                    ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
