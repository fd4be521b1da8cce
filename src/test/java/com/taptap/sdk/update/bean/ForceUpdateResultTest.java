package com.taptap.sdk.update.bean;

import static org.junit.Assert.assertEquals;

import com.taptap.sdk.update.internal.UpdateTracker;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

public class ForceUpdateResultTest {

    @Test
    public void decodesSnakeCaseKeysAndFillsTheSessionId() {
        Json json = JsonKt.Json(Json.Default, builder -> {
            // Needed for "extra", "size" and the keys of latest_info.
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        ForceUpdateResult result = json.decodeFromString(ForceUpdateResult.Companion.serializer(),
                "{\"app_id\":7,\"developer_name\":\"Dev\",\"update_type\":2,\"update_url\":\"https://u/{SID}\","
                        + "\"update_uri\":\"tap://u?s={sid}\",\"latest_info\":{\"x\":1},\"links\":[{}],\"extra\":true,"
                        + "\"download\":{\"version_name\":\"1.2.0\",\"url\":\"https://d/{SID}\",\"size\":9}}");
        assertEquals(7, result.getAppId());
        assertEquals(2, result.getUpdateType());
        // Joins the developer name with the download's version_name.
        assertEquals("Dev 版本号: 1.2.0", result.getAppInfo());
        // Both {SID} and {sid} are replaced, in the URL, the URI and the download URL.
        result.updateSessionId();
        String id = UpdateTracker.INSTANCE.getSessionId();
        assertEquals("https://u/" + id, result.getUpdateUrl());
        assertEquals("tap://u?s=" + id, result.getUpdateUri());
        assertEquals("https://d/" + id, result.getDownload().getUrl());
    }
}
