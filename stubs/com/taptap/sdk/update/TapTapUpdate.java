/*
 * Stand-in for TapTap's store update check (com.taptap.sdk.update.TapTapUpdate), which is not
 * rebuilt: the store has no newer version than the installed one, so it logs that and shows nothing.
 */
package com.taptap.sdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class TapTapUpdate {

    public static void updateGame(Activity activity, TapTapUpdateCallback callback) {
        try {
            String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            Log.i("TapTapUpdate", "no newer version than " + installed);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TapTapUpdate", "installed version unknown", e);
        }
    }
}
