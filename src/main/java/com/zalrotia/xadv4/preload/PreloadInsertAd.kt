/*
 * Wraps one interstitial ad so it can be loaded ahead of time and shown later, and can chain
 * several interstitials in a row. preloadAd builds an XInsertAd in preload mode, and its ready
 * callback moves preloadReady to 1. showAd marks the ad as shown and hands it the activity to show
 * in. The ad's show and close events go through showNextAd, which uses showAdNum to decide whether
 * to request another ad or to close the last ad page. Outside callers get click, show and close
 * events only for the last ad in a chain.
 */
package com.zalrotia.xadv4.preload

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.InsertAd
import com.zalrotia.xadv4.XInsertAd
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IInsertAdLoadListener
import com.zalrotia.xadv4.iloadad.IPreLoad
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.xy.common.ext.debugLog
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.lifecycle.ActivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * preloadReady, preloadTimestamp and xInsertAd are shared by the synchronized methods and the ad
 * callbacks; the two jobs hold the pending coroutines of showNextAd.
 */
class PreloadInsertAd(var activity: FragmentActivity) : IPreLoad() {
    var xInsertAd: XInsertAd? = null
    var showNextAdJob: Job? = null
    var delayCloseAdJob: Job? = null
    @Volatile
    var preloadReady = -1 //-1:未加载， 0:加载中，1:加载完成,可展示,2:已经展示
    var preloadTimestamp = 0L
    fun getAdId(): String? {
        return xInsertAd?.adId
    }

    override fun isValid(): Boolean {
        // Both checks must pass: a state of 1 alone does not mean the inner ad can still be shown.
        return preloadReady == 1 && xInsertAd?.isReady() == true
    }

    override fun loadStatus(): Int {
        return preloadReady
    }

    override fun destroy() {
        preloadReady = -1
        xInsertAd?.destroy()
        xInsertAd = null
        // Clearing the outer callback means a load that finishes late still sets the state but
        // notifies nobody.
        preloadReadyCallback = null
    }

    /**
     * 预加载广告
     */
    @Synchronized
    fun preloadAd(
        orderNo: String,
        adLoadConfig: AdLoadConfig
    ) {
        // The new XInsertAd replaces any ad held before, so the state and callbacks that follow
        // refer only to this load.
        xInsertAd = XInsertAd(activity).apply {
            preloadMode = true
            adOrderNo = orderNo
            // Runs when the inner ad finishes preloading; it marks the ad showable, records the
            // time and then tells the outer listener.
            preloadReadyCallback = {
                debugLog("插屏广告: preloadReadyCallback adName = ${adLoadConfig.adName},adOrderNo=$orderNo, adIdKey= ${adLoadConfig.adIdKey}, preloadReadyCallback =${this@PreloadInsertAd.preloadReadyCallback}","adLoadInsert3")
                this@PreloadInsertAd.preloadReady = 1
                this@PreloadInsertAd.preloadTimestamp = System.currentTimeMillis()
                this@PreloadInsertAd.preloadReadyCallback?.invoke()
            }
        }
        val xInsertAdLoadListener = object : IInsertAdLoadListener {
            override fun onAdClick(
                adId: String?,
                codeBits: String?,
                ecpmInfo: MediationAdEcpmInfo?
            ) {
                adLoadCallback?.onAdClick(
                    1,
                    adId,
                    codeBits,
                    adLoadConfig.adName,
                    ecpmInfo
                )
            }

            // A close resets the state and calls showNextAd with no delay, so a chain moves on at
            // once when the user closes an ad.
            override fun onAdClosed() {
                preloadReady = -1
                preloadTimestamp = 0
                xInsertAd?.adLoadConfig?.let {
                    showNextAd(false, it, "AdClosed")
                    // A showAdNum of 1 means this is the last ad in the chain, so only then is the
                    // close passed on.
                    if (it.showAdNum == 1) {
                        adLoadCallback?.onAdClosed()
                    }
                }
            }

            override fun onShow(
                result: Boolean,
                adId: String?,
                ecpmInfo: MediationAdEcpmInfo?
            ) {
                debugLog("插屏广告: onShow adName = ${adLoadConfig.adName},adId = ${adId},result = $result,adOrderNo=$orderNo, adIdKey= ${adLoadConfig.adIdKey}","adLoadInsert3")
                // A failed show makes this ad unusable, so the state goes back to not loaded.
                if (!result) {
                    preloadReady = -1
                    preloadTimestamp = 0
                }

                xInsertAd?.adLoadConfig?.let {
                    debugLog("插屏广告: 连续插屏广告，展示第${it.showAdNum}个广告，adName = ${it.adName}, adIdKey= ${adLoadConfig.adIdKey}","adLoadInsert3")
                    // On a successful show the next step may wait delayShowNextAdTime; on a
                    // failure it does not wait.
                    showNextAd(result, it, "AdShow")
                    if (it.showAdNum == 1) {
                        adLoadCallback?.onShow(1, result, adId, adLoadConfig.adName, ecpmInfo)
                    }
                }
            }
        }
        val xTrackListener = object : ITrackListener {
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
        debugLog("插屏广告:preloadAd,adName = ${adLoadConfig.adName},adIdKey = ${adLoadConfig.adIdKey},forceAdId = ${adLoadConfig.forceAdId}, adOrderNo=$orderNo","adLoadInsert3")
        // The state is set to loading before loadAd, so a ready callback that fires during the
        // call still leaves it at 1.
        preloadReady = 0
        xInsertAd?.loadAd(adLoadConfig, xInsertAdLoadListener, xTrackListener)
    }
    /**
     * 展示预加载好的插屏广告
     */
    @Synchronized
    override fun showAd(
        activity: FragmentActivity,
        adLoadConfig: AdLoadConfig?
    ) {
        xInsertAd?.let {
            // Setting the state to 2 makes isValid false, so the same ad is not shown twice.
            preloadReady = 2
            it.activity = activity
            it.showAd(adLoadConfig)
        }
    }

    /**
     * 展示下一个广告，（适用于连续弹广告）
     */
    @Synchronized
    fun showNextAd(
        needDelay: Boolean,
        adLoadConfig: AdLoadConfig,
        adStatus: String,
    ) {
        if (adLoadConfig.showAdNum > 1) {
            // onShow and onAdClosed both get here for the same ad. Cancelling the job means a
            // close during the wait replaces the delayed step instead of running it a second time.
            showNextAdJob?.cancel()
            showNextAdJob = CoroutineScope(Dispatchers.Main).launch {
                if (needDelay && adLoadConfig.delayShowNextAdTime > 0) {
                    delay(adLoadConfig.delayShowNextAdTime)
                }
                //关闭当前的广告页面（XBaseActivity除外），再请求下一个广告
                ActivityManager.getCurrentActivity()?.let {
                    // If the top page is an XBaseActivity, nothing happens: the count is not
                    // lowered and no request is made.
                    if (it !is XBaseActivity<*, *>) {
                        it.finish()
                        debugLog("插屏广告: 连续插屏广告，关闭第${adLoadConfig.showAdNum}个广告，adName = ${adLoadConfig.adName}, adIdKey= ${adLoadConfig.adIdKey}","adLoadInsert3")
                        // The count is lowered on the shared config. For example, a count of 3
                        // drops to 2 here, and the InsertAd request then carries on with 2.
                        adLoadConfig.showAdNum -= 1
                        InsertAd(activity).requestAd(
                            adLoadConfig,
                            adLoadCallback,
                            adTrackCallback
                        )
                    }
                }
            }
        } else if (adLoadConfig.showAdNum == 1) {  // 连续弹广告时，如果最后一个需要设置关广告事件
            if (adLoadConfig.closeLastAd) {
                if (adStatus == "AdShow") {
                    // When the last ad of a chain is shown, its page is closed after
                    // delayShowNextAdTime, or after 2000 ms if that value is 0 or less.
                    delayCloseAdJob = CoroutineScope(Dispatchers.Main).launch {
                        if (adLoadConfig.delayShowNextAdTime > 0) {
                            delay(adLoadConfig.delayShowNextAdTime)
                        } else {
                            delay(2000)
                        }
                        debugLog("插屏广告: 连续插屏广告，关闭最后一个广告, adName = ${adLoadConfig.adName},adIdKey= ${adLoadConfig.adIdKey}","adLoadInsert3")
                        ActivityManager.getCurrentActivity()?.let {
                            if (it !is XBaseActivity<*, *>) {
                                it.finish()
                            }
                        }
                    }
                } else if (adStatus == "AdClosed") {
                    // If the user has already closed the last ad, the pending close is cancelled
                    // so that it does not finish whatever page is now on top.
                    delayCloseAdJob?.cancel()
                }
            }
        }
    }
}
