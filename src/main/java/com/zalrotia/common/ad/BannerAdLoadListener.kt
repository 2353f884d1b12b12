/*
 * Connects banner ad callbacks to the on-screen container and to event tracking. A successful show
 * makes the container visible and records a show event. A failed show hides the container. Clicks
 * are recorded when they arrive. Every show result then goes to the optional onShow lambda.
 */
package com.zalrotia.common.ad

import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.iloadad.IBannerAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager

class BannerAdLoadListener(
    private val adContainer: FrameLayout,
    private val adName: String,
    private val onShow: ((Boolean) -> Unit)?
) : IBannerAdLoadListener {

    override fun onAdClick(
        adId: String?,
        codeBits: String?,
        ecpmInfo: MediationAdEcpmInfo?
    ) {
        super.onAdClick(adId, codeBits, ecpmInfo)
        // The click is logged under adName with the feedAd entry of
        // XAdDataStoreManager.adShowTime, which is the same show-time value onShow passes.
        TrackUtil.adClick(
            null,
            null,
            null,
            null,
            adId,
            adName,
            "",
            null,
            XAdDataStoreManager.adShowTime.feedAd,
            null,
            ecpmInfo
        )
    }

    override fun onLoad(callback: AdInfoCallback?) {
        super.onLoad(callback)
    }

    override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
        if (result) {
            adContainer.visibility = View.VISIBLE
            TrackUtil.adShow(
                null,
                null,
                null,
                null,
                adId,
                adName,
                "",
                null,
                XAdDataStoreManager.adShowTime.feedAd,
                null,
                ecpmInfo
            )
        } else {
            adContainer.visibility = View.GONE
        }
        // This runs after the visibility is set on both branches, so the caller sees the container
        // already shown or hidden. A null lambda is skipped.
        onShow?.invoke(result)
    }
}
