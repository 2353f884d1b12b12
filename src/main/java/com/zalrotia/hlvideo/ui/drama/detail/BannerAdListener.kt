/*
 * Turns the banner ad's show result into UI and tracking. On success the banner container becomes
 * visible and an exposure event goes to TrackUtil with the current episode, drama and source data.
 * On failure the container is set to GONE so it takes no layout space.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import android.view.View
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.iloadad.IBannerAdLoadListener

/**
 * Banner 广告加载监听
 * 在广告显示/隐藏时刷新 UI，并配合 TrackUtil 做曝光上报。
 */
internal class BannerAdListener(private val dramaActivity: DramaDetailActivity) : IBannerAdLoadListener {
    override fun onShow(
        result: Boolean,
        adId: String?,
        ecpmInfo: MediationAdEcpmInfo?
    ) {
        if (result) {
            dramaActivity.binding.bannerContainer.visibility = View.VISIBLE
            // A null mDramaBean makes index and id arrive as the text "null", since toString() on
            // a null receiver returns that string.
            TrackUtil.adShow(
                dramaActivity.mDramaBean?.index.toString(),
                dramaActivity.mDramaBean?.id.toString(),
                dramaActivity.mDramaBean?.title,
                dramaActivity.sourceType,
                adId,
                "短剧播放--banner广告",
                "banner广告",
                null,
                null,
                null,
                ecpmInfo
            )
        } else {
            dramaActivity.binding.bannerContainer.visibility = View.GONE
        }
    }
}
