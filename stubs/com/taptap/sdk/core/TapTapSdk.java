/*
 * Stand-in for TapTap SDK's entry point (com.taptap.sdk.core.TapTapSdk): it records, for the
 * application that started it, the options that the SDK was started with.
 */
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TapTapSdk {

    private static Context application;
    private static final List<Object> options = new ArrayList<>();

    public static void init(Context context, TapTapSdkOptions sdkOptions, Object... moreOptions) {
        application = context.getApplicationContext();
        options.clear();
        options.add(sdkOptions);
        options.addAll(Arrays.asList(moreOptions));
        Log.i("TapTapSdk", "started for client " + sdkOptions.clientId + " with " + options.size() + " options");
    }

    /** The options of the given type that the SDK was started with in this application, else null. */
    public static <T> T getOptions(Context context, Class<T> type) {
        if (application == null || application != context.getApplicationContext()) return null;
        for (Object option : options) {
            if (type.isInstance(option)) return type.cast(option);
        }
        return null;
    }
}
