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
        placeName: String?,
        unitId: String?,
        adData: MediationAdEcpmInfo?,
        code: String?,
        msg: String?
    ) {
        super.onShow(adType, result, placeName, unitId, adData, code, msg)
        // Showing or hiding the container follows the result, so a failed ad leaves no empty gap.
        if (result) {
            adContainer.visibility = View.VISIBLE
            // Only successful shows are tracked. Click tracking below passes the same placement
            // fields, so the two events line up.
            TrackUtil.adShow(
                null,
                null,
                null,
                null,
                placeName,
                adName,
                "信息流广告",
                null,
                XAdDataStoreManager.adShowTime.feedAd,
                null,
                adData)
        } else {
            adContainer.visibility = View.GONE
        }
        // The callback fires for both outcomes, after the visibility is already set.
        callback?.onShow?.invoke(result, placeName)
    }

    override fun onAdClick(
        adType: Int,
        placeName: String?,
        unitId: String?,
        code: String?,
        adData: MediationAdEcpmInfo?
    ) {
        super.onAdClick(adType, placeName, unitId, code, adData)
        TrackUtil.adClick(null,
            null,
            null,
            null,
            placeName,
            adName,
            "信息流广告",
            null,
            XAdDataStoreManager.adShowTime.feedAd,
            null,
            adData)
    }

    /**
     * Closing only notifies the callback and is not tracked.
     */
    override fun onAdClosed() {
        callback?.onAdClose?.invoke()
    }

    override fun onRewardVerify(adData: GainRewardBean?, msg: String?) {
        super.onRewardVerify(adData, msg)
    }
}
