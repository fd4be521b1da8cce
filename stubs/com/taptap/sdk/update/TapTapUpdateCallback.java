/*
 * Stand-in for TapTap SDK's update callback (com.taptap.sdk.update.TapTapUpdateCallback).
 */
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
