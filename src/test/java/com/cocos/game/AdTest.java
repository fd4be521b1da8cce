package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;

import java.util.List;

public class AdTest extends BridgeTestBase {

    @Test
    public void rewardVideoPlayedThroughGrantsTheReward() throws Exception {
        // The ad is only shown after initGame, with "slot" as the ad id.
        send("initGame", "0^1^app^slot");
        send("showVideoAd", "");
        assertEquals(List.of("onVedioAdResult: 1"), events);
        assertFalse(activity.csj_ad.getMediationManager().destroyed);
    }

    @Test
    public void loadErrorsReportTwo() throws Exception {
        // Showing before initGame already reports a load error (2).
        send("showVideoAd", "");
        send("initGame", "0^1^app^slot");
        // An empty ad id makes the next load fail with 2 as well.
        activity.csj_ad_id = "";
        AppActivity.showAd();
        // showAd posts its work to the main thread, so the looper must idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onVedioAdResult: 2", "onVedioAdResult: 2"), events);
    }

    @Test
    public void resultCodes() {
        // The code depends on is_ad_finish as well as the argument. Here false/false gives 0 and
        // true/true gives 2.
        activity.is_ad_finish = false;
        activity.callCocosVedioAdResult(false);
        activity.is_ad_finish = true;
        activity.callCocosVedioAdResult(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onVedioAdResult: 0", "onVedioAdResult: 2"), events);
    }

    @Test
    public void secondAdDestroysTheFirst() throws Exception {
        send("initGame", "0^1^app^slot");
        send("showVideoAd", "");
        TTRewardVideoAd first = activity.csj_ad;
        send("showVideoAd", "");
        assertNotSame(first, activity.csj_ad);
        // Showing again destroys the previous ad's mediation manager.
        assertTrue(first.getMediationManager().destroyed);
    }
}
