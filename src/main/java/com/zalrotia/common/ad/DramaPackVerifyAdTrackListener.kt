/*
 * Tracks request, fill and show-failure events for one rewarded video ad. Each handler first runs
 * the interface's default behaviour. It then writes one fixed advertising name into the event bean
 * and forwards the bean to TrackUtil.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

/**
 * desc   : 剧包解锁校验广告事件监听
 */
class DramaPackVerifyAdTrackListener : ITrackListener {

    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        // The name is written only when the bean is non-null, but TrackUtil still receives a null
        // bean.
        adTrackInfoBean?.apply {
            advertisingName = "短剧包解锁-激励视频"
        }
        TrackUtil.adFillingEvent(adTrackInfoBean)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.apply {
            advertisingName = "短剧包解锁-激励视频"
        }
        TrackUtil.adRequestEvent(adTrackInfoBean)
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.apply {
            advertisingName = "短剧包解锁-激励视频"
        }
        TrackUtil.adFailedEvent(adTrackInfoBean)
    }
}
