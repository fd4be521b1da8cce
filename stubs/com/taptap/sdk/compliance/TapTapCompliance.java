/*
 * Stand-in for TapTap's compliance (anti-addiction) service (com.taptap.sdk.compliance.TapTapCompliance),
 * which is not rebuilt: when the SDK was started with compliance options, every user may play
 * (code 500), and exit answers 1000.
 */
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;

import java.util.Collections;

public class TapTapCompliance {

    private static TapTapComplianceCallback callback;
    private static boolean showSwitchAccount;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String userId) {
        if (TapTapSdk.getOptions(activity, TapTapComplianceOptions.class) == null) {
            Log.e("TapTapCompliance", "the SDK was not started with compliance options");
            return;
        }
        Log.i("TapTapCompliance", "startup " + userId);
        callback.onComplianceResult(500, Collections.singletonMap("user_id", userId));
    }

    public static void exit() {
        Log.i("TapTapCompliance", "exit");
        if (callback != null) callback.onComplianceResult(1000, Collections.emptyMap());
    }

    public static void setShowSwitchAccount(boolean show) {
        showSwitchAccount = show;
    }
}
