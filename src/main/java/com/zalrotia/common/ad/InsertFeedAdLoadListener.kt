/*
 * Handles load and display events for a feed ad that is shown in a single container. A show result
 * decides whether the container is visible, and a successful show also records an impression.
 * Clicks are recorded with the same ad name and feed show time. Show and close results are then
 * passed on to the optional FeedCallback.
 */
package com.zalrotia.common.ad

import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.GainRewardBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager

/**
 * desc   : 信息流广告加载监听类
 */
class InsertFeedAdLoadListener(
    private val adContainer : FrameLayout,
    private val adName  : String,
    private val callback : FeedCallback?) : IAdLoadListener {
    override fun onAdLoad() {
        super.onAdLoad()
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
        super.onShow(adType, result, adId, adPrimeName, ecpmInfo, errorCode, errorMsg)
        // Only a successful show reveals the container and logs an impression. The stored feed
        // show time is sent with it alongside the ecpm info.
        if (result) {
            adContainer.visibility = View.VISIBLE
            TrackUtil.adShow(
                null,
                null,
                null,
                null,
                adId,
                adName,
                "信息流广告",
                null,
                XAdDataStoreManager.adShowTime.feedAd,
                null,
                ecpmInfo)
        } else {
            // GONE rather than INVISIBLE, so a failed ad takes up no layout space.
            adContainer.visibility = View.GONE
        }
        // This runs after visibility is set on both paths, so the callback always sees the
        // container in its final state.
        callback?.onShow?.invoke(result, adId)
    }

    override fun onAdClick(
        adType: Int,
        adId: String?,
        codeBits: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?
    ) {
        super.onAdClick(adType, adId, codeBits, adPrimeName, ecpmInfo)
        TrackUtil.adClick(null,
            null,
            null,
            null,
            adId,
            adName,
            "信息流广告",
            null,
            XAdDataStoreManager.adShowTime.feedAd,
            null,
            ecpmInfo)
    }

    /**
     * There is no super call here, so only the callback reacts to a close.
     */
    override fun onAdClosed() {
        callback?.onAdClose?.invoke()
    }

    override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
        super.onRewardVerify(result, toastMsg)
    }
}
