/*
 * Stand-in for the ad SDK's reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd): showing
 * it plays it through to the end, with its reward, and logs that it was shown.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public static class MediationManager {
        public boolean destroyed;

        public void destroy() {
            destroyed = true;
        }
    }

    private final String codeId;
    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads offer no app to download. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i("TTAdSdk", "reward video ad " + codeId + " shown in " + activity.getLocalClassName());
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(true, 0, new Bundle());
        listener.onAdClose();
    }
}
