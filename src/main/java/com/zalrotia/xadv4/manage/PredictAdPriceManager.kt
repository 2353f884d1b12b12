/*
 * Estimates the current user's value by loading one ad of a configured type and reporting its
 * estimated price to a server. The public predictAdPrice reads the stored ad config and checks its
 * flag, space code and type. It then hands off to requestAdPrice, which switches to the main
 * thread and routes by type string to one of the per-format loaders. Each loader forces the
 * configured space code, loads the ad and turns the onLoad data into a PredictAdPriceResult. On a
 * true result the price is encoded into a request map and sent, and either server outcome clears
 * the stored flag, so no further report runs until the flag is "1" again.
 */
package com.zalrotia.xadv4.manage

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.XBanner
import com.zalrotia.xadv4.XFeedAd
import com.zalrotia.xadv4.XInsertAd
import com.zalrotia.xadv4.XRewardAd
import com.zalrotia.xadv4.XSplashAd
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.PredictAdPriceResult
import com.zalrotia.xadv4.iloadad.IBannerAdLoadListener
import com.zalrotia.xadv4.iloadad.IFeedAdLoadListener
import com.zalrotia.xadv4.iloadad.IInsertAdLoadListener
import com.zalrotia.xadv4.iloadad.IRewardAdLoadListener
import com.zalrotia.xadv4.iloadad.ISplashAdLoadListener
import com.zalrotia.xadv4.net.RequestAd
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import com.xy.xframework.extensions.getScreenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *  预估广告价值
 */
object PredictAdPriceManager {

     /**
      * 请求广告
      */
    private fun requestAdPrice(activity: FragmentActivity, adSpaceCode: String, adType: String, callback: ((PredictAdPriceResult) -> Unit)? = null) {
        // Launching on Dispatchers.Main lets callers on any thread start a load; this function
        // returns before loading begins, and the outcome only arrives through callback.
        GlobalScope.launch(Dispatchers.Main) {
            // Type strings must match exactly; "insertAd" and "insertFullScreenAd" share one
            // loader and differ only by the adIdKey passed on, while any other string yields
            // result = false with errorCode 100.
            when(adType) {
                "splashAd" -> { requestSplashAd(activity, adSpaceCode, callback) }
                "insertAd" -> { requestInsertAd(activity, adSpaceCode, "insertAd", callback) }
                "rewardVideoAd" -> { requestRewardVideoAd(activity, adSpaceCode, callback) }
                "feedAd" -> { requestFeedAd(activity, adSpaceCode, callback) }
                "bannerAd" -> { requestBannerAd(activity, adSpaceCode, callback) }
                "insertFullScreenAd" -> { requestInsertAd(activity, adSpaceCode, "insertFullScreenAd", callback) }
                else -> { callback?.invoke(PredictAdPriceResult().apply { this.result = false; this.errorCode = 100; this.errorMsg = "adType = ${adType},不支持该类型" }) }
            }
        }
    }

    /**
     * 请求Banner广告
     */
    fun requestBannerAd(activity: FragmentActivity, adSpaceCode: String, callback: ((PredictAdPriceResult) -> Unit)?) {
        val ad = XBanner(activity)
        val adConfig = AdLoadConfig()
        adConfig.adName = "预估价值-Banner广告"
        // forceAdId pins the load to the space code taken from the config, the same pattern every
        // loader here follows.
        adConfig.forceAdId = adSpaceCode
        adConfig.widthDp = activity.getScreenWidth()
        adConfig.heightDp = 150
        ad.loadAd(adConfig, object : IBannerAdLoadListener {
            // Only onLoad is overridden, so the callback fires only when the load reports through
            // it; fields are copied with safe calls, so a null adInfo gives a result with null ids
            // and price.
            override fun onLoad(adInfo: AdInfoCallback?) {
                callback?.invoke(PredictAdPriceResult().apply {
                    this.adId = adInfo?.adId
                    this.adCodeId = adInfo?.adCodeId
                    this.estimatePrice = adInfo?.estimatePrice
                })
            }
        }, null, 2)
    }

    /**
     * 请求信息流广告
     */
    fun requestFeedAd(activity: FragmentActivity, adSpaceCode: String, callback: ((PredictAdPriceResult) -> Unit)?) {
        val ad = XFeedAd(activity)
        val adConfig = AdLoadConfig()
        adConfig.adName = "预估价值-信息流广告"
        adConfig.forceAdId = adSpaceCode
        adConfig.widthDp = activity.getScreenWidth()
        adConfig.heightDp = 150
        ad.loadAd(adConfig, object : IFeedAdLoadListener {
            override fun onLoad(adInfo: AdInfoCallback?) {
                callback?.invoke(PredictAdPriceResult().apply {
                    this.adId = adInfo?.adId
                    this.adCodeId = adInfo?.adCodeId
                    this.estimatePrice = adInfo?.estimatePrice
                })
            }
        })
    }

    /**
     * 请求插屏广告
     */
    fun requestInsertAd(activity: FragmentActivity, adSpaceCode: String, adIdKey: String, callback: ((PredictAdPriceResult) -> Unit)?) {
        val ad = XInsertAd(activity)
        ad.onlyLoad = true
        // Every call asks XAdManager for a new order number before loading.
        ad.adOrderNo = XAdManager.createOrderNo()
        val adConfig = AdLoadConfig()
        adConfig.adName = "预估价值-插屏广告"
        adConfig.forceAdId = adSpaceCode
        // adIdKey receives the type string from requestAdPrice, which is how this shared loader
        // tells plain and full-screen inserts apart.
        adConfig.adIdKey = adIdKey
        ad.loadAd(adConfig, object : IInsertAdLoadListener {
            override fun onLoad(adInfo: AdInfoCallback?) {
                callback?.invoke(PredictAdPriceResult().apply {
                    this.adId = adInfo?.adId
                    this.adCodeId = adInfo?.adCodeId
                    this.estimatePrice = adInfo?.estimatePrice
                })
            }
        })
    }

    /**
     * 请求激励视频
     */
    fun requestRewardVideoAd(activity: FragmentActivity, adSpaceCode: String, callback: ((PredictAdPriceResult) -> Unit)?) {
        val userId = XAdManager.getUserId()
        val ad = XRewardAd(activity)
        ad.onlyLoad = true
        ad.userId = userId
        // The reward loader gets its order number inside the service data built by XAdManager
        // rather than through adOrderNo, and it also carries the current user id.
        val serviceData = XAdManager.getServiceData(null, XAdManager.createOrderNo())
        val adConfig = AdLoadConfig()
        adConfig.adName = "预估价值-激励视频广告"
        adConfig.forceAdId = adSpaceCode
        ad.loadAd(serviceData, adConfig, object : IRewardAdLoadListener {
            override fun onLoad(adInfo: AdInfoCallback?) {
                callback?.invoke(PredictAdPriceResult().apply {
                    this.adId = adInfo?.adId
                    this.adCodeId = adInfo?.adCodeId
                    this.estimatePrice = adInfo?.estimatePrice
                })
            }
        })

    }

    /**
     * 请求开屏广告
     */
    fun requestSplashAd(activity: FragmentActivity, adSpaceCode: String, callback: ((PredictAdPriceResult) -> Unit)?) {
        val ad = XSplashAd(activity)
        ad.onlyLoad = true
        ad.adOrderNo = XAdManager.createOrderNo()
        debugLog("开屏广告:预估价值-开屏广告,adOrderNo=${ad.adOrderNo}", "adLoadSplash4")
        val adConfig = AdLoadConfig()
        adConfig.adName = "预估价值-开屏广告"
        adConfig.forceAdId = adSpaceCode
        ad.loadAd(adConfig, object : ISplashAdLoadListener {
            override fun onLoad(adInfo: AdInfoCallback?) {
                callback?.invoke(PredictAdPriceResult().apply {
                    this.adId = adInfo?.adId
                    this.adCodeId = adInfo?.adCodeId
                    this.estimatePrice = adInfo?.estimatePrice
                })
            }
        })
    }

    /**
     * 预估用户价值
     */
    fun predictAdPrice(activity: FragmentActivity, callback: ((success: Boolean, code: Int?, msg: String?) -> Unit)? = null) {
        val adConfigData = XAdDataStoreManager.adInitConfig.adConfigData
        // Any value other than "1", including a missing config, stops here with code 100. Both
        // branches of the server report set the flag to "0", so this check keeps the report from
        // repeating.
        if (adConfigData?.userEcpmTagLoadFlag != "1") {
            debugLog("预估用户价值失败：userEcpmTagLoadFlag != 1", "adLoad")
            callback?.invoke(false, 100, "userEcpmTagLoadFlag != 1")
            return
        }
        // The flag check above already proved adConfigData non-null, so it is used here without a
        // safe call.
        val adSpaceCode = adConfigData.userEcpmAdData?.adSpaceCode
        if (adSpaceCode.isNullOrEmpty()) {
            debugLog("预估用户价值失败：adSpaceCode is null", "adLoad")
            callback?.invoke(false, 100, "adSpaceCode is null")
            return
        }
        val adType = adConfigData.userEcpmAdData?.adType
        if (adType.isNullOrEmpty()) {
            debugLog("预估用户价值失败：adType is null", "adLoad")
            callback?.invoke(false, 100, "adType is null")
            return
        }
        debugLog("开始预估用户价值", "adLoad")
        // startTime only feeds the elapsed-time log on the success path.
        val startTime = System.currentTimeMillis()
        requestAdPrice(activity, adSpaceCode, adType) {
            if (it.result) {
                val map = hashMapOf<String, String?>()
                map["adSpaceCode"] = it.adId
                map["adNetworkCode"] = it.adSpaceType
                map["adBitsCode"] = it.adCodeId
                // Price and send time are joined by "@". An estimatePrice of 3.2 sent at
                // millisecond time t gives "3.2@t", and a null price gives "null@t" because string
                // templates print null.
                val price = "${it.estimatePrice}@${System.currentTimeMillis()}"
                // Base64.DEFAULT wraps lines and ends with a newline, so the encoded value sent
                // under adBitsPDrc carries that trailing line break.
                map["adBitsPDrc"] = Base64.encodeToString(price.toByteArray(), Base64.DEFAULT)
                // In test configuration the unencoded price string is sent as well, under
                // testPrice.
                if (XBaseConfig.isTest) {
                    map["testPrice"] = price
                }
                debugLog("预估用户价值成功：price ${price} ，耗时:${System.currentTimeMillis() - startTime}", "adLoad")
                // The caller's callback runs before requestAdIds(true), and the ids are requested
                // again whether the server report succeeded or failed.
                predictAdPrice(map) { success, code, msg ->
                    callback?.invoke(success, code, msg)
                    XAdManager.requestAdIds(true)
                }
            } else {
                // A false result, such as the unsupported-type case, reaches the caller with its
                // own error code and message, and nothing is sent.
                debugLog("预估用户价值失败：code = ${it.errorCode}, msg = ${it.errorMsg}", "adLoad")
                callback?.invoke(false, it.errorCode, it.errorMsg)
            }
        }
    }

    /**
     * 预估用户价值
     */
    private fun predictAdPrice(map: HashMap<String, String?>, callback: ((success: Boolean, code: Int?, msg: String?) -> Unit)? = null) {
        // With needToast = false, failures show no toast. The error and success branches both set
        // userEcpmTagLoadFlag to "0" and assign adInitConfig back to itself, so its setter runs
        // with the cleared flag. On error the callback gets the server code and message; on
        // success it gets true with nulls.
        RequestAd.predictAdPrice(map).request(needToast = false, error = {
            debugLog("预估广告价值失败，${it.message}", "adLoad")
            // 上报失败，删除ecpm价值标识，恢复为正常流程
            XAdDataStoreManager.adInitConfig = XAdDataStoreManager.adInitConfig.apply { adConfigData?.userEcpmTagLoadFlag = "0" }
            callback?.invoke(false, it.code, it.message)
        }, success = {
            debugLog("上报用户价值成功", "adLoad")
            XAdDataStoreManager.adInitConfig = XAdDataStoreManager.adInitConfig.apply { adConfigData?.userEcpmTagLoadFlag = "0" }
            callback?.invoke(true, null, null)
        })
    }

}
