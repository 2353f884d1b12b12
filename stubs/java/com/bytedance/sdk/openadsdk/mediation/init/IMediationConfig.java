/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the mediation settings given to TTAdConfig. */
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public interface IMediationConfig {
    JSONObject getCustomLocalConfig();
}
