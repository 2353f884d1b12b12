/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an ad's mediation state: ready until destroyed, and its eCPM. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

public final class MediationAdManager {
    private final MediationAdEcpmInfo ecpm;
    private final Runnable onDestroy;
    private boolean destroyed;

    MediationAdManager(String slotId, String formatEcpm, Runnable onDestroy) {
        this.ecpm = new MediationAdEcpmInfo("pangle", slotId, TTAdSdk.slotEcpm(slotId, formatEcpm), 0, null, null, null);
        this.onDestroy = onDestroy;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public boolean isExpress() {
        // Always true here, while the real manager tells SDK-rendered express ads from
        // self-rendered ones.
        return true;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            onDestroy.run();
        }
    }
}
