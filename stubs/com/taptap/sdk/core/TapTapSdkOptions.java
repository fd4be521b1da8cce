/*
 * Stand-in for TapTap SDK's start options (com.taptap.sdk.core.TapTapSdkOptions).
 */
package com.taptap.sdk.core;

public class TapTapSdkOptions {

    final String clientId;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
    }

    public void setEnableLog(boolean enableLog) {
    }

    public void setDisableReflectionOAID(boolean disable) {
    }
}
