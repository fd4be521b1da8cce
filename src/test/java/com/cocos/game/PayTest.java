package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cocos.game.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

public class PayTest extends BridgeTestBase {

    @Test
    public void alipayAnswersWithItsStatus() throws Exception {
        send("initPayZfb", "");
        // Alipay cannot complete here. Any status may come back except 9000.
        send("payZfb", "app_id=1&biz_content={}&sign=x");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("onPayResultZfb: "));
        assertNotEquals("onPayResultZfb: 9000", events.get(0));
    }

    @Test
    public void wechatPayWithoutWechatFailsToSend() throws Exception {
        send("initPayWx", "");
        // The JSON is well formed, so only sendReq failing explains -3. "not json" then gives
        // ERR_COMM, -1.
        send("payWx", "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        send("payWx", "not json");
        assertEquals(List.of("onPayResultWx: -3", "onPayResultWx: -1"), events);
    }

    @Test
    public void wechatEntryActivitySendsTheResponseCode() {
        PayResp resp = new PayResp();
        resp.errCode = -2;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.cocos.game";
        args.targetClassName = WXPayEntryActivity.class.getName();
        // Token and content stand for what WeChat adds. The token is also put on the returned
        // intent below.
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=" + PayWX.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        // WeChat's side: it sends the response to the entry activity with its token.
        Intent fromWechat = Shadows.shadowOf(activity).getNextStartedActivity().putExtra("wx_token_key", args.token);
        // Building the activity runs onCreate, which handles the intent and reports errCode -2.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onPayResultWx: -2"), events);
    }

    @Test
    public void tapTapPayment() throws Exception {
        // Only gem and vip are known. Before setAnswerPaid, gem is answered as cancelled and coin
        // as an unknown product.
        send("initPayTap", "gem,vip");
        send("taptapPay", "gem");
        send("taptapPay", "coin");
        PayTap.client.setAnswerPaid(true);
        send("taptapPay", "vip");
        // events[2] is the paid answer for vip; field 1 of it is the order id.
        String paid = events.get(2);
        String orderId = paid.split("\\|")[1];
        // The first query resends the unfinished order. The query after finishOrder sends nothing,
        // and finishing again is an unknown order.
        send("getUnverifyOrders", "");
        send("finishOrder", orderId);
        send("getUnverifyOrders", "");
        send("finishOrder", orderId);
        assertEquals(List.of("onPayResultTap: 0", "onPayResultTap: 2|unknown product coin",
                "onPayResultTap: 1|" + orderId + "|vip", paid, "onPayResultTap: 2|unknown order " + orderId), events);
    }
}
