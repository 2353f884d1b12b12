/*
 * Shows an interstitial ad, using a cached preload when one is valid and loading a new one when it
 * is not. The adIdKey "insertHalfScreenAd" selects the half-screen cache slot in PreloadAdManager,
 * and every other key selects the full-screen slot. requestAd checks that slot first; on a miss it
 * clears the slot and calls requestNewAd. requestNewAd starts the load and races it against an
 * optional timeout. An ad that loads in time is shown, while one that loads after the timeout is
 * stored in the slot for the next requestAd call.
 */
package com.zalrotia.xadv4

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.preload.PreLoadAd
import com.zalrotia.xadv4.preload.PreloadInsertAd
import com.xy.common.ext.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is used both to build each PreloadInsertAd and to show the ad.
 */
open class InsertAd(var activity: FragmentActivity) {

    @Synchronized
    private fun requestNewAd(
        adLoadConfig: AdLoadConfig,
        adLoadCallback: IAdLoadListener? = null,
        trackListener: ITrackListener? = null
    ) {
        // Shared by the ready callback and the timeout coroutine, and set to false only when the
        // timeout fires; it decides whether a loaded ad is shown now or cached.
        var canCallback = true
        val preloadInsertAd = PreloadInsertAd(activity)
        preloadInsertAd.adLoadCallback = adLoadCallback
        preloadInsertAd.adTrackCallback = trackListener
        // The same order number is kept with the cache entry if the ad arrives late.
        val requestOrderNo: String = XAdManager.createOrderNo()
        var requestTimeOutJob: Job? = null
        // Cancelling the timeout job here stops a failure report after a successful load.
        preloadInsertAd.preloadReadyCallback = {
            debugLog(
                "插屏广告: preloadReadyCallback adIdKey= ${adLoadConfig.adIdKey}, adName=${adLoadConfig.adName}" +
                        ",canCallback = ${canCallback}", "adLoadInsert2"
            )
            requestTimeOutJob?.cancel()
            if (canCallback) {
                preloadInsertAd.showAd(
                    activity,
                    adLoadConfig
                )
            } else {
                // Loaded after the timeout: keep it cached for the next request
                if (adLoadConfig.adIdKey != "insertHalfScreenAd") {
                    val preLoadFullScreenAd = PreLoadAd().apply {
                        preloadAd = preloadInsertAd
                        orderNo = requestOrderNo
                    }
                    PreloadAdManager.preLoadFullScreenAd = preLoadFullScreenAd
                } else {
                    val preLoadHalfInsertAd = PreLoadAd().apply {
                        preloadAd = preloadInsertAd
                        orderNo = requestOrderNo
                    }
                    PreloadAdManager.preLoadHalfInsertAd = preLoadHalfInsertAd
                }
            }
        }
        preloadInsertAd.preloadAd(
            requestOrderNo,
            adLoadConfig
        )
        // With requestTimeOut = 3000, an ad ready at 2000 ms is shown, and one ready at 4000 ms is
        // cached. With 0 or less, no timeout runs and canCallback stays true.
        if (adLoadConfig.requestTimeOut > 0) {
            requestTimeOutJob = CoroutineScope(Dispatchers.Main).launch {
                delay(adLoadConfig.requestTimeOut)
                canCallback = false
                // Detaching the caller's listener keeps later load events from reaching a caller
                // that has already been told the request failed.
                preloadInsertAd.adLoadCallback = null
                debugLog(
                    "插屏广告: 超时 ${adLoadConfig.requestTimeOut}" +
                            ", adIdKey= ${adLoadConfig.adIdKey}, adName=${adLoadConfig.adName},",
                    "adLoadInsert2"
                )
                // Reports the timeout as a failed show, with the fixed code string and the timeout
                // value in the message.
                adLoadCallback?.onShow(
                    1, false, preloadInsertAd.getAdId(), adLoadConfig.adName, null,
                    "10086", "requestTimeOut = ${adLoadConfig.requestTimeOut}"
                )
            }
        }
    }

    @Synchronized
    open fun requestAd(
        adLoadConfig: AdLoadConfig,
        adLoadCallback: IAdLoadListener? = null,
        trackListener: ITrackListener? = null
    ) {
        if (adLoadConfig.adIdKey != "insertHalfScreenAd") {
            val preLoadFullScreenAd = PreloadAdManager.preLoadFullScreenAd
            // A cached ad is reused only if isValid passes; the caller's listeners are attached to
            // it before it is shown.
            if (preLoadFullScreenAd != null && preLoadFullScreenAd.isValid()) {
                preLoadFullScreenAd.setAdLoadListener(adLoadCallback)
                preLoadFullScreenAd.setAdTrackListener(trackListener)
                preLoadFullScreenAd.showAd(activity, adLoadConfig)
                debugLog(
                    "插屏广告: 全插屏广告, 使用缓存，showAdNum = ${adLoadConfig.showAdNum}",
                    "adLoadInsert2"
                )
            } else {
                debugLog(
                    "插屏广告: 全插屏广告, 缓存无效重新加载新广告，showAdNum = ${adLoadConfig.showAdNum}",
                    "adLoadInsert2"
                )
                // The stale entry is dropped first, so a slot that is not null always holds the
                // latest loaded ad.
                PreloadAdManager.clearPreLoadFullScreenAd()
                requestNewAd(adLoadConfig, adLoadCallback, trackListener)
            }
        } else {
            val preLoadHalfInsertAd = PreloadAdManager.preLoadHalfInsertAd
            if (preLoadHalfInsertAd != null && preLoadHalfInsertAd.isValid()) {
                preLoadHalfInsertAd.setAdLoadListener(adLoadCallback)
                preLoadHalfInsertAd.setAdTrackListener(trackListener)
                preLoadHalfInsertAd.showAd(activity, adLoadConfig)
                debugLog(
                    "插屏广告: 半插屏广告, 使用缓存，showAdNum = ${adLoadConfig.showAdNum}",
                    "adLoadInsert2"
                )
            } else {
                debugLog(
                    "插屏广告: 半插屏广告, 缓存无效重新加载新广告，showAdNum = ${adLoadConfig.showAdNum}",
                    "adLoadInsert2"
                )
                PreloadAdManager.clearPreLoadHalfInsertAd()
                requestNewAd(adLoadConfig, adLoadCallback, trackListener)
            }
        }
    }
}
