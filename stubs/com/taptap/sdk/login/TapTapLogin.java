/*
 * Stand-in for TapTap's sign-in service (com.taptap.sdk.login.TapTapLogin), which is not rebuilt:
 * once the SDK is started, sign-in succeeds locally with an open id that stays the same for this
 * install.
 */
package com.taptap.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.Arrays;
import java.util.UUID;

public class TapTapLogin {

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (TapTapSdk.getOptions(activity, TapTapSdkOptions.class) == null) {
            callback.onFail(new TapTapException("TapTapSdk.init has not been called"));
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("taptap_login", Context.MODE_PRIVATE);
        String openId = preferences.getString("open_id", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("open_id", openId).apply();
        }
        Log.i("TapTapLogin", "signed in " + openId + " with scopes " + Arrays.toString(scopes));
        callback.onSuccess(new TapTapAccount(openId));
    }
}
