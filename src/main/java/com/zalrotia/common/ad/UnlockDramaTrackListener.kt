/*
 * Tags unlock-popup ad tracking. Each of the request, fill and show-failure hooks runs the
 * interface's default method first. It then overwrites the bean's advertisingName with the fixed
 * unlock-popup name and passes the bean to the matching TrackUtil event.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ITrackListener

class UnlockDramaTrackListener : ITrackListener {

    override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdFilling(adTrackInfoBean)
        // A null bean skips the rename but is still passed on to TrackUtil.
        adTrackInfoBean?.advertisingName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告"
        TrackUtil.adFillingEvent(adTrackInfoBean)
    }

    override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdShowFail(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告"
        TrackUtil.adFailedEvent(adTrackInfoBean)
    }

    override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
        super.trackAdRequest(adTrackInfoBean)
        adTrackInfoBean?.advertisingName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告"
        TrackUtil.adRequestEvent(adTrackInfoBean)
    }
}
