/*
 * Replacement for the Gravity Engine analytics client's initialization callback.
 */
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {

    void onSuccess(JSONObject properties, JSONObject dynamicProperties);

    void onFailed(String message, JSONObject response);
}
