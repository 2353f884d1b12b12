/*
 * Loads, renders and shows a full-screen splash ad through the ad SDK's mediation layer,
 * optionally leaving room for a caller-supplied floating view above or below it. loadAd sizes the
 * container, builds the slot and starts the SDK request. Its callbacks send tracking data, retry a
 * failed load by calling loadAd again with a higher count and, once rendering succeeds, either
 * signal a preload, stop, or call showAd. showAd displays the rendered view and starts a
 * three-second timer; the SDK's show callback and that timer both call showAdFinish, whose
 * splashAdShow flag lets only the first one through. destroy and the close callback reset the
 * shared flags and cancel the timer.
 */
package com.zalrotia.xadv4

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.ISplashAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.AdDataUploadManager
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 开屏广告
 */
class XSplashAd(var activity: FragmentActivity) {
    /**
     * Reset by every loadAd call, including retries, so durations logged in the callbacks count
     * only from the most recent attempt.
     */
    private var startLoadTime: Long = 0   //开始加载时间
    /**
     * Set by showAd and read by showAdFinish to log how long the ad took to appear.
     */
    private var startShowTime: Long = 0   //开始展示时间
    var adId: String? = null
    /**
     * Assigned in onSplashLoadSuccess; whether it can be shown is judged through its
     * mediationManager in isReady, not by a null check.
     */
    var adData: CSJSplashAd? = null
    var adView: FrameLayout? = null
    var adLoadListener: ISplashAdLoadListener? = null
    var adTrackListener: ITrackListener? = null
    var adOrderNo: String? = null
    /**
     * Computed by handleContainerView before the slot is built; used as the requested image size
     * and, in the floating-view layout, as the size of the ad area.
     */
    var adViewWidth = 0
    var adViewHeight = 0
    /**
     * Any value other than 2 is handled as the bottom case in both handleContainerView and
     * showCustomView.
     */
    var floatViewGravity = 1   //悬浮view的位置,1:底部(默认),2:头部
    /**
     * Pixel height reserved for the floating view; a configured 0 is replaced with 93.dpToPx().
     */
    var flowViewHeight = 0
    /**
     * When true, the request uses TTAdLoadType.PRELOAD, render success invokes
     * preloadReadyCallback instead of showing, and each finished show queues another preload
     * through PreloadAdManager.
     */
    var preloadMode = false      //预加载模式
    /**
     * Checked only when preloadMode is false; render success then neither shows the ad nor invokes
     * any ready callback.
     */
    var onlyLoad = false  //仅加载不展示
    var preloadReadyCallback: (() -> Unit)? = null
    var adLoadConfig: AdLoadConfig? = null
    /**
     * Set true on render success and also when retries run out, so it marks that the attempt has
     * ended. Cleared on close, destroy, render failure and at the start of each loadAd.
     */
    @Volatile
    var splashRenderFinish = false  //开屏广告是否加载完成,注意：是加载完成，不是加载成功
    /**
     * Read and set only inside the synchronized showAdFinish, so one show is reported per load
     * even when the SDK callback and the timeout both fire.
     */
    @Volatile
    var splashAdShow = false  //开屏广告是否展示过,防止重复展示
    /**
     * The three-second coroutine started by showAd; cancelled on close, on destroy and before a
     * new one is started.
     */
    var showAdJob: Job? = null

    /**
     * Clears the container, then takes one of two layouts. With no floating view, the container
     * itself hosts the ad at full screen size. Otherwise, a child FrameLayout is created whose
     * height is the screen height minus the floating view height minus a 15dp gap. For example, if
     * 93.dpToPx() gives 279 and 15.dpToPx() gives 45, a 2400-pixel screen leaves an ad area 2076
     * pixels high.
     */
    private fun handleContainerView() {
        adLoadConfig?.container?.removeAllViews()
        val width = DeviceInfo.screenWidth.toInt()
        val height = DeviceInfo.screenHeight.toInt()
        if (adLoadConfig?.floatView == null) {  //非信息流开屏
            adViewWidth = width
            adViewHeight = height
            adView = adLoadConfig?.container
        } else {   //信息流
            floatViewGravity = adLoadConfig?.floatViewGravity ?: 1
            flowViewHeight = adLoadConfig?.floatViewHeight ?: 0
            if (flowViewHeight == 0) {
                flowViewHeight =
                    93.dpToPx()   //默认高度
            }
            adViewWidth = width
            adViewHeight = height - flowViewHeight
            //广告区域再留出15dp的间距
            adViewHeight -= 15.dpToPx()
            // This branch runs only when floatView was found non-null by the check above.
            val floatView = adLoadConfig?.floatView!!
            adView = FrameLayout(floatView.context)

            //广告区域
            val layoutParams = FrameLayout.LayoutParams(adViewWidth, adViewHeight)
            // The ad area is pinned to the edge opposite the floating view; showCustomView later
            // adds the floating view to the same container at the other edge.
            if (floatViewGravity == 2) {  //悬浮视图在头部
                layoutParams.gravity = Gravity.BOTTOM
            } else {    //悬浮视图在底部
                layoutParams.gravity = Gravity.TOP
            }
            adView?.layoutParams = layoutParams
            // Only the ad area is added here; the floating view itself is attached after a
            // successful show.
            adLoadConfig?.container?.addView(adView)
        }
    }

    /**
     * Called from onSplashRenderSuccess, after adData has been set and before showAd, so the SDK's
     * show and close events reach this instance.
     */
    private fun setListener() {
        // 设置SplashView的交互监听器
        adData?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdClick(ad: CSJSplashAd?) {
                debugLog(
                    "开屏广告:广告点击,广告位ID = " + adId + ",adName = " + adLoadConfig?.adName,
                    "adLoadSplash1"
                )
                // Clicks report showEcpm, the ad that was actually displayed, rather than
                // bestEcpm.
                val bestEcpm = ad?.mediationManager?.showEcpm
                adLoadListener?.onAdClick(
                    adId,
                    bestEcpm?.slotId,
                    bestEcpm
                )
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                debugLog(
                    "开屏广告:广告关闭,广告位ID = " + adId + ",adName = " + adLoadConfig?.adName,
                    "adLoadSplash1"
                )
                // Clearing both flags lets the same instance load and show again. Cancelling the
                // timer matters because, with splashAdShow reset, a late timeout would otherwise
                // run showAdFinish(false) after the ad has already closed.
                adLoadListener?.onAdClosed()
                splashRenderFinish = false
                splashAdShow = false
                //取消展示超时任务
                showAdJob?.cancel()
            }

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                // The success path; the timeout in showAd is the only caller that passes false.
                showAdFinish(true)
            }
        })
    }

    /**
     * Synchronized and guarded by splashAdShow, so whichever comes first, the SDK show callback or
     * the timeout, wins and the other returns at once. The winner posts ad info and requests the
     * next ad. On success it also attaches the floating view and uploads a "show" record. In every
     * case it ends with onShow to the listener.
     */
    @Synchronized
    private fun showAdFinish(showResult: Boolean = true) {
        if (splashAdShow) {
            return
        }
        splashAdShow = true
        val loadShowTime = System.currentTimeMillis() - startShowTime
        debugLog(
            "开屏广告:广告展示成功 " + loadShowTime + " MS，广告位ID = " + adId +
                    ", adName = " + adLoadConfig?.adName + ", adIdKey=" + adLoadConfig?.adIdKey
                    + ", preloadMode = " + preloadMode, "adLoadSplash1"
        )
        //广告展示后上报并请求下一次,预加载模式下重新预加载
        val bestEcpm = adData?.mediationManager?.bestEcpm
        XAdManager.postAdInfoAndRequestNextAd(
            adId,
            adOrderNo,
            "splashAd",
            bestEcpm,
            adLoadConfig?.adExpParams
        ) {
            // Passed as the completion block to postAdInfoAndRequestNextAd; only in preload mode
            // does it start the next splash preload.
            if (preloadMode) {
                PreloadAdManager.preLoadSplashAd(
                    activity,
                    "预加载-开屏",
                    null,
                    adTrackListener
                )
            }
        }
        // On timeout (false), the floating view is not attached and no show record is uploaded,
        // but the listener still receives onShow(false).
        if (showResult) {
            showCustomView()
            val adDataUploadBean = AdDataUploadBean()
            val bestEcpm = adData?.mediationManager?.showEcpm
            adDataUploadBean.adOriginData = adData
            adDataUploadBean.adId = adId
            adDataUploadBean.adCodeId = bestEcpm?.slotId
            adDataUploadBean.adPrice = bestEcpm?.ecpm?.toFloatOrNull()
            adDataUploadBean.adType = "splashAd"
            adDataUploadBean.adSceneType = "show"
            adDataUploadBean.adnType = bestEcpm?.sdkName
            adDataUploadBean.orderNo = adOrderNo

            AdDataUploadManager.uploadAdOriginData(adDataUploadBean)
        }
        adLoadListener?.onShow(showResult, adId, bestEcpm)
    }

    /**
     * Attaches the floating view at the edge given by floatViewGravity, using flowViewHeight as
     * its height. It relies on handleContainerView having run first to set both values. In the
     * full-screen layout floatView is null, so only the log below is written.
     */
    private fun showCustomView() {
        if (adLoadConfig?.floatView != null && adLoadConfig?.container != null) {
            val flLayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    flowViewHeight
                )

            if (floatViewGravity == 2) {  //悬浮视图在头部
                flLayoutParams.gravity = Gravity.TOP
            } else {    //悬浮视图在底部
                flLayoutParams.gravity = Gravity.BOTTOM
            }

            // Android's addView throws if the view already has a parent; handleContainerView and
            // destroy call removeAllViews on this container, which detaches it.
            adLoadConfig?.container?.addView(adLoadConfig?.floatView, flLayoutParams)
            debugLog(
                "开屏广告：展示悬浮窗,flowViewHeight = " + flowViewHeight +
                        " ，广告ID = " + adId + ",adName = " + adLoadConfig?.adName, "adLoadSplash1"
            )
        } else {
            debugLog(
                "开屏广告：准备展示悬浮窗,floatView = null，广告ID = " + adId + ",adName = " + adLoadConfig?.adName,
                "adLoadSplash1"
            )
        }
    }

    /**
     * Clears the views and destroys the mediation manager before dropping references, so isReady
     * returns false afterwards. The listener and preload callback are nulled so later SDK events
     * notify no one.
     */
    fun destroy() {
        //清除容器
        adLoadConfig?.container?.removeAllViews()
        adData?.mediationManager?.destroy()
        adData = null
        preloadReadyCallback = null
        adLoadListener = null
        splashRenderFinish = false
        splashAdShow = false
        //取消展示超时任务
        showAdJob?.cancel()
    }

    /**
     * False when no ad has loaded yet or after destroy, since adData is then null.
     */
    fun isReady(): Boolean {
        return adData?.mediationManager?.isReady() ?: false
    }

    /**
     * Takes forceAdId over the stored splash ID. An empty result reports onShow(false) without
     * contacting the SDK. Retries pass the stored config and listeners back in, so they carry over
     * between attempts.
     */
    @Synchronized
    fun loadAd(
        loadConfig: AdLoadConfig? = null,
        adListener: ISplashAdLoadListener? = null, trackListener: ITrackListener? = null,
        tryLoadCount: Int = 0
    ) {
        adId = loadConfig?.forceAdId ?: XAdDataStoreManager.adIdsConfig.splashAd
        if (adId.isNullOrEmpty()) {
            debugLog(
                "开屏广告:加载失败,广告位ID is null,adName = " + loadConfig?.adName,
                "adLoadSplash1"
            )
            adListener?.onShow(false)
            return
        }
        startLoadTime = System.currentTimeMillis()
        debugLog(
            "开屏广告:开始加载时间, mAdId= " + adId + ", adName = " + adLoadConfig?.adName +
                    ",onlyLoad = " + onlyLoad + ",tryLoadCount=" + tryLoadCount + ", maxRetryLoad=" +
                    XAdManager.adConfig?.maxRetryLoadReward, "adLoadSplash1"
        )
        // Reset before a new request so a caller polling this flag does not see the outcome of an
        // earlier attempt.
        splashRenderFinish = false
        this.adLoadConfig = loadConfig
        this.adLoadListener = adListener
        this.adTrackListener = trackListener
        // Must run before the slot is built, because setImageAcceptedSize reads adViewWidth and
        // adViewHeight.
        handleContainerView()

        val slotBuilder = MediationAdSlot.Builder()
        val adConfigData = XAdDataStoreManager.adInitConfig.adConfigData
        val splashAdId = adConfigData?.splashAdData?.defaultCodeId
        // An extra request info naming "pangle", with the app ID, is attached to the mediation
        // slot only when the stored config supplies a default code ID.
        if (!splashAdId.isNullOrEmpty()) {
            val appId = XAdManager.adConfig?.appAdId
            slotBuilder.setMediationSplashRequestInfo(object :
                MediationSplashRequestInfo("pangle", splashAdId, appId, "") {})
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(adViewWidth, adViewHeight)
            .setMediationAdSlot(slotBuilder.build())
            .setAdLoadType(if (preloadMode) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .build()

        // A new native loader is created from the activity on every call, including retries.
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                val loadTime: Long = System.currentTimeMillis() - startLoadTime
                debugLog(
                    "开屏广告:广告加载成功 " + loadTime + " MS，广告位ID = " + adId +
                            ",adName = " + adLoadConfig?.adName + ", 重试次数 = " + tryLoadCount, "adLoadSplash1"
                )
                // The ad is only stored here; showing and the listener's onLoad wait for
                // onSplashRenderSuccess.
                adData = ad
                adTrackListener?.apply {
                    val adInfoBean = AdTrackInfoBean()
                    val bestEcpm = ad?.mediationManager?.bestEcpm
                    adInfoBean.advertisingSpace = adId
                    adInfoBean.advertisingName = adLoadConfig?.adName
                    adInfoBean.advertisingType = "开屏广告"
                    adInfoBean.advertisingPlatformName = bestEcpm?.sdkName
                    adInfoBean.advertisingPlatform = bestEcpm?.sdkName
                    adInfoBean.adType = 1
                    adInfoBean.codeBits = bestEcpm?.slotId
                    adInfoBean.adStatus = "1"
                    adInfoBean.adEcpmInfo = bestEcpm
                    this@XSplashAd.adTrackListener?.trackAdRequest(adInfoBean)
                }
            }

            override fun onSplashLoadFail(adError: CSJAdError?) {
                debugLog(
                    "开屏广告:加载失败,广告位ID = " + adId + ",adName = " + adLoadConfig?.adName + ", 重试次数 = " + tryLoadCount +
                            ", code = " + adError?.code.toString() + ", message = " + adError?.msg,
                    "adLoadSplash1"
                )
                adTrackListener?.apply {
                    val adInfoBean = AdTrackInfoBean()
                    adInfoBean.advertisingSpace = adId
                    adInfoBean.advertisingName = adLoadConfig?.adName
                    adInfoBean.advertisingType = "开屏广告"
                    adInfoBean.adStatus = "0"
                    adInfoBean.failCode = adError?.code.toString()
                    adInfoBean.failReason = adError?.msg
                    adTrackListener?.trackAdRequest(adInfoBean)
                }
                // A failed load retries up to maxRetryLoadSplash times, then reports failure.
                if (tryLoadCount < (XAdManager.adConfig?.maxRetryLoadSplash ?: 0)) {
                    // Example: with maxRetryLoadSplash = 2, attempts run with counts 0, 1 and 2,
                    // so three requests are made and only the third failure reaches the else
                    // branch. A missing config gives 0, meaning no retry.
                    this@XSplashAd.loadAd(
                        this@XSplashAd.adLoadConfig,
                        this@XSplashAd.adLoadListener,
                        this@XSplashAd.adTrackListener,
                        tryLoadCount + 1
                    )
                } else {
                    val loadTime: Long = System.currentTimeMillis() - startLoadTime
                    debugLog(
                        "开屏广告:广告加载失败 " + loadTime + " MS，广告位ID = " + adId +
                                ", 重试次数 = " + tryLoadCount + ", code = " + adError?.code.toString() + ", message = " + adError?.msg,
                        "adLoadSplash1"
                    )
                    // Marks the attempt as ended even though it failed, matching the field's
                    // meaning of finished rather than successful.
                    splashRenderFinish = true
                    adLoadListener?.onShow(
                        false,
                        errorCode = adError?.code.toString(),
                        errorMsg = adError?.msg
                    )
                }
            }

            // The point where the ad can be shown. It sets the flag, attaches the listener, tracks
            // filling, calls onLoad, then preloads, stops or shows, and uploads a "load" record
            // whichever branch was taken.
            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                val loadTime = System.currentTimeMillis() - startLoadTime
                debugLog(
                    "开屏广告:渲染成功," + loadTime + " MS，广告ID = " + adId + ",adName = " + adLoadConfig?.adName +
                            ", 重试次数 = " + tryLoadCount + "，preloadMode=" + preloadMode, "adLoadSplash1"
                )
                splashRenderFinish = true
                // Must come before showAd below, because the SDK show callback is what drives
                // showAdFinish.
                setListener()

                adTrackListener?.apply {
                    val adInfoBean = AdTrackInfoBean()
                    val bestEcpm = ad?.mediationManager?.bestEcpm
                    adInfoBean.advertisingSpace = adId
                    adInfoBean.advertisingName = adLoadConfig?.adName
                    adInfoBean.advertisingType = "开屏广告"
                    adInfoBean.advertisingPlatformName = bestEcpm?.sdkName
                    adInfoBean.advertisingPlatform = bestEcpm?.sdkName
                    adInfoBean.adType = 1
                    adInfoBean.codeBits = bestEcpm?.slotId
                    adInfoBean.adStatus = "1"
                    adInfoBean.adEcpmInfo = bestEcpm
                    this@XSplashAd.adTrackListener?.trackAdFilling(adInfoBean)
                }
                adLoadListener?.apply {
                    val callback = AdInfoCallback()
                    val bestEcpm = ad?.mediationManager?.bestEcpm
                    callback.adId = adId
                    callback.adCodeId = bestEcpm?.slotId
                    callback.adSpaceType = "开屏广告"
                    callback.estimatePrice = bestEcpm?.ecpm?.toFloatOrNull()
                    onLoad(callback)
                }
                if (preloadMode) {
                    debugLog(
                        "开屏广告:预加载广告成功 广告ID = " + adId + ",adName = " +
                                adLoadConfig?.adName, "adLoadSplash1"
                    )
                    preloadReadyCallback?.invoke()
                } else if (onlyLoad) {
                    debugLog(
                        "开屏广告:仅加载不展示,广告位ID = " + adId + ",adName = " + adLoadConfig?.adName,
                        "adLoadSplash1"
                    )
                } else {
                    // Passing null reuses the container that loadAd already laid out.
                    showAd(null)
                }

                val adDataUploadBean = AdDataUploadBean()
                val bestEcpm = ad?.mediationManager?.bestEcpm
                adDataUploadBean.adOriginData = adData
                adDataUploadBean.adId = adId
                adDataUploadBean.adCodeId = bestEcpm?.slotId
                adDataUploadBean.adPrice = bestEcpm?.ecpm?.toFloatOrNull()
                adDataUploadBean.adType = "splashAd"
                adDataUploadBean.adSceneType = "load"
                adDataUploadBean.adnType = bestEcpm?.sdkName
                adDataUploadBean.orderNo = adOrderNo

                AdDataUploadManager.uploadAdOriginData(adDataUploadBean)
            }

            // Unlike a load failure, a render failure is not retried. It is sent both as a request
            // and as a filling event with status "0", then reported to the listener as a failed
            // show.
            override fun onSplashRenderFail(ad: CSJSplashAd?, adError: CSJAdError?) {
                debugLog(
                    "开屏广告:渲染失败,广告ID = " + adId + ",adName = " + adLoadConfig?.adName + ", 重试次数 = " + tryLoadCount +
                            ", code = " + adError?.code.toString() + ",message = " + adError?.msg,
                    "adLoadSplash1"
                )
                adTrackListener?.apply {
                    val adInfoBean = AdTrackInfoBean()
                    val bestEcpm = ad?.mediationManager?.bestEcpm
                    adInfoBean.advertisingSpace = adId
                    adInfoBean.advertisingName = adLoadConfig?.adName
                    adInfoBean.advertisingType = "开屏广告"
                    adInfoBean.advertisingPlatformName = bestEcpm?.sdkName
                    adInfoBean.advertisingPlatform = bestEcpm?.sdkName
                    adInfoBean.codeBits = bestEcpm?.slotId
                    adInfoBean.adStatus = "0"
                    adInfoBean.adEcpmInfo = bestEcpm
                    adInfoBean.adType = 1
                    adInfoBean.failCode = adError?.code.toString()
                    adInfoBean.failReason = adError?.msg
                    adTrackListener?.trackAdRequest(adInfoBean)
                    adTrackListener?.trackAdFilling(adInfoBean)
                }
                splashRenderFinish = false
                adLoadListener?.onShow(false, errorCode = adError?.code.toString(), errorMsg = adError?.msg)
            }
        }, XAdManager.adConfig?.timeOut ?: 10000)
    }

    /**
     * A non-null config replaces the stored one and lays out its container again, so a preloaded
     * ad can be shown in a different place than the one it was loaded for.
     */
    @Synchronized
    fun showAd(loadConfig: AdLoadConfig? = null) {
        if (loadConfig != null) {
            this.adLoadConfig = loadConfig
            handleContainerView()    //展示时重新处理容器
        }
        startShowTime = System.currentTimeMillis()
        //adData不可直接判空，需要使用isReady方法
        debugLog(
            "开屏广告:准备展示广告,广告ID = " + adId + ",adName = " + adLoadConfig?.adName +
                    ",isReady=" + isReady() + ", adIdKey=" + adLoadConfig?.adIdKey,
            "adLoadSplash1"
        )
        if (isReady()) {
            // The container is made visible before the SDK attaches the splash view to adView.
            adLoadConfig?.container?.visibility = View.VISIBLE
            adData?.showSplashView(adView)
            // Any earlier timer is cancelled, so repeated showAd calls keep at most one pending
            // timeout.
            showAdJob?.cancel()
            //3秒内未回调展示则按展示失败处理
            showAdJob = CoroutineScope(Dispatchers.Main).launch {
                // The job is not cancelled when the SDK reports the show; if that report arrived
                // first, showAdFinish(false) returns immediately because splashAdShow is already
                // set.
                delay(3000)
                showAdFinish(false)
            }
        } else {
            // When nothing is ready, a show failure is tracked with the fixed code "100", and the
            // listener gets onShow(false) with no error details.
            adTrackListener?.apply {
                val adInfoBean = AdTrackInfoBean()
                val bestEcpm = adData?.mediationManager?.bestEcpm
                adInfoBean.advertisingSpace = adId
                adInfoBean.advertisingName = adLoadConfig?.adName
                adInfoBean.advertisingType = "开屏广告"
                adInfoBean.advertisingPlatformName = bestEcpm?.sdkName
                adInfoBean.advertisingPlatform = bestEcpm?.sdkName
                adInfoBean.adType = 1
                adInfoBean.codeBits = bestEcpm?.slotId
                adInfoBean.adStatus = "0"
                adInfoBean.adEcpmInfo = bestEcpm
                adInfoBean.failCode = "100"
                adInfoBean.failReason = "广告无效"
                adTrackListener?.trackAdShowFail(adInfoBean)
            }
            adLoadListener?.onShow(false)
        }
    }
}
