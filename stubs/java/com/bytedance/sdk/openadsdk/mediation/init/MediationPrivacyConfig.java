/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the app's mediation privacy answers, overridden by the app. */
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public abstract class MediationPrivacyConfig {
    public List<String> getCustomAppList() {
        return null;
    }
}
