package com.cocos.game;

import com.taptap.sdk.pay.TapTapPayClient;

import java.util.Arrays;

/**
 * TapTap payment: every result reaches the script as "onPayResultTap": "1|orderId|productId" when
 * paid, "0" when cancelled, "2|reason" on error.
 */
public class PayTap {

    static TapTapPayClient client;

    // data is the comma-separated ids of the products that the game sells.
    public static void init(String data){
        // Ids are not trimmed. An empty string gives one empty id, and null throws.
        client = new TapTapPayClient(Arrays.asList(data.split(",")));
    }

    public static void pay(String productId){
        // A pay before init is answered with an error rather than dropped.
        if(client == null){
            AppActivity.instance.callCocosPayResult("2|payment not initialized");
            return;
        }
        client.purchase(productId, new TapTapPayClient.PurchaseListener() {
            @Override
            public void onPaid(TapTapPayClient.Order order) {
                sendOrder(order);
            }

            @Override
            public void onCancel() {
                AppActivity.instance.callCocosPayResult("0");
            }

            @Override
            public void onError(String reason) {
                AppActivity.instance.callCocosPayResult("2|" + reason);
            }
        });
    }

    // Each paid order that was not finished is sent again, so that the game can deliver it.
    public static void getUnverifiedOrders(){
        // Unlike pay, calling this before init sends nothing at all.
        if(client == null) return;
        for(TapTapPayClient.Order order : client.getUnverifiedOrders()){
            sendOrder(order);
        }
    }

    public static void finishOrder(String orderId){
        // An id that was already finished is also reported, as the second finishOrder in PayTest
        // shows.
        if(client == null || !client.finishOrder(orderId)){
            AppActivity.instance.callCocosPayResult("2|unknown order " + orderId);
        }
    }

    private static void sendOrder(TapTapPayClient.Order order){
        // The fields are joined by '|' without escaping, so an id that contains '|' splits wrongly
        // at the receiver.
        AppActivity.instance.callCocosPayResult("1|" + order.orderId + "|" + order.productId);
    }
}
