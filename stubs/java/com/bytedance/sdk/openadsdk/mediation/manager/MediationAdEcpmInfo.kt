/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the eCPM details of a shown or failed ad. */
package com.bytedance.sdk.openadsdk.mediation.manager

class MediationAdEcpmInfo(
    val sdkName: String? = null,
    val slotId: String? = null,
    val ecpm: String? = null,
    val reqBiddingType: Int = 0,
    val errorMsg: String? = null,
    val abTestId: String? = null,
    val segmentId: String? = null,
)
