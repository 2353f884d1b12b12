/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the SDK-wide mediation settings; it keeps the user segment. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public final class MediationSdkManager {
    private volatile MediationConfigUserInfoForSegment segment;

    MediationSdkManager() {
    }

    public void setUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
        this.segment = segment;
    }
}
