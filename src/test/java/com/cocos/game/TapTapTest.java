package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Looper;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.core.TapTapEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class TapTapTest extends BridgeTestBase {

    @Test
    public void loginAfterConsentPassesComplianceAndSetsTheUsers() throws Exception {
        send("initGame", "0^1^app^slot");
        send("tapTapLogin", "");
        String openId = activity.openId;
        assertEquals(List.of("onLoginResult: 1|" + openId, "onGravityFinish: 1"), events);
        assertEquals(openId, activity.gravityEngineSDKInstance.records.get(0).getString("user"));
        assertEquals(openId, TapTapEvent.userId);
    }

    @Test
    public void loginBeforeConsentFails() throws Exception {
        // Differs from the previous test only in the second '^' field, which makes login fail.
        send("initGame", "0^0^app^slot");
        send("tapTapLogin", "");
        assertEquals(List.of("onLoginResult: 0"), events);
    }

    @Test
    public void checkUserAndLogout() throws Exception {
        // setAgree is used here instead of initGame.
        send("setAgree", "");
        send("checkUser", "player-1");
        // Logout is recorded as Gravity's second record and clears TapTapEvent.userId.
        send("taptapLogout", "logout,reason,menu");
        assertEquals(List.of("onLoginResult: 1|player-1", "onGravityFinish: 1", "onLoginResult: 2|EXITED"), events);
        assertEquals("logout", activity.gravityEngineSDKInstance.records.get(1).getString("event"));
        assertNull(TapTapEvent.userId);
    }

    @Test
    public void complianceCodesMapToTheScriptTable() throws Exception {
        send("setAgree", "");
        // Reads the static field "callback" by reflection. Renaming it breaks this test.
        Field field = TapTapCompliance.class.getDeclaredField("callback");
        field.setAccessible(true);
        TapTapComplianceCallback callback = (TapTapComplianceCallback) field.get(null);
        // 42 is not in the table and maps to 9|OTHER.
        for (int code : new int[]{1001, 1050, 9002, 1100, 42}) {
            callback.onComplianceResult(code, Collections.emptyMap());
        }
        // Results are posted to the main thread, so the looper must idle before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onLoginResult: 3|SWITCH_ACCOUNT", "onLoginResult: 5|DURATION_LIMIT",
                "onLoginResult: 7|REAL_NAME_STOP", "onLoginResult: 8|AGE_LIMIT", "onLoginResult: 9|OTHER"), events);
    }

    @Test
    public void purchaseEventReachesTheEventService() throws Exception {
        send("account_login", "u1");
        // The host adds the fixed properties key1/value1 and the logged-in user.
        send("tapTapUploadPayEvent", "prod,CNY,600,o1,t1");
        JSONObject purchase = TapTapEvent.purchases.get(TapTapEvent.purchases.size() - 1);
        assertEquals("{\"product_id\":\"prod\",\"currency\":\"CNY\",\"amount\":600,\"order_id\":\"o1\","
                + "\"transaction_id\":\"t1\",\"properties\":{\"key1\":\"value1\"},\"user_id\":\"u1\"}", purchase.toString());
        // The amount is parsed as an integer, and "6.5" throws straight out of send.
        assertThrows(NumberFormatException.class, () -> send("tapTapUploadPayEvent", "prod,CNY,6.5,o1,t1"));
    }

    @Test
    public void updateStartsTheSdkOnceAndAsksTheStore() throws Exception {
        send("tapTapUpdateGame", "");
        send("tapTapUpdateGame", "");
        // A second tapTapUpdateGame does not start the SDK again.
        assertEquals(1, ShadowLog.getLogsForTag("TapTapSdk").size());
        assertEquals("no newer version than 1.0.0", ShadowLog.getLogsForTag("TapTapUpdate").get(1).msg);
    }
}
