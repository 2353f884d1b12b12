/*
 * Tags request, fill and show-failure beans with adName. It forwards them to TrackUtil together
 * with the FeedCallback's pageName and pageCode, so each event carries the page it came from.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

class FeedCacheTrackListener(
    private val callback: FeedCallback?,
    private val adName: String?,
) : ITrackListener {
    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adName
        // With no callback, both page values reach TrackUtil as null. The bean is tagged only when
        // it is non-null, but it is forwarded in every case.
        TrackUtil.adFillingEvent(adTrackInfoBean, callback?.pageName, callback?.pageCode)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adName
        TrackUtil.adRequestEvent(adTrackInfoBean, callback?.pageName, callback?.pageCode)
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adName
        TrackUtil.adFailedEvent(adTrackInfoBean, callback?.pageName, callback?.pageCode)
    }
}
