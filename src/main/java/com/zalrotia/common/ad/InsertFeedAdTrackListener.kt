/*
 * Tracks request, fill and show-failure events for a feed ad. Each non-null event bean is stamped
 * with the ad name given to the constructor. The page name and page code from the optional
 * FeedCallback are added when it reaches TrackUtil, and a null callback passes both as null.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

/**
 * desc   : 信息流广告事件监听
 */
class InsertFeedAdTrackListener(
    private val callback: FeedCallback?,
    private val adName : String
) : ITrackListener {

    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        // This overwrites whatever advertising name the bean already carried, so every event is
        // reported under this listener's adName.
        adTrackInfoBean?.apply {
            advertisingName = adName
        }

        TrackUtil.adFillingEvent(adTrackInfoBean, callback?.pageName, callback?.pageCode)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.apply {
            advertisingName = adName
        }

        TrackUtil.adRequestEvent(adTrackInfoBean, callback?.pageName, callback?.pageCode)
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.apply {
            advertisingName = adName
        }

        TrackUtil.adFailedEvent(adTrackInfoBean, callback?.pageName, callback?.pageCode)
    }
}
