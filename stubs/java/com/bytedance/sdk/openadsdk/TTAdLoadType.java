/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): whether a load is a preload or a load to show. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD,
    LOAD
}
