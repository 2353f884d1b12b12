/*
 * Receives interstitial ad events: load, click, show, close and a verification result. All have
 * empty default bodies, and the members match the rewarded-ad listener.
 */
package com.zalrotia.xadv4.iloadad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.RewardAdVerifyResult

/**
<pre>
    desc   : 插屏广告加载回调
</pre>
 */
interface IInsertAdLoadListener {

    /**
     * adInfo defaults to null, so a load can be signalled without details.
     */
    fun onLoad(adInfo: AdInfoCallback? = null) {}

    fun onAdClick(adId: String?, codeBits: String?, ecpmInfo: MediationAdEcpmInfo? = null) {}

    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {}

    fun onAdClosed() {}

    /**
     * 广告验证结果回调
     */
    fun verifyAd(verifyResult: RewardAdVerifyResult) {}
}
