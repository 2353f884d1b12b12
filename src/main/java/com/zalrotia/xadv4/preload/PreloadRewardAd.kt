/*
 * Loads one rewarded video ahead of time through XRewardAd and shows it later, with preloadReady
 * holding the state: -1 reset, 0 loading, 1 ready, 2 showing. preloadAd builds a new XRewardAd and
 * hooks its ready callback, which sets state 1 and the timestamp. Its listeners pass show, click,
 * close and tracking events on to adLoadCallback and adTrackCallback. When a reward must be
 * verified, the result is posted with RequestAd.adCompleteV2, and onRewardVerify is reported on
 * success and on error alike.
 */
package com.zalrotia.xadv4.preload

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.XRewardAd
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.bean.RewardAdVerifyResult
import com.zalrotia.xadv4.iloadad.IPreLoad
import com.zalrotia.xadv4.iloadad.IRewardAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.net.RequestAd
import com.xy.common.ext.debugLog
import com.xy.network.ext.request

class PreloadRewardAd(var activity: FragmentActivity, var userId: String) : IPreLoad() {
    val adId: String?
        get() = xRewardAd?.adId

    var xRewardAd: XRewardAd? = null

    /**
     * Volatile because the state is written from ad callbacks and read by isValid and loadStatus.
     * It is only ever -1, 0, 1 or 2.
     */
    @Volatile
    var preloadReady = -1

    var orderNo: String? = null//广告订单号
    var preloadTimestamp = 0L

    override fun isValid(): Boolean {
        // State 1 alone is not enough: the wrapped ad must also report isReady, and a null ad
        // makes this false.
        return preloadReady == 1 && xRewardAd != null && xRewardAd?.isReady() == true
    }

    override fun loadStatus(): Int {
        return preloadReady
    }

    /**
     * The state is reset and the outer ready callback cleared, so no listener is told of a load
     * after destroy.
     */
    override fun destroy() {
        preloadReady = -1
        xRewardAd?.destroy()
        xRewardAd = null
        preloadReadyCallback = null
    }

    /**
     * Synchronized with showAd, so a show cannot run while xRewardAd is being replaced by a new
     * instance.
     */
    @Synchronized
    fun preloadAd(serviceData: String? = null, adLoadConfig: AdLoadConfig? = null) {
        xRewardAd = XRewardAd(activity).apply {
            this.userId = this@PreloadRewardAd.userId
        }
        xRewardAd?.apply {
            preloadMode = true
        }
        xRewardAd?.apply {
            // This assigns the XRewardAd's own preloadReadyCallback, since apply makes it the
            // receiver. It sets state 1 and the timestamp before it invokes the wrapper's
            // callback, so that listener already sees the ready state.
            preloadReadyCallback = {
                debugLog(
                    "激励视频广告:" +
                            " preloadReadyCallback adName = ${adLoadConfig?.adName}," +
                            "adOrderNo=${this@PreloadRewardAd.orderNo},preloadReadyCallback =${this@PreloadRewardAd.preloadReadyCallback}",
                    "adLoadReward3"
                )
                this@PreloadRewardAd.preloadReady = 1
                this@PreloadRewardAd.preloadTimestamp = System.currentTimeMillis()
                this@PreloadRewardAd.preloadReadyCallback?.invoke()
            }
        }
        val adListener: IRewardAdLoadListener = object :
            IRewardAdLoadListener {

            override fun onLoad(adInfo: AdInfoCallback?) {
                super.onLoad(adInfo)
            }

            // Closing resets state and timestamp, so isValid is false and a new preloadAd is
            // needed before the next show.
            override fun onAdClosed() {
                preloadReady = -1
                preloadTimestamp = 0L
                this@PreloadRewardAd.adLoadCallback?.onAdClosed()
                debugLog("激励视频广告:" + "onAdClosed" + " adPrimeName = ${adLoadConfig?.adName}", "adLoadReward3")
            }

            override fun onAdClick(
                adId: String?,
                codeBits: String?,
                ecpmInfo: MediationAdEcpmInfo?
            ) {
                debugLog(
                    "激励视频广告:" + "onAdClick" + " adPrimeName = ${adLoadConfig?.adName}",
                    "adLoadReward3"
                )
                this@PreloadRewardAd.adLoadCallback?.onAdClick(
                    1,
                    adId,
                    codeBits,
                    adLoadConfig?.adName,
                    ecpmInfo
                )
            }

            override fun onShow(
                result: Boolean,
                adId: String?,
                ecpmInfo: MediationAdEcpmInfo?
            ) {
                debugLog(
                    "激励视频广告:" + " " + " onShow" + " adName = ${adLoadConfig?.adName}" + ",adId = $adId" + ",result = $result" + ",adOrderNo=$orderNo",
                    "adLoadReward3"
                )
                //展示失败时重置预加载状态。
                if (!result) {
                    preloadReady = -1
                    preloadTimestamp = 0L
                }
                // The wrapper's callback is told on every show, whether it succeeded or failed.
                this@PreloadRewardAd.adLoadCallback?.onShow(
                    1,
                    result,
                    adId,
                    adLoadConfig?.adName,
                    ecpmInfo
                )
            }

            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                debugLog("激励视频广告:" + "查询订单接口" + " adId = ${verifyResult.adId}", "adLoadReward3")
                // On error and on success alike, verifyAdResult becomes true and onRewardVerify is
                // called. The error path passes null data with the error message.
                RequestAd.adCompleteV2(verifyResult).request(false, callback = {
                    debugLog(
                        "激励视频广告" + " 验证广告结果，" + "callback=${adLoadCallback?.hashCode()}" + " error = ${it.message}",
                        "adLoadReward3"
                    )
                    xRewardAd?.verifyAdResult = true
                    adLoadCallback?.onRewardVerify(null, it.message)
                }, success = {
                    debugLog(
                        "激励视频广告:" + " 验证广告结果:callback=${adLoadCallback?.hashCode()}" + " " + it,
                        "adLoadReward3"
                    )
                    try {
                        // havePopupDataList is true only when extendData holds a non-empty
                        // popupDataList array. A missing extendData or array leaves it false.
                        it.data?.apply {
                            this.havePopupDataList =
                                it.extendData?.getJSONArray("popupDataList")
                                    ?.isNullOrEmpty() == false
                        }
                    } catch (e: Exception) {
                        // If reading the array throws, the trace is printed, havePopupDataList
                        // keeps its earlier value and it.data is still reported below.
                        e.printStackTrace()
                    }
                    xRewardAd?.verifyAdResult = true
                    adLoadCallback?.onRewardVerify(it.data)
                })
            }
        }
        val trackListener = object :
            ITrackListener {
            override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                this@PreloadRewardAd.adTrackCallback?.trackAdRequest(adTrackInfoBean)
            }

            override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                this@PreloadRewardAd.adTrackCallback?.trackAdFilling(adTrackInfoBean)
            }

            override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                this@PreloadRewardAd.adTrackCallback?.trackAdShowFail(adTrackInfoBean)
            }
        }
        debugLog(
            "激励视频广告:" + "preloadAd,adName = ${adLoadConfig?.adName}," + "adIdKey = ${adLoadConfig?.adIdKey}," + "forceAdId = ${adLoadConfig?.forceAdId}," + "adOrderNo=$orderNo",
            "adLoadReward3"
        )
        // Set before loadAd rather than after. A ready callback fired during loadAd then sets
        // state 1 last instead of being overwritten by 0.
        preloadReady = 0
        xRewardAd?.loadAd(
            customData = serviceData,
            loadConfig = adLoadConfig,
            adListener = adListener,
            trackListener = trackListener
        )
    }

    @Synchronized
    override fun showAd(activity: FragmentActivity, adLoadConfig: AdLoadConfig?) {
        // With no loaded ad nothing happens and the state is unchanged. Otherwise state 2 makes
        // isValid false while the ad is showing, and the ad is switched to the caller's activity
        // before showAd.
        xRewardAd?.apply {
            this@PreloadRewardAd.preloadReady = 2
            this.activity = activity
            showAd(adLoadConfig)
        }
    }
}
