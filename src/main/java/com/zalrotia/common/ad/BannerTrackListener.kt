/*
 * Tags each request, fill and show-failure track bean with this banner's adName, then forwards it
 * to the matching TrackUtil event.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

class BannerTrackListener(
    private val adName: String
) : ITrackListener {
    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        // A null bean skips the tag but is still passed to TrackUtil, so the event call happens
        // either way. The other two methods behave the same.
        adTrackInfoBean?.advertisingName = adName
        TrackUtil.adFillingEvent(adTrackInfoBean)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adName
        TrackUtil.adRequestEvent(adTrackInfoBean)
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adName
        TrackUtil.adFailedEvent(adTrackInfoBean)
    }
}
