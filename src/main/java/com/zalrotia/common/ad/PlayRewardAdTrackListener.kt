/*
 * Tracks request, fill and show-failure events for a rewarded ad described by a RewardAdBean. When
 * the bean provides a tracking name, that name overrides the advertising name in each non-null
 * event bean. The event is then forwarded to TrackUtil without page name or page code.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.xtheme.ext.isNull

/**
 * desc   : 播放激励广告事件监听
 */
class PlayRewardAdTrackListener(
    private val bean: RewardAdBean
) : ITrackListener {

    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        adTrackInfoBean?.apply {
            // The name is replaced only when bean.trackAdName is not isNull; otherwise the bean
            // keeps whatever name it already had.
            if (!bean.trackAdName.isNull()) {
                advertisingName = bean.trackAdName
            }
        }

        TrackUtil.adFillingEvent(adTrackInfoBean)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.apply {
            if (!bean.trackAdName.isNull()) {
                advertisingName = bean.trackAdName
            }
        }

        TrackUtil.adRequestEvent(adTrackInfoBean)
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.apply {
            if (!bean.trackAdName.isNull()) {
                advertisingName = bean.trackAdName
            }
        }

        TrackUtil.adFailedEvent(adTrackInfoBean)
    }
}
