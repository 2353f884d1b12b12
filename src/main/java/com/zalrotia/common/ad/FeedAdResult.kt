/*
 * Turns a feed ad's show outcome into either a success carrying tracking info or the single shared
 * Fail object.
 */
package com.zalrotia.common.ad

import com.zalrotia.xadv4.bean.AdTrackInfoBean

/**
 * desc   : 信息流广告展示结果
 */
sealed class FeedAdResult {

    /**
     * Shown; adTrackInfoBean names the ad for tracking.
     */
    class Success(val adTrackInfoBean: AdTrackInfoBean?) : FeedAdResult()

    object Fail : FeedAdResult()

    companion object {
        /**
         * The result of a feed-ad show as FeedCallback.onShow reports it (shown or not, the ad's
         * slot id), for the ad named adName.
         */
        fun from(result: Boolean, adId: String?, adName: String?): FeedAdResult =
            if (result) {
                // Each success builds a fresh AdTrackInfoBean with slot id, name and the fixed
                // type 信息流广告; a null adId or adName is stored as null.
                Success(AdTrackInfoBean().apply {
                    advertisingSpace = adId
                    advertisingName = adName
                    advertisingType = "信息流广告"
                })
            } else {
                Fail
            }
    }
}
