/*
 * Preloads one splash ad and tracks its state in preloadReady: -1 means idle, 0 loading, 1 ready
 * and 2 shown. isValid and loadStatus read that state. preloadAd builds a preload-mode XSplashAd
 * and starts its load. The ad's ready callback moves the state to 1 and passes the signal on. The
 * load and track listeners forward every event to adLoadCallback and adTrackCallback. Callers
 * check isValid before calling showAd, which marks the ad shown and shows it in the caller's
 * activity. Closing the ad, or a failed show, returns the state to -1. destroy clears everything.
 */
package com.zalrotia.xadv4.preload

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.XSplashAd
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IPreLoad
import com.zalrotia.xadv4.iloadad.ISplashAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.xy.common.ext.debugLog

/**
 *    描述 : 开屏广告预加载模型
 *    preloadReady: -1 未加载, 0 加载中, 1 加载完成可展示, 2 已展示
 */
class PreloadSplashAd(var activity: FragmentActivity) : IPreLoad() {

    /**
     * The one ad this model holds. preloadAd replaces it and destroy sets it to null.
     */
    var xSplashAd: XSplashAd? = null

    /**
     * Volatile because the SDK's callbacks write the state and other threads read it outside the
     * synchronized methods.
     */
    @Volatile
    var preloadReady = -1

    /**
     * Wall-clock milliseconds of the last ready signal. It is 0 after a close or a failed show.
     */
    var preloadTimestamp = 0L

    val adId: String?
        get() = xSplashAd?.adId

    override fun isValid(): Boolean {
        // Both checks must pass: state 1, set by the ready callback, and the wrapped ad's own
        // isReady. A shown ad (state 2) or a reset one (-1) never counts as valid.
        return preloadReady == 1 && xSplashAd?.isReady() == true
    }

    override fun loadStatus(): Int {
        return preloadReady
    }

    override fun destroy() {
        // Resets the state, destroys the ad and drops this model's ready callback. After this, a
        // late signal from the old ad has nobody to reach.
        preloadReady = -1
        xSplashAd?.destroy()
        xSplashAd = null
        preloadReadyCallback = null
    }

    /**
     * 预加载广告
     */
    @Synchronized
    fun preloadAd(orderNo: String, adLoadConfig: AdLoadConfig) {
        // Each call builds a new ad for the given order number and replaces the one held before.
        xSplashAd = XSplashAd(activity).apply {
            preloadMode = true
            adOrderNo = orderNo
            // Inside apply, the bare preloadReadyCallback is the XSplashAd's own. The
            // this@PreloadSplashAd qualifiers reach the model's state, timestamp and callback.
            preloadReadyCallback = {
                debugLog("开屏广告: preloadReadyCallback adName = ${adLoadConfig.adName},adOrderNo=$orderNo", "adLoadSplash3")
                this@PreloadSplashAd.preloadReady = 1
                this@PreloadSplashAd.preloadTimestamp = System.currentTimeMillis()
                this@PreloadSplashAd.preloadReadyCallback?.invoke()
            }
        }
        val splashAdLoadListener = object : ISplashAdLoadListener {
            override fun onAdClick(adId: String?, codeBits: String?, ecpmInfo: MediationAdEcpmInfo?) {
                adLoadCallback?.onAdClick(1, adId, codeBits, adLoadConfig.adName, ecpmInfo)
            }

            override fun onShow(
                result: Boolean,
                adId: String?,
                ecpmInfo: MediationAdEcpmInfo?,
                errorCode: String?,
                errorMsg: String?
            ) {
                // Only a failed show resets the state. A successful show keeps the 2 that showAd
                // set, so the ad stays invalid until it closes.
                if (!result) {
                    preloadReady = -1
                    preloadTimestamp = 0L
                }
                adLoadCallback?.onShow(1, result, adId, adLoadConfig.adName, ecpmInfo, errorCode, errorMsg)
            }

            override fun onAdClosed() {
                // Closing the ad returns the model to idle, so isValid stays false until the next
                // preloadAd.
                preloadReady = -1
                preloadTimestamp = 0L
                adLoadCallback?.onAdClosed()
            }
        }
        val trackListener = object : ITrackListener {
            override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                adTrackCallback?.trackAdRequest(adTrackInfoBean)
            }

            override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                adTrackCallback?.trackAdFilling(adTrackInfoBean)
            }

            override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                adTrackCallback?.trackAdShowFail(adTrackInfoBean)
            }
        }
        debugLog("开屏广告:preloadAd,adName = ${adLoadConfig.adName},forceAdId = ${adLoadConfig.forceAdId}, adOrderNo=$orderNo", "adLoadSplash3")
        // The state is set to 0 before loadAd. If the ad reports ready during loadAd itself, its 1
        // comes after the 0 and is not overwritten.
        preloadReady = 0
        xSplashAd?.loadAd(adLoadConfig, splashAdLoadListener, trackListener)
    }

    /**
     * 展示预加载好的开屏广告
     */
    @Synchronized
    override fun showAd(activity: FragmentActivity, adLoadConfig: AdLoadConfig?) {
        // Does nothing when no ad has been preloaded or after destroy.
        xSplashAd?.let {
            // State 2 is set before showing, so isValid is already false during the show and the
            // same ad is not handed out twice.
            preloadReady = 2
            // The ad is moved to the activity that shows it, which may differ from the one it was
            // loaded with.
            it.activity = activity
            it.showAd(adLoadConfig)
        }
    }
}
