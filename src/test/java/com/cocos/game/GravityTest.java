package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.core.TapTapEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class GravityTest extends BridgeTestBase {

    private JSONObject lastRecord() {
        List<JSONObject> records = activity.gravityEngineSDKInstance.records;
        return records.get(records.size() - 1);
    }

    @Test
    public void accountLoginInitializesGravityOnce() throws Exception {
        send("initGame", "0^1^app^slot");
        send("account_login", "u1");
        // A second login neither records nor initialises again, but it still replaces
        // TapTapEvent.userId.
        send("account_login", "u2");
        assertEquals(List.of("onGravityFinish: 1"), events);
        assertEquals(1, activity.gravityEngineSDKInstance.records.size());
        assertEquals("u1", lastRecord().getString("user"));
        assertEquals("u2", TapTapEvent.userId);
    }

    @Test
    public void eventPropertiesComeInPairs() throws Exception {
        send("initGame", "1^1^app^slot");
        // Pairs follow the event name. The trailing key "b" has no value and is dropped.
        send("gravityEvent", "lvl,a,1,b");
        assertEquals("{\"event\":\"lvl\",\"properties\":{\"a\":\"1\"}}", lastRecord().toString());
        // A name alone still gives an empty properties object.
        send("gravityEvent", "start");
        assertEquals("{\"event\":\"start\",\"properties\":{}}", lastRecord().toString());
    }

    @Test
    public void timedEventCarriesItsDuration() throws Exception {
        send("initGame", "1^1^app^slot");
        // "0,name" starts timing. "1,name,pairs..." tracks the event, and the stub then adds
        // duration.
        send("gravityTimeEvent", "0,boss");
        send("gravityTimeEvent", "1,boss,hp,30,t,5");
        JSONObject properties = lastRecord().getJSONObject("properties");
        assertEquals("boss", lastRecord().getString("event"));
        assertEquals(30, properties.getInt("hp"));
        assertEquals(5, properties.getInt("t"));
        assertTrue(properties.has("duration"));
    }

    @Test
    public void payEventNeedsFiveFieldsAndKeepsCommasInTheOrderId() throws Exception {
        send("initGame", "1^1^app^slot");
        // Fields after the fourth are joined back with commas into the order id. startsWith allows
        // anything appended after them.
        send("gravityPayEvent", "100,wx,gem,CNY,A,B");
        JSONObject properties = lastRecord().getJSONObject("properties");
        assertEquals(100, properties.getInt("amount"));
        assertTrue(properties.getString("order_id").startsWith("A,B"));
        // With only four fields nothing is recorded, so the count stays 1.
        send("gravityPayEvent", "100,wx,gem,CNY");
        assertEquals(1, activity.gravityEngineSDKInstance.records.size());
    }

    @Test
    public void eventsBeforeGravityStartsAreOnlyLogged() throws Exception {
        // Before Gravity starts, the event is only written to the log under GravitySDK.
        send("gravityEvent", "lvl,a,1");
        assertEquals("忽略: lvl,a,1", ShadowLog.getLogsForTag("GravitySDK").get(0).msg);
    }
}
