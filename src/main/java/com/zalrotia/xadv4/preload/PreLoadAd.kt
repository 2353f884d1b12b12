/*
 * Wraps one preloaded ad held as IPreLoad and forwards listener setup, status, validity, display
 * and teardown to it. Assign preloadAd before setting listeners: while it is null the setters and
 * showAd do nothing, loadStatus returns -1 and isValid returns false.
 */
package com.zalrotia.xadv4.preload

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.IPreLoad
import com.zalrotia.xadv4.iloadad.ITrackListener

/**
 *    描述 : 预加载广告类
 */

class PreLoadAd {

    var orderNo: String? = null //广告订单号

    var preloadAd: IPreLoad? = null

    var adPrimeId: String? = null //广告优先Id，可空，自定义

    var extra: String? = null //扩展，可空，自定义




    fun setAdLoadListener(call: IAdLoadListener?){
        preloadAd?.adLoadCallback = call
    }

    fun setAdTrackListener(track: ITrackListener?){
        preloadAd?.adTrackCallback = track
    }

    fun loadStatus() = preloadAd?.loadStatus() ?: -1

    fun isValid() = preloadAd?.isValid()?:false



    fun showAd(activity: FragmentActivity, adLoadConfig: AdLoadConfig? = null) {
        val ad = preloadAd
        when (ad) {
            is PreloadFeedAd -> {
                ad.showAd(activity,adLoadConfig)
            }
            is PreloadSplashAd -> {
                ad.showAd(activity,adLoadConfig)
            }
            is PreloadInsertAd -> {
                ad.showAd(activity,adLoadConfig)
            }
            is PreloadRewardAd -> {
                // Only the reward ad gets this wrapper's orderNo copied in before it is shown; the
                // other branches pass just the activity and config.
                ad.orderNo = orderNo
                ad.showAd(activity,adLoadConfig)
            }
            else -> ad?.showAd(activity,adLoadConfig)
        }
    }

    fun destroy(){
        preloadAd?.destroy()
        // After this, every call on the wrapper acts as if no ad had been assigned.
        preloadAd = null
    }
}
