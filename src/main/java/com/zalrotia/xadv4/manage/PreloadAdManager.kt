/*
 * Keeps at most one preloaded ad per slot (feed, full-screen insert, half-screen insert, reward
 * video, splash) in singleton fields, so later display code can take it from here. Each preload
 * call reads that slot's configured ad id from XAdDataStoreManager. It returns early when no id is
 * configured or the held entry reports isValid. Otherwise it builds the matching preload object,
 * wraps it with a new order number in a PreLoadAd, stores it, and then starts the request. The
 * matching clear call destroys the held entry and nulls the field, so the next preload call builds
 * a fresh one.
 */
package com.zalrotia.xadv4.manage

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.preload.PreLoadAd
import com.zalrotia.xadv4.preload.PreloadFeedAd
import com.zalrotia.xadv4.preload.PreloadInsertAd
import com.zalrotia.xadv4.preload.PreloadRewardAd
import com.zalrotia.xadv4.preload.PreloadSplashAd
import com.xy.common.ext.debugLog

/**
 * 预加载广告
 */
object PreloadAdManager {

    /**
     * Each field is the current entry for its slot, and null means nothing is held. These are
     * plain vars, read and written here without any locking.
     */
    var preLoadRewardAd: PreLoadAd? = null
    var preLoadFullScreenAd: PreLoadAd? = null
    var preLoadFeedAd: PreLoadAd? = null
    var preLoadSplashAd: PreLoadAd? = null
    var preLoadHalfInsertAd: PreLoadAd? = null

    /**
     * heightDp defaults to 0; both sizes are passed unchanged into the AdLoadConfig of the
     * request.
     */
    fun preLoadFeedAd(
        activity: FragmentActivity,
        adName: String?,
        widthDp: Int,
        heightDp: Int = 0,
        trackListener: ITrackListener?
    ) {
        //1.预加载广告
        val preloadAdId = XAdDataStoreManager.adIdsConfig.feedAd
        debugLog(
            "信息流广告: preLoadFeedAd,  preloadAdId = $preloadAdId, isValid=${preLoadFeedAd?.isValid()}",
            "adLoadFeed4"
        )
        // A missing or blank configured id ends the call without touching the entry already held.
        if (preloadAdId.isNullOrBlank()) {
            return
        }
        // Only an entry that reports valid blocks a reload; a null or invalid entry is replaced
        // below.
        if (preLoadFeedAd?.isValid() == true) {
            return
        }
        // This local shadows the field of the same name, which is why the assignment below
        // qualifies the field with this@PreloadAdManager.
        val preLoadFeedAd = PreloadFeedAd(activity)
        //创建唯一的订单号
        val orderNoData = XAdManager.createOrderNo()
        // The wrapper is stored before preloadAd runs, so the field already holds this entry and
        // its order number when the request starts.
        this@PreloadAdManager.preLoadFeedAd = PreLoadAd().apply {
            preloadAd = preLoadFeedAd
            orderNo = orderNoData
        }
        preLoadFeedAd.apply {
            adTrackCallback = trackListener
            //4.预加载广告(在这里发起广告请求的)
            debugLog(
                "信息流广告: preLoadFeedAd adName=$adName, orderNoData=$orderNoData",
                "adLoadFeed4"
            )
            // For this slot, the plain order number is what identifies the request.
            preloadAd(orderNoData, AdLoadConfig().apply {
                this.adName = adName
                this.widthDp = widthDp
                this.heightDp = heightDp
            })
        }
    }

    /**
     * @param adIdKey 指定预缓存的广告位
     */
    fun preLoadFullScreenAd(
        activity: FragmentActivity,
        adName: String?,
        adIdKey: String?,
        trackListener: ITrackListener? = null
    ) {
        //1.预加载广告
        val preloadAdId = XAdDataStoreManager.adIdsConfig.insertAd
        debugLog(
            "插全屏广告: preLoadFullScreenAd preloadAdId = $preloadAdId, isValid=${preLoadFullScreenAd?.isValid()}",
            "adLoadInsert3"
        )
        if (preloadAdId.isNullOrBlank()) {
            return
        }
        if (preLoadFullScreenAd?.isValid() == true) {
            return
        }
        // The full-screen and half-screen slots both use PreloadInsertAd, but they check different
        // configured ids (insertAd here, insertHalfScreenAd in the half-screen call) and live in
        // separate fields.
        val preLoadFullScreenAd = PreloadInsertAd(activity)
        //创建唯一的订单号
        val orderNoData = XAdManager.createOrderNo()
        this@PreloadAdManager.preLoadFullScreenAd = PreLoadAd().apply {
            preloadAd = preLoadFullScreenAd
            orderNo = orderNoData
        }
        preLoadFullScreenAd.apply {
            adTrackCallback = trackListener
            //4.预加载广告(在这里发起广告请求的)
            debugLog(
                "插全屏广告: preLoadFullScreenAd adName=$adName, orderNoData=$orderNoData",
                "adLoadInsert4"
            )
            // adIdKey is only forwarded in the config; the early-return check above looks at
            // insertAd alone.
            preloadAd(orderNoData, AdLoadConfig().apply {
                this.adIdKey = adIdKey
                this.adName = adName
            })
        }
    }

    /**
     * @param adIdKey 指定预缓存的广告位
     */
    fun preLoadHalfInsertAd(
        activity: FragmentActivity,
        adName: String?,
        adIdKey: String?,
        trackListener: ITrackListener? = null
    ) {
        //1.预加载广告
        val preloadAdId = XAdDataStoreManager.adIdsConfig.insertHalfScreenAd
        debugLog(
            "半插屏广告: preLoadHalfInsertAd, insertHalfScreenAd preloadAdId = $preloadAdId, isValid=${preLoadHalfInsertAd?.isValid()}",
            "adLoadInsert4"
        )
        if (preloadAdId.isNullOrBlank()) {
            return
        }
        if (preLoadHalfInsertAd?.isValid() == true) {
            return
        }
        val preLoadHalfInsertAd = PreloadInsertAd(activity)
        //创建唯一的订单号
        val orderNoData = XAdManager.createOrderNo()
        this@PreloadAdManager.preLoadHalfInsertAd = PreLoadAd().apply {
            preloadAd = preLoadHalfInsertAd
            orderNo = orderNoData
        }
        preLoadHalfInsertAd.apply {
            adTrackCallback = trackListener
            //4.预加载广告(在这里发起广告请求的)
            debugLog(
                "半插屏广告: preLoadHalfInsertAd adName=$adName, orderNoData=$orderNoData",
                "adLoadInsert4"
            )
            // Same request shape as the full-screen insert: adIdKey and adName, with no size
            // values.
            preloadAd(orderNoData, AdLoadConfig().apply {
                this.adIdKey = adIdKey
                this.adName = adName
            })
        }
    }

    /**
     * 清除 预加载的插屏广告
     */
    fun clearPreLoadHalfInsertAd() {
        debugLog("半插屏广告: clearPreLoadHalfInsertAd", "adLoadInsert4")
        // destroy runs on the old wrapper before the field is cleared, so a later preload call
        // sees null and loads again.
        preLoadHalfInsertAd?.destroy()
        preLoadHalfInsertAd = null
    }

    /**
     * 预加载激励广告
     */
    fun preLoadRewardAd(
        activity: FragmentActivity,
        adName: String?,
        userId: String,
        trackListener: ITrackListener? = null
    ) {
        //1.预加载广告
        val preloadAdId = XAdDataStoreManager.adIdsConfig.rewardVideoAd
        debugLog(
            "激励视频广告: preLoadRewardAd preloadAdId = $preloadAdId, isValid=${preLoadRewardAd?.isValid()}",
            "adLoadReward4"
        )
        if (preloadAdId.isNullOrBlank()) {
            return
        }
        if (preLoadRewardAd?.isValid() == true) {
            return
        }
        // The reward object is the only preload object here built with the userId, which is also
        // copied into the config below.
        val preLoadRewardAd = PreloadRewardAd(activity, userId)
        //创建唯一的订单号
        val orderNoData = XAdManager.createOrderNo()
        // Unlike the other slots, the order number is turned into service data via getServiceData
        // with a null first argument. That value is both kept as extra and passed to preloadAd in
        // place of the raw order number.
        val serviceData = XAdManager.getServiceData(null, orderNoData)
        this@PreloadAdManager.preLoadRewardAd = PreLoadAd().apply {
            preloadAd = preLoadRewardAd
            extra = serviceData
            // The configured reward id is recorded on the wrapper as adPrimeId, next to the order
            // number.
            adPrimeId = XAdDataStoreManager.adIdsConfig.rewardVideoAd
            orderNo = orderNoData
        }
        debugLog(
            "激励视频广告: preLoadRewardAd adName=$adName, orderNoData=$orderNoData, serviceData=$serviceData",
            "adLoadReward4"
        )
        preLoadRewardAd.apply {
            adTrackCallback = trackListener
            //4.预加载广告(在这里发起广告请求的)
            preloadAd(serviceData, AdLoadConfig().apply {
                this.adName = adName
                this.userId = userId
            })
        }
    }

    /** 清除激励视频广告 */
    fun clearPreLoadRewardAd() {
        debugLog("激励视频广告: clearPreLoadRewardAd", "adLoadReward4")
        // Destroys the held reward entry, then nulls the field so the next preLoadRewardAd call
        // builds a new one.
        preLoadRewardAd?.destroy()
        preLoadRewardAd = null
    }

    /**
     * 指定广告位预加载开屏广告
     * @param activity Activity对象
     * @param adName    场景标识
     * @param forceAdId 强制广告位ID
     * @param trackListener 广告追踪监听器
     */
    fun preLoadSplashAd(
        activity: FragmentActivity,
        adName: String?,
        forceAdId: String? = null,
        trackListener: ITrackListener?
    ) {
        //1.预加载广告
        val preloadAdId = forceAdId ?: XAdDataStoreManager.adIdsConfig.splashAd
        debugLog(
            "开屏广告: preLoadSplashAd, insertHalfScreenAd preloadAdId = $preloadAdId, isValid=${preLoadSplashAd?.isValid()}",
            "adLoadSplash4"
        )
        // A non-null forceAdId takes priority over the configured splash id, so a blank forced id
        // also ends the call here, even when a splash id is configured.
        if (preloadAdId.isNullOrBlank()) {
            return
        }
        if (preLoadSplashAd?.isValid() == true) {
            return
        }
        val preLoadSplashAd = PreloadSplashAd(activity)
        //创建唯一的订单号
        val orderNoData = XAdManager.createOrderNo()
        this@PreloadAdManager.preLoadSplashAd = PreLoadAd().apply {
            preloadAd = preLoadSplashAd
            orderNo = orderNoData
        }
        preLoadSplashAd.apply {
            adTrackCallback = trackListener
            //4.预加载广告(在这里发起广告请求的)
            debugLog(
                "开屏广告: preLoadSplashAd adName=$adName, orderNoData=$orderNoData",
                "adLoadSplash4"
            )
            preloadAd(orderNoData, AdLoadConfig().apply {
                this.adName = adName
                // forceAdId is set on the config only when given, so a normal preload keeps the
                // default value of AdLoadConfig.
                if (forceAdId != null) {
                    this.forceAdId = forceAdId
                }
            })
        }
    }

    /**
     * 清除 预加载的开屏广告
     */
    fun clearPreLoadSplashAd() {
        debugLog("开屏广告: clearPreLoadSplashAd ", "adLoadSplash4")
        // Destroys the held splash entry and nulls the field; with nothing held, this only logs.
        preLoadSplashAd?.destroy()
        preLoadSplashAd = null
    }

    /**
     * 清除 预加载的插全屏广告
     */
    fun clearPreLoadFullScreenAd() {
        debugLog("插全屏广告: clearPreLoadFullScreenAd", "adLoadInsert4")
        // The full-screen field is cleared on its own; the half-screen entry is left untouched.
        preLoadFullScreenAd?.destroy()
        preLoadFullScreenAd = null
    }

    /**
     * 清除 预加载的信息流广告
     */
    fun clearPreLoadFeedAd() {
        debugLog("信息流广告: clearPreLoadFeedAd", "adLoadFeed4")
        // After the field is nulled, the next preLoadFeedAd call passes the validity check and
        // requests again.
        preLoadFeedAd?.destroy()
        preLoadFeedAd = null
    }
}
