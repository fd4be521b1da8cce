/*
 * Stand-in for TapTap SDK's compliance callback (com.taptap.sdk.compliance.TapTapComplianceCallback).
 */
package com.taptap.sdk.compliance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map<String, Object> extras);
}
