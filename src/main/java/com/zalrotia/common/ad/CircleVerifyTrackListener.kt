/*
 * Forwards ad request, fill and show-failure callbacks to TrackUtil, first stamping each bean's
 * advertisingName with the description of the AdKey given at construction, so every event from
 * this listener carries that name.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

class CircleVerifyTrackListener(private val adKey: AdKey) : ITrackListener {
    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        // On a null bean the name is skipped, but TrackUtil still receives null.
        adTrackInfoBean?.advertisingName = adKey.desc
        TrackUtil.adFillingEvent(adTrackInfoBean)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adKey.desc
        TrackUtil.adRequestEvent(adTrackInfoBean)


    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = adKey.desc
        TrackUtil.adFailedEvent(adTrackInfoBean)
    }
}
