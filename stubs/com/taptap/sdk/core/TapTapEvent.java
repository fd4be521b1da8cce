/*
 * Replacement for TapTap's event service (com.taptap.sdk.core.TapTapEvent): it keeps the current
 * user and each purchase, with that user, and writes each to Android's log as one line.
 */
package com.taptap.sdk.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TapTapEvent {

    public static String userId;
    public static JSONObject userProperties;
    public static final List<JSONObject> purchases = new ArrayList<>();

    public static void setUserId(String id, JSONObject properties) {
        userId = id;
        userProperties = properties;
        Log.i("TapTapEvent", "user " + id + " " + properties);
    }

    public static void clearUser() {
        Log.i("TapTapEvent", "user " + userId + " cleared");
        userId = null;
        userProperties = null;
    }

    public static void logPurchasedEvent(TapTapPurchasedEvent event) {
        try {
            JSONObject purchase = new JSONObject().put("product_id", event.productId)
                    .put("currency", event.currency).put("amount", event.amount)
                    .put("order_id", event.orderId).put("transaction_id", event.transactionId)
                    .put("properties", event.properties).put("user_id", userId);
            purchases.add(purchase);
            Log.i("TapTapEvent", "purchase " + purchase);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
