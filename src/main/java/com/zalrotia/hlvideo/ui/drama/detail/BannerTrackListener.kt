/*
 * Forwards the banner ad's fill, request and show-failure tracking callbacks to TrackUtil,
 * together with the activity's pageName and pageCode. Before reporting, each event's
 * AdTrackInfoBean is stamped with the same scene name, so all three events share one label. Each
 * override first runs the interface's default implementation, then renames the bean, then reports.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

/**
 * Banner 广告上报监听
 * 统一为每次广告填充、请求、失败事件打上同一广告场景名称。
 */
internal class BannerTrackListener(private val dramaActivity: DramaDetailActivity) : ITrackListener {
    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        // A null bean skips the rename, but TrackUtil is still called with it.
        adTrackInfoBean?.advertisingName = "短剧播放--banner广告"
        TrackUtil.adFillingEvent(
            adTrackInfoBean,
            dramaActivity.pageName,
            dramaActivity.pageCode
        )
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = "短剧播放--banner广告"
        TrackUtil.adRequestEvent(
            adTrackInfoBean,
            dramaActivity.pageName,
            dramaActivity.pageCode
        )
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = "短剧播放--banner广告"
        TrackUtil.adFailedEvent(
            adTrackInfoBean,
            dramaActivity.pageName,
            dramaActivity.pageCode
        )
    }
}
