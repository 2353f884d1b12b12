/*
 * Listener for a cached feed ad. Clicks and successful shows are logged through TrackUtil under
 * adName. A failed show hides the container. Show results and closing are passed on to the
 * optional FeedCallback. A successful show leaves the container's visibility unchanged.
 */
package com.zalrotia.common.ad

import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.GainRewardBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager

class FeedCacheAdLoadListener(
    private val adName: String?,
    private val adContainer: FrameLayout,
    private val callback: FeedCallback?,
) : IAdLoadListener {
    override fun onAdClick(
        adType: Int,
        adId: String?,
        codeBits: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?
    ) {
        // The click is reported with the feedAd show time and empty order and business fields. An
        // adName of null is passed through unchanged.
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

    override fun onAdClosed() {
        // Either the callback or its onAdClose lambda may be null, and in that case nothing is
        // called.
        callback?.onAdClose?.invoke()

    }

    override fun onAdLoad() {
        super.onAdLoad()
    }

    override fun onRewardVerify(
        result: GainRewardBean?,
        toastMsg: String?
    ) {
        super.onRewardVerify(result, toastMsg)
    }

    override fun onShow(
        adType: Int,
        result: Boolean,
        adId: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?,
        errorCode: String?,
        errorMsg: String?
    ) {
        if (result) {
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
        // This runs on success and on failure, after the container is hidden on failure. It passes
        // the ad id along with the result.
        callback?.onShow?.invoke(result, adId)
    }
}
