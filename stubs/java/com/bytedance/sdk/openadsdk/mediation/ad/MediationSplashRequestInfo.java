/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a fallback splash slot, unused: the stand-in serves every slot. */
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
