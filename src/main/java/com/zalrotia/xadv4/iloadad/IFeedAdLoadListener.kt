/*
 * Receives feed ad events: load, click, show and close. Each has an empty default body, so an
 * implementer overrides only what it handles.
 */
package com.zalrotia.xadv4.iloadad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.bean.AdInfoCallback

/**
<pre>
    desc   : feed 广告加载回调
</pre>
 */
interface IFeedAdLoadListener {

    fun onLoad(adInfo: AdInfoCallback? = null) {}

    fun onAdClick(adId: String?, codeBits: String?, ecpmInfo: MediationAdEcpmInfo? = null) {}

    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {}

    /**
     * Takes no arguments, so an implementer must keep track of which ad closed.
     */
    fun onAdClosed() {}
}
