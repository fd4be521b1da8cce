/*
 * Stand-in for TapTap SDK's purchase event (com.taptap.sdk.core.TapTapPurchasedEvent).
 */
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapPurchasedEvent {

    final String productId;
    final String currency;
    final int amount;
    final String orderId;
    final String transactionId;
    final JSONObject properties;

    public TapTapPurchasedEvent(String productId, String currency, int amount, String orderId,
                                String transactionId, JSONObject properties) {
        this.productId = productId;
        this.currency = currency;
        this.amount = amount;
        this.orderId = orderId;
        this.transactionId = transactionId;
        this.properties = properties;
    }
}
