/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the user segment for mediation, passed through as is. */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
}
