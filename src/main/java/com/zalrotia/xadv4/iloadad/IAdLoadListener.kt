/*
 * Defines ad load callbacks with empty default bodies, so implementers override only the events
 * they need.
 */
package com.zalrotia.xadv4.iloadad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.bean.GainRewardBean

/**
<pre>
    desc   : 广告加载回调（对外统一回调）
</pre>
 */
interface IAdLoadListener {

    fun onAdLoad() {}

    /**
     * result says whether the ad showed. errorCode and errorMsg default to null, so callers can
     * omit them on success.
     */
    fun onShow(
        adType: Int,
        result: Boolean,
        adId: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?,
        errorCode: String? = null,
        errorMsg: String? = null
    ) {}

    fun onAdClick(adType: Int, adId: String?, codeBits: String?, adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?) {}

    fun onAdClosed() {}

    /**
     * 激励视频奖励验证结果
     */
    fun onRewardVerify(result: GainRewardBean?, toastMsg: String? = null) {}
}
