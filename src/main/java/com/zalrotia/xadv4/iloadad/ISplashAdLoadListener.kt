/*
 * Receives splash ad events through empty default methods. Unlike the other listeners, onShow can
 * also carry an error code and message.
 */
package com.zalrotia.xadv4.iloadad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.bean.AdInfoCallback

/**
<pre>
    desc   : 开屏广告加载回调
</pre>
 */
interface ISplashAdLoadListener {

    fun onLoad(adInfo: AdInfoCallback? = null) {}

    fun onAdClick(adId: String?, codeBits: String?, ecpmInfo: MediationAdEcpmInfo? = null) {}

    /**
     * errorCode is a String here, while PredictAdPriceResult uses an Int. Every parameter but
     * result defaults to null, so a success call can omit them.
     */
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null, errorCode: String? = null, errorMsg: String? = null) {}

    fun onAdClosed() {}
}
