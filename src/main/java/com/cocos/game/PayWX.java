package com.cocos.game;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWX {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api;

    public static void init(){
        // This api is kept for sendReq. WXPayEntryActivity makes its own api to read the result.
        api = WXAPIFactory.createWXAPI(AppActivity.instance, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * data is the JSON that the game's server returns for an app payment. WeChat reports the
     * payment's result to wxapi.WXPayEntryActivity; a request that cannot be sent, or a malformed
     * payload, is answered here with WeChat's error code as "onPayResultWx".
     */
    public static void pay(String data){
        // Initialises lazily, so pay works even without an earlier initPayWx.
        if(api == null) init();
        try{
            JSONObject json = new JSONObject(data);
            PayReq req = new PayReq();
            // getString throws on a missing key. Any absent field therefore gives ERR_COMM, and
            // nothing is sent.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            // sendReq is false when WeChat cannot be reached. PayTest sees -3 here with no WeChat
            // present.
            if(!api.sendReq(req)){
                AppActivity.instance.callCocosResult("onPayResultWx", String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED));
            }
        }catch(JSONException e){
            AppActivity.instance.callCocosResult("onPayResultWx", String.valueOf(BaseResp.ErrCode.ERR_COMM));
        }
    }
}
