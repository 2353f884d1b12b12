/*
 * Loads one interstitial video ad through the openadsdk mediation SDK, then shows it, holds it for
 * a later showAd call, or signals that a preload is ready. loadAd resolves the slot id, sends the
 * request, retries on error up to a configured count, and on the cached callback stores the ad,
 * attaches its interaction listener and reports tracking and upload data. showAd plays the ad only
 * when the mediation manager reports it ready. The interaction listener then reports the show to
 * XAdManager, can start the next preload, and puts an optional floating view in a PopupWindow
 * until the ad closes. Config, listeners, timestamps and the popup are mutable fields shared by
 * these paths, and destroy releases the ad and drops the listeners.
 */
package com.zalrotia.xadv4

import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IInsertAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.AdDataUploadManager
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.utils.ViewUtil
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.isNull
import com.xy.xframework.extensions.simpleName
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 预加载，加载，展示插屏广告
 * 每一个实例对应一种广告的加载展示
 */
class XInsertAd(var activity: FragmentActivity) {

    /**
     * Set only in onFullScreenVideoCached(ad) and cleared in destroy; while it is null, isReady is
     * false and showAd cannot play anything.
     */
    var adData: TTFullScreenVideoAd? = null
    var adLoadListener: IInsertAdLoadListener? = null
    var adTrackListener: ITrackListener? = null
    /**
     * Resolved again on every loadAd call, retries included, so it always names the slot of the
     * latest request.
     */
    var adId: String? = null
    var adLoadConfig: AdLoadConfig? = null
    /** 广告订单号 */
    var adOrderNo: String? = null
    /**
     * Changes three paths: the slot is built with PRELOAD, a cached ad fires preloadReadyCallback
     * instead of onLoad or showAd, and a shown ad asks PreloadAdManager to preload the next one.
     */
    var preloadMode = false // 开启预加载
    var preloadReadyCallback: (() -> Unit)? = null //预加载完毕
    /**
     * Read only outside preload mode: the listener still gets onLoad, but showAd is skipped, so
     * the caller must call showAd later.
     */
    var onlyLoad: Boolean = false // 只加载广告，不展示，默认false
    /**
     * Reset at the start of every attempt, so the final failure log measures only the last retry
     * and not the whole chain.
     */
    private var startLoadTime: Long = 0
    /**
     * Written by showAd and read in onAdShow to log how long the SDK took to display the ad.
     */
    private var startShowTime: Long = 0
    /**
     * True unless adIdKey is exactly "insertHalfScreenAd", so a null config counts as full screen;
     * it decides adType 3 (full) or 2 (half) in tracking.
     */
    var isFullScreenAd = false
    /**
     * Holds the floating view shown next to the ad; created in showCustomView and dismissed and
     * cleared in onAdClose.
     */
    var popWindow: PopupWindow? = null

    /**
     * Returns false when there is no ad or no mediation manager, so callers can test it before and
     * after destroy.
     */
    fun isReady(): Boolean {
        return adData?.mediationManager?.isReady ?: false
    }

    /**
     * 加载广告
     */
    @Synchronized
    fun loadAd(
        loadConfig: AdLoadConfig? = null,
        adListener: IInsertAdLoadListener? = null,
        trackListener: ITrackListener? = null,
        tryLoadCount: Int = 0,
    ) {
        // Slot id order: forceAdId first, then the adIdsConfigJson entry for adIdKey (or the
        // default insertAd id when there is no key), then insertAd again if the key lookup gave
        // nothing.
        this.adId = loadConfig?.forceAdId
        if (this.adId.isNull()) {
            adId = if (loadConfig?.adIdKey.isNull()) XAdDataStoreManager.adIdsConfig.insertAd else {
                XAdDataStoreManager.adIdsConfigJson.getString(loadConfig?.adIdKey)
            }
        }
        if (adId.isNull()) {
            adId = XAdDataStoreManager.adIdsConfig.insertAd
        }
        if (adId.isNull()) {
            debugLog(
                "插屏广告:加载失败,广告位ID is null" +
                        ",adName = ${loadConfig?.adName}" +
                        ", adIdKey=${adLoadConfig?.adIdKey}" + ",",
                "adLoadInsert1"
            )
            // This early failure goes to the listener passed in. The stored listeners and config
            // are not replaced, so they still hold values from any earlier call.
            adListener?.onShow(false)
            return
        }
        // Any key other than the half-screen one, including none, is treated as full screen.
        isFullScreenAd = loadConfig?.adIdKey != "insertHalfScreenAd"
        adLoadConfig = loadConfig
        adLoadListener = adListener
        adTrackListener = trackListener
        // Stamped after the id check, so a call that fails for lack of an id records no start
        // time.
        startLoadTime = System.currentTimeMillis()
        debugLog(
            "插屏广告:开始加载时间," +
                    " mAdId= $adId" +
                    ",showAdNum = ${loadConfig?.showAdNum}" +
                    ",adName = ${loadConfig?.adName}" +
                    ", adIdKey=${loadConfig?.adIdKey}" +
                    ",isFullScreenAd=$isFullScreenAd" +
                    ", onlyLoad = $onlyLoad" +
                    ",tryLoadCount=$tryLoadCount" +
                    ", maxRetryLoad=${XAdManager.adConfig?.maxRetryLoadInsert}",
            "adLoadInsert1"
        )

        // The second setAdLoadType call sets the final load type from preloadMode. The mediation
        // slot asks for the video to start muted.
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setAdLoadType(TTAdLoadType.LOAD) // 加载动作
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
            .setAdLoadType(if (preloadMode) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD) // 预加载
            .build()
        // A new native loader is created on every attempt, so each retry is a separate request
        // bound to the stored activity.
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                // Called once for every failed attempt; the retry decision below uses the
                // tryLoadCount captured by this attempt's closure.
                override fun onError(code: Int, message: String?) {
                    debugLog(
                        "插屏广告:广告加载失败 : adId = " + adId +
                                ",adName = ${adLoadConfig?.adName}" +
                                ", adIdKey=${adLoadConfig?.adIdKey}" + "," +
                                "isFullScreenAd=$isFullScreenAd," +
                                "  重试次数 = $tryLoadCount" +
                                ", code = " + code + ",message = " + message,
                        "adLoadInsert1"
                    )
                    // Each failed attempt is tracked with adStatus "0". A load that fails twice
                    // and then succeeds reports two failures and one success.
                    adTrackListener?.let {
                        val adTrackInfoBean = AdTrackInfoBean()
                        adTrackInfoBean.advertisingSpace = adId
                        adTrackInfoBean.advertisingName = adLoadConfig?.adName
                        adTrackInfoBean.advertisingType = "插屏广告"
                        adTrackInfoBean.adStatus = "0"
                        adTrackInfoBean.failCode = code.toString()
                        adTrackInfoBean.failReason = message
                        it.trackAdRequest(adTrackInfoBean)
                    }
                    // A failed load retries up to maxRetryLoadInsert times before onShow(false).
                    if (tryLoadCount < (XAdManager.adConfig?.maxRetryLoadInsert ?: 0)) {
                        // Example: with maxRetryLoadInsert = 2, attempts run with counts 0, 1 and
                        // 2. Only a failure at count 2 reaches onShow(false). A null config gives
                        // 0, so no retry is made. The retry reuses the stored config and the
                        // original listeners.
                        loadAd(adLoadConfig, adListener, trackListener, tryLoadCount + 1)
                    } else {
                        debugLog(
                            "插屏广告:广告加载失败 " + (System.currentTimeMillis() - startLoadTime) + " MS" +
                                    ": adId = " + adId +
                                    ",adName = " + "${adLoadConfig?.adName}" +
                                    ",  adIdKey" + "=${adLoadConfig?.adIdKey ?: "null"}" +
                                    ",isFullScreenAd=$isFullScreenAd," +
                                    " 重试次数 = $tryLoadCount" +
                                    ", code = " + code + ",message = " + message,
                            "adLoadInsert1"
                        )
                        // Reports the final failure through the stored listener, which this
                        // chain's first call set to adListener.
                        adLoadListener?.onShow(false)
                    }

                }

                // The ad is handled only in onFullScreenVideoCached(ad). This callback
                // and the deprecated no-argument one leave adData unset.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}

                @Deprecated("Deprecated in Java")
                override fun onFullScreenVideoCached() {}

                // 新版加载回调
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    debugLog(
                        "插屏广告:加载成功, " + (System.currentTimeMillis() - startLoadTime) + " MS" +
                                ",广告位ID = $adId" +
                                ", adName = ${adLoadConfig?.adName}" +
                                ", adIdKey=${adLoadConfig?.adIdKey}" + "," +
                                "isFullScreenAd=$isFullScreenAd," +
                                " 重试次数 = $tryLoadCount",
                        "adLoadInsert1"
                    )
                    // The newest cached ad replaces the reference, and isReady and showAd work on
                    // this one.
                    adData = ad
                    // Must come after adData is set, because setListener attaches the interaction
                    // callbacks to the current adData.
                    setListener()
                    adTrackListener?.let {
                        val adTrackInfoBean = AdTrackInfoBean()
                        // bestEcpm is read here at load time. The show callbacks later read
                        // showEcpm, which can report a different network or price.
                        val ecpm = adData?.mediationManager?.bestEcpm
                        adTrackInfoBean.advertisingSpace = adId
                        adTrackInfoBean.advertisingName = adLoadConfig?.adName
                        adTrackInfoBean.advertisingType = "插屏广告"
                        adTrackInfoBean.advertisingPlatformName = ecpm?.sdkName
                        adTrackInfoBean.advertisingPlatform = ecpm?.sdkName
                        // 3 marks a full-screen insert and 2 a half-screen one; the same mapping
                        // is repeated in showAd.
                        adTrackInfoBean.adType = if (isFullScreenAd) 3 else 2
                        adTrackInfoBean.codeBits = ecpm?.slotId
                        adTrackInfoBean.adStatus = "1"
                        adTrackInfoBean.adEcpmInfo = ecpm
                        it.trackAdRequest(adTrackInfoBean)
                    }

                    // In preload mode the ad waits in adData: no onLoad and no showAd here, only
                    // the ready callback. A later showAd call plays it.
                    if (preloadMode) {
                        debugLog("插屏广告: 预加载广告成功" +
                                ",广告ID = $adId" +
                                ",adName = ${adLoadConfig?.adName}" +
                                ", adIdKey=${adLoadConfig?.adIdKey}" + "," +
                                "isFullScreenAd=$isFullScreenAd," +
                                " 重试次数 = $tryLoadCount",
                            "adLoadInsert1")
                        preloadReadyCallback?.invoke()
                    } else {
                        adLoadListener?.let {
                            val ecpm = adData?.mediationManager?.bestEcpm
                            val adInfoCallback = AdInfoCallback()
                            adInfoCallback.adId = adId
                            adInfoCallback.adCodeId = ecpm?.slotId
                            adInfoCallback.adSpaceType = "插屏广告"
                            // The eCPM arrives as a string. A value such as "12.5" becomes 12.5f,
                            // and a non-numeric or missing value becomes null.
                            adInfoCallback.estimatePrice = ecpm?.ecpm?.toFloatOrNull()
                            it.onLoad(adInfoCallback)
                        }
                        if (onlyLoad) {
                            debugLog(
                                "插屏广告:仅加载不展示" +
                                        "," + "广告位ID = $adId," +
                                        "adName = ${adLoadConfig?.adName}" +
                                        ", adIdKey=${adLoadConfig?.adIdKey}" + "," +
                                        "isFullScreenAd=$isFullScreenAd," +
                                        " 重试次数 = $tryLoadCount",
                                "adLoadInsert1"
                            )
                        } else {
                            // Called with no argument, so the config stored by loadAd stays in
                            // force.
                            showAd()
                        }
                    }
                    // Runs on every successful load, whichever branch ran above, so each cached ad
                    // is uploaded once with scene "load".
                    val ecpm = adData?.mediationManager?.bestEcpm

                    AdDataUploadManager.uploadAdOriginData(AdDataUploadBean().apply {
                        adOriginData = adData
                        adId = this@XInsertAd.adId
                        adCodeId = ecpm?.slotId
                        adPrice = ecpm?.ecpm?.toFloatOrNull()
                        adType = "insertFullScreenAd"
                        adSceneType = "load"
                        adnType = ecpm?.sdkName
                        orderNo = adOrderNo
                    })
                }
            }
        )
    }

    /**
     * 开始展示广告
     */
    @Synchronized
    fun showAd(
        loadConfig: AdLoadConfig? = null,
    ) {
        // A null argument keeps the config from loadAd. A non-null one also changes what later
        // show, click and close callbacks log and report.
        if (loadConfig != null) {
            adLoadConfig = loadConfig
        }

        // Filling is tracked with status "1" on every showAd call, before readiness is checked, so
        // a show that fails below is still counted as filled.
        adTrackListener?.let {
            val ecpm = adData?.mediationManager?.bestEcpm
            val adTrackInfoBean = AdTrackInfoBean()
            adTrackInfoBean.advertisingSpace = adId
            adTrackInfoBean.advertisingName = adLoadConfig?.adName
            adTrackInfoBean.advertisingType = "插屏广告"
            adTrackInfoBean.advertisingPlatformName = ecpm?.sdkName
            adTrackInfoBean.advertisingPlatform = ecpm?.sdkName
            adTrackInfoBean.adType = if (isFullScreenAd) 3 else 2
            adTrackInfoBean.codeBits = ecpm?.slotId
            adTrackInfoBean.adStatus = "1"
            adTrackInfoBean.adEcpmInfo = ecpm
            adTrackInfoBean.failReason = ecpm?.errorMsg

            it.trackAdFilling(adTrackInfoBean)
        }

        // Stamped before the readiness check; onAdShow subtracts it to get the display delay.
        startShowTime = System.currentTimeMillis()

        debugLog(
            "插屏广告:开始展示时间," +
                    " mAdId= $adId" +
                    ",adName = ${adLoadConfig?.adName}" +
                    ",isReady=${isReady()}" +
                    ", isFullScreenAd=$isFullScreenAd" +
                    ",adIdKey = ${adLoadConfig?.adIdKey}",
            "adLoadInsert1"
        )
        // Plays only when the mediation manager reports ready. Otherwise only the track listener
        // hears of it, through trackAdShowFail with code "100"; adLoadListener receives no onShow
        // call from this branch.
        if (isReady()) {
            adData?.showFullScreenVideoAd(activity)
        } else {
            adTrackListener?.let {
                val ecpm = adData?.mediationManager?.bestEcpm
                val adTrackInfoBean = AdTrackInfoBean()
                adTrackInfoBean.advertisingSpace = adId
                adTrackInfoBean.advertisingName = adLoadConfig?.adName
                adTrackInfoBean.advertisingType = "插屏广告"
                adTrackInfoBean.advertisingPlatformName = ecpm?.sdkName
                adTrackInfoBean.advertisingPlatform = ecpm?.sdkName
                adTrackInfoBean.adType = if (isFullScreenAd) 3 else 2
                adTrackInfoBean.codeBits = ecpm?.slotId
                adTrackInfoBean.adStatus = "0"
                adTrackInfoBean.adEcpmInfo = ecpm
                adTrackInfoBean.failCode = "100"
                adTrackInfoBean.failReason = "广告无效"

                adTrackListener?.trackAdShowFail(adTrackInfoBean)
            }
        }

    }

    /**
     * 销毁广告
     */
    fun destroy() {
        // The mediation manager is destroyed before the reference is dropped. With the callbacks
        // and listeners nulled, later SDK events find no listener to notify.
        adData?.mediationManager?.destroy()
        adData = null
        preloadReadyCallback = null
        adLoadListener = null
        adTrackListener = null
    }

    /**
     * The callbacks read the instance's fields when each event fires, not when they are attached,
     * so changes made after loading show up in what they report.
     */
    private fun setListener() {
        adData?.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                // The floating view goes up first, so it appears together with the ad.
                showCustomView()
                val showCost = System.currentTimeMillis() - startShowTime
                debugLog(
                    "插屏广告:广告展示成功 $showCost MS" +
                            ", 广告ID = $adId" +
                            ",adName = ${adLoadConfig?.adName}" +
                            ", adIdKey=${adLoadConfig?.adIdKey}" +
                            ", isFullScreenAd=$isFullScreenAd" +
                            ", preloadMode = $preloadMode",
                    "adLoadInsert1"
                )
                // Uses showEcpm, the data for the ad actually shown, for reporting, upload and the
                // onShow arguments.
                val ecpm = adData?.mediationManager?.showEcpm
                // Half-screen and full-screen ads post the same info but differ in default key,
                // preload method and preload name.
                if (adLoadConfig?.adIdKey == "insertHalfScreenAd") {
                    val adIdKey = if (adLoadConfig?.adIdKey.isNull()) "insertHalfScreenAd"
                    else adLoadConfig?.adIdKey.toString()
                    // The trailing lambda, when XAdManager invokes it, starts another half-screen
                    // preload with the same key and track listener, but only for instances created
                    // in preload mode.
                    XAdManager.postAdInfoAndRequestNextAd(
                        adId = adId,
                        orderNo = adOrderNo,
                        bizAdType = adIdKey,
                        ecpmInfo = ecpm,
                        adExpParams = adLoadConfig?.adExpParams,
                    ) {
                        if (preloadMode) {
                            PreloadAdManager.preLoadHalfInsertAd(
                                activity = activity,
                                adName = "预加载-插半屏",
                                adIdKey = adIdKey,
                                trackListener = adTrackListener
                            )
                        }
                    }
                } else {
                    // Falls back to "insertAd" when the config has no key, and that key is then
                    // used for both the post and the next full-screen preload.
                    val adIdKey = if (adLoadConfig?.adIdKey.isNull()) "insertAd"
                    else adLoadConfig?.adIdKey.toString()
                    XAdManager.postAdInfoAndRequestNextAd(
                        adId = adId,
                        orderNo = adOrderNo,
                        bizAdType = adIdKey,
                        ecpmInfo = ecpm,
                        adExpParams = adLoadConfig?.adExpParams,
                    ) {
                        if (preloadMode) {
                            PreloadAdManager.preLoadFullScreenAd(
                                activity = activity,
                                adName = "预加载-插屏",
                                adIdKey = adIdKey,
                                trackListener = adTrackListener
                            )
                        }
                    }
                }

                // Scene "show" separates this upload from the load-time one; both half- and
                // full-screen ads use adType "insertFullScreenAd".
                val adDataUploadBean = AdDataUploadBean().apply {
                    adOriginData = adData
                    adId = this@XInsertAd.adId
                    adCodeId = ecpm?.slotId
                    adPrice = ecpm?.ecpm?.toFloatOrNull()
                    adType = "insertFullScreenAd"
                    adSceneType = "show"
                    adnType = ecpm?.sdkName
                    orderNo = adOrderNo
                }
                AdDataUploadManager.uploadAdOriginData(adDataUploadBean)
                // Success reaches the load listener only here, once the SDK confirms display,
                // along with the id and show-time eCPM.
                adLoadListener?.onShow(true, adId, ecpm)
            }

            override fun onAdVideoBarClick() {
                debugLog(
                    "插屏广告:点击广告 广告ID = $adId" +
                            ",adName = ${adLoadConfig?.adName}" +
                            ",isFullScreenAd=$isFullScreenAd," +
                            "adIdKey = ${adLoadConfig?.adIdKey}",
                    "adLoadInsert1"
                )
                // The click is reported with the shown network's slot id and eCPM.
                val ecpm = adData?.mediationManager?.showEcpm
                adLoadListener?.onAdClick(adId, ecpm?.slotId, ecpm)

            }

            override fun onAdClose() {
                // Dismissing here ties the floating view's lifetime to the ad; nulling it lets the
                // next show create a new popup.
                popWindow?.dismiss()
                popWindow = null
                debugLog(
                    "插屏广告:关闭广告 广告ID = $adId" +
                            ",adName = ${adLoadConfig?.adName}" +
                            ",isFullScreenAd=$isFullScreenAd," +
                            "adIdKey = ${adLoadConfig?.adIdKey}",
                    "adLoadInsert1"
                )
                // Tells the caller the ad is gone, after the popup has been dismissed.
                adLoadListener?.onAdClosed()
            }

            // Completion and skip need no handling; only show, click and close are reported.
            override fun onVideoComplete() {

            }

            override fun onSkippedVideo() {

            }
        })
    }


    // <editor-fold defaultstate="collapsed" desc="底部展示的悬浮">
    fun showCustomView() {
        // The foreground activity is used instead of the stored one, because the float must attach
        // to whatever window is on top while the ad plays.
        val topActivity = ActivityManager.getCurrentActivity()
        debugLog(
            "插屏广告: showCustomView 广告ID = $adId" +
                    ",adName = ${adLoadConfig?.adName}" +
                    ",isFullScreenAd=$isFullScreenAd," +
                    "adIdKey = ${adLoadConfig?.adIdKey}" +
                    ", floatView =${adLoadConfig?.floatView}" +
                    ", activity=${topActivity?.simpleName}",
            "adLoadInsert1"
        )
        // Without a configured floatView there is nothing to show, so the method ends after
        // logging.
        adLoadConfig?.floatView ?: return
        // The float is skipped when the top activity is an XBaseActivity; it is shown only over
        // other activities, such as the one hosting the ad.
        if(topActivity is XBaseActivity<*, *>){
            return
        }
        // PopupWindow work must run on the main thread, and SDK callbacks give no promise of that.
        topActivity?.runOnUiThread(Runnable {
            val decorView = topActivity.window.decorView
            if (decorView is ViewGroup) {
                // Uses the configured height in pixels, or 96dp converted to pixels when none is
                // set.
                val height = adLoadConfig?.floatViewHeight ?: 96.dpToPx()
                // A view that already has a parent cannot be placed in a new window, so it is
                // detached first; this also lets the same view be reused across shows.
                ViewUtil.removeFromParent(adLoadConfig?.floatView)
                // Full screen width, and false makes the popup non-focusable so key input stays
                // with the ad.
                popWindow =
                    PopupWindow(
                        adLoadConfig?.floatView,
                        DeviceInfo.screenWidth.toInt(),
                        height,
                        false
                    )
                // Touches outside the float do not dismiss it; only onAdClose removes it.
                popWindow!!.isOutsideTouchable = false
                // floatViewGravity 为 2 时在顶部展示
                if (adLoadConfig?.floatViewGravity == 2) {
                    popWindow!!.showAtLocation(decorView, Gravity.TOP, 0, 0)
                } else {
                    // Any gravity value other than 2, including null, puts the float at the
                    // bottom.
                    popWindow!!.showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
                }
                debugLog(
                    "插屏广告: showCustomView showAtLocation 广告ID = $adId" +
                            ",adName = ${adLoadConfig?.adName}" +
                            ",isFullScreenAd=$isFullScreenAd," +
                            "adIdKey = ${adLoadConfig?.adIdKey}",
                    "adLoadInsert1"
                )
            }
        })
    }


    // </editor-fold>
}
