package com.cocos.game;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayZFB {

    private static PayTask payTask;

    public static void init(){
        payTask = new PayTask(AppActivity.instance);
    }

    /**
     * orderInfo is the signed order string from the game's server. Alipay is called on a worker
     * thread, as it requires, and its resultStatus ("9000" paid) is sent as "onPayResultZfb".
     */
    public static void pay(String orderInfo){
        // Initialises lazily, so initPayZfb is optional.
        if(payTask == null) init();
        new Thread(() -> {
            // payV2 blocks until Alipay is done. The result is therefore sent from this worker
            // thread.
            Map<String, String> result = payTask.payV2(orderInfo, true);
            AppActivity.instance.callCocosResult("onPayResultZfb", result.get("resultStatus"));
        }).start();
    }
}
