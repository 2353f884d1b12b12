/*
 * Shows a splash ad. It reuses the ad cached in PreloadAdManager when that ad is valid or still
 * loading, and otherwise starts a new PreloadSplashAd load. Each path attaches the caller's load
 * and track listeners, then shows the ad once its preloadReadyCallback fires. A positive
 * requestTimeOut starts a main-thread coroutine; if the ad is not ready in time, it detaches the
 * load listener and reports a failed show. A new load that finishes after its timeout becomes the
 * cached ad for the next requestAd.
 */
package com.zalrotia.xadv4

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.preload.PreLoadAd
import com.zalrotia.xadv4.preload.PreloadSplashAd
import com.xy.common.ext.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * 开屏广告
 */
open class SplashAd(var activity: FragmentActivity) {

    /**
     * 获取广告，有缓存直接显示，无缓存重新拉取
     */
    @Synchronized
    open fun requestAd(adLoadConfig: AdLoadConfig,
                  adLoadCallback:IAdLoadListener?=null,
                  adTrackListener: ITrackListener?=null
    ) {
        // The shared cache slot decides the path; null means nothing was preloaded or the slot was
        // cleared.
        var preLoadSplashAd = PreloadAdManager.preLoadSplashAd
        debugLog("开屏广告:开始请求,  " + (adLoadConfig.adName) + " ," +
                "isValid="+preLoadSplashAd?.isValid() +",loadStatus="+preLoadSplashAd?.loadStatus(), "adLoadSplash2")


        // A cached ad that is not valid yet but reports loadStatus 0 is waited for rather than
        // thrown away.
        if (preLoadSplashAd !=null && (preLoadSplashAd.isValid() || preLoadSplashAd.loadStatus()==0)) {
            debugLog("开屏广告:开始请求,  " + (adLoadConfig.adName) + " ," +
                    "有缓存", "adLoadSplash2")

            if (preLoadSplashAd.isValid()) {
                // Listeners are attached before showAd, so this call's caller receives the show
                // events.
                preLoadSplashAd.setAdLoadListener(adLoadCallback)
                preLoadSplashAd.setAdTrackListener(adTrackListener)
                preLoadSplashAd.showAd(activity,adLoadConfig)
            }else{
                preLoadSplashAd.preloadAd?.adLoadCallback = adLoadCallback
                preLoadSplashAd.preloadAd?.adTrackCallback = adTrackListener
                var timeOutJob: Job?=null
                // When the pending load finishes, the timer is cancelled and requestAd re-checks
                // the cache, showing the ad if it is now valid.
                preLoadSplashAd.preloadAd?.preloadReadyCallback={
                    debugLog("开屏广告:开始请求, " + (adLoadConfig.adName) + " ," +
                            "有缓存 preloadReadyCallback", "adLoadSplash2")

                    timeOutJob?.cancel()
                    requestAd(adLoadConfig,adLoadCallback,adTrackListener)
                }

                // As for a new load, a positive requestTimeOut bounds the wait: the caller gets the
                // timeout report and the ad, once loaded, stays cached for the next request.
                if(adLoadConfig.requestTimeOut>0){
                    timeOutJob= CoroutineScope(Dispatchers.Main).launch {
                        delay(adLoadConfig.requestTimeOut)
                        // Clearing the ready callback stops a late load from re-entering requestAd
                        // and showing after the timeout was already reported.
                        preLoadSplashAd.preloadAd?.preloadReadyCallback=null
                        preLoadSplashAd.preloadAd?.adLoadCallback=null
                        adLoadCallback?.onShow(1, false, (preLoadSplashAd.preloadAd as? PreloadSplashAd)?.adId, adLoadConfig.adName, null,
                            "10086", "requestTimeOut = "+adLoadConfig.requestTimeOut)
                    }
                }
            }

        } else {
            debugLog("开屏广告:开始请求,  " + (adLoadConfig.adName) + " ," +
                    "无缓存", "adLoadSplash2")
            // An entry that is neither valid nor loading (loadStatus other than 0) is dropped
            // before a new load starts.
            PreloadAdManager.clearPreLoadSplashAd()

            requestNewAd(adLoadConfig,adLoadCallback,adTrackListener)
        }

    }

    /**
     * 重新拉取
     */
    @Synchronized
    private fun requestNewAd(adLoadConfig: AdLoadConfig,
                            adLoadCallback: IAdLoadListener?=null,
                            adTrackListener:ITrackListener?=null
    ){
        // Only the timeout coroutine sets this to false, which turns a late ready event into
        // caching instead of showing.
        var canCallback=true
        var preloadAd = PreloadSplashAd(activity)
        preloadAd.adLoadCallback = adLoadCallback
        preloadAd.adTrackCallback = adTrackListener
        var timeOutJob: Job?=null
      var orderNo = XAdManager.createOrderNo()
        preloadAd.preloadAd(orderNo,adLoadConfig)

        preloadAd.preloadReadyCallback={
            debugLog("开屏广告: preloadReadyCallback , adName=" + adLoadConfig.adName +
                    ",canCallback = " + canCallback + ' ', "adLoadSplash2")

            timeOutJob?.cancel()

            if(canCallback){
               preloadAd.showAd(activity, adLoadConfig)
            }else {
                // 已超时，缓存本次广告供下次请求使用
                var cachedAd = PreLoadAd()
                // The late ad goes into the slot requestAd checks first, keeping this load's
                // orderNo, so the next call can use it without loading again.
                cachedAd.preloadAd = preloadAd
                cachedAd.orderNo=orderNo
                PreloadAdManager.preLoadSplashAd = cachedAd
            }


        }

        // Example: with requestTimeOut 3000, a ready event at 2000 cancels the job and shows the
        // ad, while one at 4000 finds canCallback false and caches it. A value of zero or less
        // sets no timer, so the wait is unbounded.
        if(adLoadConfig.requestTimeOut>0){

            timeOutJob= CoroutineScope(Dispatchers.Main).launch {

                delay(adLoadConfig.requestTimeOut)
                canCallback=false

                preloadAd.adLoadCallback=null
                debugLog("开屏广告: 超时 " + adLoadConfig.requestTimeOut+
                        ", adName="+adLoadConfig.adName + ' ', "adLoadSplash2")

                adLoadCallback?.onShow(1, false, preloadAd.adId, adLoadConfig.adName, null,
                    "10086", "requestTimeOut = "+adLoadConfig.requestTimeOut)
            }

        }
    }




}
