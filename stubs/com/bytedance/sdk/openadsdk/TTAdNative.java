/*
 * Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): after a successful
 * start, a slot with a code id loads one reward video ad, which then reports that it is cached.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.isStarted(context)) {
            listener.onError(-2, "the ad SDK has not started");
        } else if (slot.codeId == null || slot.codeId.isEmpty()) {
            listener.onError(-3, "empty code id");
        } else {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }
    }
}
