/*
 * Receives banner ad events: load, click and show. Every method has an empty default body, so an
 * implementer overrides only the events it handles.
 */
package com.zalrotia.xadv4.iloadad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.bean.AdInfoCallback

/**
<pre>
    desc   : banner 广告加载回调
</pre>
 */
interface IBannerAdLoadListener {

    fun onLoad(adInfo: AdInfoCallback? = null) {}

    fun onAdClick(adId: String?, codeBits: String?, ecpmInfo: MediationAdEcpmInfo? = null) {}

    /**
     * adId and ecpmInfo default to null, so a caller can report a show with only the flag.
     */
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {}
}
