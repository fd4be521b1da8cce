/*
 * Replacement for the Gravity Engine analytics client's configuration (cn.gravity.android.GEConfig).
 */
package cn.gravity.android;

import android.content.Context;

public class GEConfig {

    final String accessToken;

    private GEConfig(String accessToken) {
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(accessToken);
    }
}
