package com.cocos.game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.AppActivity;
import com.cocos.game.PayWX;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns a payment's result to this activity; its errCode ("0" paid) is sent to the script
 * as "onPayResultWx".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a fresh api, so the result is read even if PayWX.init never ran in this process.
        WXAPIFactory.createWXAPI(this, PayWX.WX_APP_ID).handleIntent(getIntent(), this);
        // Finishes at once, so the activity never shows anything to the user.
        finish();
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type reach the script as nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            AppActivity.instance.callCocosResult("onPayResultWx", String.valueOf(resp.errCode));
        }
    }
}
