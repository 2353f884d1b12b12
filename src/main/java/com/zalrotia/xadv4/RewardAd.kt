/*
 * Shows a rewarded video ad for a user, either reusing a cached preloaded ad from PreloadAdManager
 * or loading a fresh PreloadRewardAd. Both paths end in requestShowAd, which creates a pre-order
 * through RequestAd.orderPreV2 and, on success, attaches the callbacks, copies the returned ad
 * name into adLoadConfig and calls showAd. A fresh load with a positive requestTimeOut races a
 * main-thread timer: if the timer wins, the listener gets a failed onShow and the late ad is
 * cached for the next requestAd call. All three methods synchronize on the same instance.
 */
package com.zalrotia.xadv4

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.net.RequestAd
import com.zalrotia.xadv4.preload.PreLoadAd
import com.zalrotia.xadv4.preload.PreloadRewardAd
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAd(var activity: FragmentActivity, var userId: String) {

    /**
     * 外部调用入口
     */
    @Synchronized
    fun requestAd(
        adLoadConfig: AdLoadConfig,
        adLoadCallback: IAdLoadListener? = null,
        adTrackCallback: ITrackListener? = null
    ) {
        // The cached ad is used only when it is non-null and isValid returns true; otherwise the
        // cache is cleared before a new load so a stale entry is not picked up again.
        val preLoadRewardAd = PreloadAdManager.preLoadRewardAd
        debugLog("请求激励视频 userId = $userId", "adLoadReward2")
        if (preLoadRewardAd == null || !preLoadRewardAd.isValid()) {
            //返回 false 表示没有预加载广告或者广告已经失效
            debugLog("激励视频广告:开始请求, 广告缓存无效重新加载新广告", "adLoadReward2")
            PreloadAdManager.clearPreLoadRewardAd()
            requestNewAd(adLoadConfig, adLoadCallback, adTrackCallback)
        } else {
            debugLog("激励视频广告:开始请求, 使用缓存 userId = $userId", "adLoadReward2")
            //返回 true 表示有预加载广告并且广告有效,直接拿来用
            //创建预付款订单参数
            var newBizParams = preLoadRewardAd.extra
            // For example, bizParams "a" with a cached extra "b" gives "a@b", while a null or
            // empty bizParams keeps just "b".
            if (!adLoadConfig.bizParams.isNullOrEmpty()) newBizParams =
                adLoadConfig.bizParams + "@" + preLoadRewardAd.extra
            // The cast assumes the cached preloadAd is a PreloadRewardAd; any other type throws
            // ClassCastException here.
            requestShowAd(
                preLoadRewardAd.preloadAd as PreloadRewardAd,
                preLoadRewardAd.adPrimeId,
                newBizParams, //本次请求的bizParams + 预加载时候的
                adLoadConfig,
                adLoadCallback,
                adTrackCallback
            )
        }
    }

    /**
     * 重新请求创建一个广告
     */
    @Synchronized
    private fun requestNewAd(
        adLoadConfig: AdLoadConfig,
        adLoadCallback: IAdLoadListener? = null,
        adTrackCallback: ITrackListener? = null
    ) {
        // The timeout job sets this to false, and the ready callback reads it to choose between
        // showing now and caching the ad for later.
        var canCallback = true

        val newAd = PreloadRewardAd(activity, userId)
        newAd.adLoadCallback = adLoadCallback
        newAd.adTrackCallback = adTrackCallback

        val orderNo = XAdManager.createOrderNo()
        val extra = XAdManager.getServiceData(adLoadConfig.bizParams, orderNo)
        val adPrimeId = XAdDataStoreManager.adIdsConfig.rewardVideoAd

        var timeOutJob: Job? = null
        newAd.orderNo = orderNo
        newAd.preloadAd(extra, adLoadConfig)
        // Cancelling the timeout job here means a load that finishes in time never produces the
        // timeout failure.
        newAd.preloadReadyCallback = {
            debugLog(
                "激励视频广告: preloadReadyCallback, adName=${adLoadConfig.adName},canCallback = $canCallback ",
                "adLoadReward2"
            )
            timeOutJob?.cancel()
            if (canCallback) {
                requestShowAd(
                    newAd,
                    adPrimeId,
                    extra,
                    adLoadConfig,
                    adLoadCallback,
                    adTrackCallback
                )
            } else {
                // 已超时，把加载好的广告缓存起来供下次使用
                val preLoadAd = PreLoadAd().apply {
                    preloadAd = newAd
                    this.extra = extra
                    this.adPrimeId = adPrimeId
                    this.orderNo = orderNo
                }
                // The cached entry keeps this load's extra and orderNo, so a later requestAd that
                // reuses it prepends its own bizParams to this extra.
                PreloadAdManager.preLoadRewardAd = preLoadAd
            }
        }

        // A requestTimeOut of zero or less starts no timer, so the caller hears nothing until the
        // ready callback fires.
        if (adLoadConfig.requestTimeOut > 0) {
            timeOutJob = CoroutineScope(Dispatchers.Main).launch {
                delay(adLoadConfig.requestTimeOut)
                canCallback = false
                // Setting this to null detaches the caller's listener from the ad after the
                // timeout has already reported failure.
                newAd.adLoadCallback = null
                debugLog(
                    "激励视频广告: 超时 ${adLoadConfig.requestTimeOut}, adName=${adLoadConfig.adName} ",
                    "adLoadReward2"
                )
                // The timeout is reported as a failed onShow whose message carries the configured
                // timeout.
                adLoadCallback?.onShow(
                    1,
                    false,
                    newAd.adId,
                    adLoadConfig.adName,
                    null,
                    "10086",
                    "requestTimeOut = ${adLoadConfig.requestTimeOut}"
                )
            }
        }
    }

    /**
     * 实时创建预订单,加载具体广告
     */
    @Synchronized
    internal fun requestShowAd(
        preLoadAd: PreloadRewardAd,
        adPrimeId: String?,
        bizParams: String?,
        adLoadConfig: AdLoadConfig,
        adLoadCallback: IAdLoadListener? = null,
        adTrackCallback: ITrackListener? = null
    ) {
        debugLog("激励视频广告 创建预付款订单参数，bizParams = $bizParams", "adLoadReward2")
        // startTime only feeds the elapsed-time log lines.
        val startTime = System.currentTimeMillis()
        // On error the listener gets onAdLoad followed by a failed onShow with the server message,
        // and nothing is shown; on success adName is overwritten by adPrimeName, which may be
        // null.
        RequestAd.orderPreV2(adPrimeId, bizParams).request(false, success = { data ->
            debugLog(
                "激励视频广告:开始请求, 使用缓存,创建预付款订单接口耗时 ${System.currentTimeMillis() - startTime} MS",
                "adLoadReward2"
            )
            preLoadAd.adLoadCallback = adLoadCallback
            preLoadAd.adTrackCallback = adTrackCallback
            adLoadConfig.adName = data?.adPrimeName
            preLoadAd.showAd(activity, adLoadConfig)
        }, error = {
            debugLog(
                "激励视频广告 创建预付款订单异常,接口耗时 ${System.currentTimeMillis() - startTime} MS，error = ${it.msg}",
                "adLoadReward2"
            )
            adLoadCallback?.onAdLoad()
            adLoadCallback?.onShow(1, false, null, null, null, null, it.msg)
        })
    }
}
