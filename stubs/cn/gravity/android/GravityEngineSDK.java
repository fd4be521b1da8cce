/*
 * Replacement for the Gravity Engine analytics client and its collecting server
 * (cn.gravity.android.GravityEngineSDK): what the server would collect is kept in records, one
 * JSON object each (event, properties, user), and written to Android's log as one line.
 */
package cn.gravity.android;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GravityEngineSDK {

    public final List<JSONObject> records = new ArrayList<>();

    private final GEConfig config;

    private final Map<String, Long> timedEvents = new HashMap<>();

    private String clientId;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    public void initialize(String accessToken, String clientId, String name, String channel,
                           InitializeCallback callback, boolean flag) {
        if (!accessToken.equals(config.accessToken)) {
            callback.onFailed("access token does not match the config", null);
            return;
        }
        try {
            JSONObject user = new JSONObject().put("client_id", clientId).put("name", name).put("channel", channel);
            this.clientId = clientId;
            record("register", user);
            callback.onSuccess(user, new JSONObject());
        } catch (JSONException e) {
            callback.onFailed(e.getMessage(), null);
        }
    }

    public void timeEvent(String event) {
        timedEvents.put(event, SystemClock.elapsedRealtime());
    }

    public void track(String event, JSONObject properties) {
        try {
            Long start = timedEvents.remove(event);
            if (start != null) {
                properties.put("duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            }
            record(event, properties);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void trackPayEvent(int amount, String payType, String orderId, String productType, String currency) {
        try {
            record("pay", new JSONObject().put("amount", amount).put("pay_type", payType)
                    .put("order_id", orderId).put("product_type", productType).put("currency", currency));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void record(String event, JSONObject properties) throws JSONException {
        JSONObject record = new JSONObject().put("event", event).put("properties", properties).put("user", clientId);
        records.add(record);
        Log.i("GravityEngine", record.toString());
    }
}
