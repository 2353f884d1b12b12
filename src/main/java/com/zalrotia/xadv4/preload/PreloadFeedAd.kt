/*
 * Preloads one feed ad through XFeedAd and tracks its lifecycle in preloadReady: -1 reset or
 * closed, 0 loading, 1 loaded, 2 show requested. preloadAd replaces any earlier XFeedAd, wires a
 * ready hook and click, show, close and tracking listeners that forward to the callbacks inherited
 * from IPreLoad, then starts the load. loadStatus and isValid read that state, and showAd and
 * destroy advance or clear it.
 */
package com.zalrotia.xadv4.preload

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.XFeedAd
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IFeedAdLoadListener
import com.zalrotia.xadv4.iloadad.IPreLoad
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.xy.common.ext.debugLog

/**
 *    描述 : 信息流广告预加载模型
 */
class PreloadFeedAd(var activity: FragmentActivity): IPreLoad() {



    var xFeedAd: XFeedAd? = null //信息流广告

    /**
     * Volatile because the ad callbacks write it as well as the synchronized methods, while
     * loadStatus and isValid read it without a lock.
     */
    @Volatile
    var preloadReady: Int = -1 //预加载之广告是否准备好

    var preloadTimestamp: Long = 0L//预加载成功时间戳


    @Synchronized
    fun preloadAd(orderNo: String, adLoadConfig: AdLoadConfig? = null) {

        xFeedAd?.destroy()
        xFeedAd = XFeedAd(activity)
        xFeedAd?.preloadMode = true
        xFeedAd?.mOrderNo = orderNo
        // The hook marks the ad ready and stamps the time, then calls this object's own
        // preloadReadyCallback, which is read only when the hook fires.
        xFeedAd?.preloadReadyCallback = {
            debugLog("信息流广告: preloadReadyCallback adName = ${adLoadConfig?.adName},adOrderNo=$orderNo,preloadReadyCallback =${preloadReadyCallback}","adLoadFeed3" )
            preloadReady = 1
            preloadTimestamp = System.currentTimeMillis()

            preloadReadyCallback?.invoke()

        }

        val adCall = object : IFeedAdLoadListener {
            override fun onAdClick(adId: String?, codeBits: String?,ecpmInfo: MediationAdEcpmInfo?) {

                // Forwards with the constant 1 and the config's adName; adLoadCallback is read
                // when the event fires, so it may be set after loading starts.
                adLoadCallback?.onAdClick(1,adId, codeBits,adLoadConfig?.adName,ecpmInfo)
            }

            override fun onAdClosed() {
                preloadReady = -1
                preloadTimestamp = 0L
                adLoadCallback?.onAdClosed()
            }

            override fun onShow(result: Boolean, adId: String?,ecpmInfo: MediationAdEcpmInfo?) {
                debugLog("信息流广告: onShow adName = ${adLoadConfig?.adName},adId = $adId,result = $result,adOrderNo=$orderNo","adLoadFeed3" )
                // A successful show keeps state 2 from showAd; only a failed show resets it to -1.
                if(!result){
                    preloadReady = -1
                    preloadTimestamp = 0L
                }
                adLoadCallback?.onShow(1,result,adId,adLoadConfig?.adName,ecpmInfo)
            }
        }
        val trackCall = object : ITrackListener {
            override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                adTrackCallback?.trackAdFilling(adTrackInfoBean)
            }

            override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                adTrackCallback?.trackAdRequest(adTrackInfoBean)
            }

            override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                adTrackCallback?.trackAdShowFail(adTrackInfoBean)
            }

        }

        debugLog("信息流广告:preloadAd,adName = ${adLoadConfig?.adName},adIdKey = ${adLoadConfig?.adIdKey},forceAdId = ${adLoadConfig?.forceAdId},adOrderNo=$orderNo","adLoadFeed3" )
        // The state is marked loading before loadAd, so a ready or failed load already reported
        // by loadAd keeps its state.
        preloadReady = 0
        xFeedAd?.loadAd(adLoadConfig,adCall,trackCall)
    }


    override fun loadStatus(): Int {
        return preloadReady
    }

    override fun isValid(): Boolean {
        // Both checks must pass: after showAd sets 2, this is false whatever isReady returns.
        val isFeedReady = preloadReady == 1 && (xFeedAd?.isReady() == true)//信息流广告是否准备好
        if (isFeedReady) {
            return true
        }
        return false
    }

    @Synchronized
    override fun showAd(activity: FragmentActivity, adLoadConfig: AdLoadConfig?) {
        if (xFeedAd != null) {
            // With no XFeedAd (never preloaded, or destroyed) nothing happens and the state is
            // unchanged.
            preloadReady = 2
            // The ad is shown in this activity rather than the one given to the constructor.
            xFeedAd?.activity = activity
            xFeedAd?.showAd(adLoadConfig)
        }
    }

    override fun destroy() {
        preloadReady = -1
        xFeedAd?.destroy()
        xFeedAd = null
        preloadReadyCallback = null
    }

}
