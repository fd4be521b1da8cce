/*
 * Stand-in for TapTap SDK's compliance options (com.taptap.sdk.compliance.option.TapTapComplianceOptions).
 */
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
