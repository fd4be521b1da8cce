/*
 * Stand-in for the Pangle / CSJ ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk). The ad
 * service is not rebuilt: the SDK starts when it was given an app id, and its ads play locally.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static Context application;
    private static TTAdConfig config;
    private static Context startedFor;

    public static void init(Context context, TTAdConfig adConfig) {
        application = context.getApplicationContext();
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            callback.fail(-1, "init was given no app id");
            return;
        }
        startedFor = application;
        callback.success();
    }

    static boolean isStarted(Context context) {
        return startedFor != null && startedFor == context.getApplicationContext();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
