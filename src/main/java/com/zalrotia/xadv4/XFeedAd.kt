/*
 * Loads one feed ad through TTAdSdk, reports each stage to tracking, upload and listener
 * callbacks, and puts the rendered ad view into the configured container. loadAd resolves the slot
 * ID and sends an asynchronous request. On success it keeps the first ad, attaches the render and
 * dislike callbacks through showListener, and then, depending on preloadMode and onlyLoad, signals
 * readiness, stops, or calls showAd. showAd triggers render(), and the render listener places the
 * view and, once the ad is shown, reports the show and may queue the next preload. Every callback
 * reads the shared fields rather than its own arguments, and destroy drops them.
 */
package com.zalrotia.xadv4

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IFeedAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.AdDataUploadManager
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.isNull

/**
 * One instance holds at most one ad at a time. Every loadAd call overwrites adId, the config, the
 * listeners and the order number, so callbacks from an earlier request report under the newest
 * values.
 */
class XFeedAd(var activity: FragmentActivity) {
    var adId: String? = null  //广告ID
    /**
     * Read when the request is built, to choose TTAdLoadType.PRELOAD, and after loading, to invoke
     * preloadReadyCallback instead of showing. onAdShow also reads it to decide whether to preload
     * the next ad.
     */
    var preloadMode = false
    /**
     * Only checked when preloadMode is false; the ad is then kept without rendering until the
     * caller invokes showAd.
     */
    var onlyLoad = false  // 只加载，不展示

    /**
     * Replaced on each successful load; isReady, showAd and every render callback read this field.
     */
    var adData: TTFeedAd? = null
    var adTrackListener: ITrackListener? = null
    var adLoadListener: IFeedAdLoadListener? = null
    var adLoadConfig: AdLoadConfig? = null
    /**
     * Invoked once after each successful load in preload mode.
     */
    var preloadReadyCallback: (() -> Unit)? = null
    /**
     * A fresh number is made on each loadAd call. It goes into the load and show uploads and into
     * postAdInfoAndRequestNextAd, linking those reports to one request.
     */
    var mOrderNo: String? = null

    /**
     * After this, callbacks that still fire find null listeners and a null container, so they
     * neither notify anyone nor add the ad view.
     */
    fun destroy() {
        adData?.destroy()
        preloadReadyCallback = null
        adLoadConfig?.container?.removeAllViews()
        adLoadConfig?.container = null
        adLoadListener = null
        adTrackListener = null
    }

    // 不强制展示时，使用该方法判断，返回true时，再进行展示
    fun isReady(): Boolean {
        // Returns false when no ad is loaded or it has no mediation manager.
        return adData?.mediationManager?.isReady ?: false
    }

    /**
     * 开始加载广告, 流程支持预加载,如果普通加载,成功后是展示广告
     * adIdKey 为广告ID的配置key,一般默认走 feedAd 作为ID,如果不想用默认的,
     *         可以远程配置一个需要的,如果需要使用,需要把该KEY传入这里,格式可以参考 feedAd的格式
     *         feedAd表示信息流的广告位ID
     */
    @Synchronized
    fun loadAd(
        loadConfig: AdLoadConfig? = null,
        adListener: IFeedAdLoadListener? = null,
        trackListener: ITrackListener? = null,
        tryLoadCount: Int = 0,
    ) {
        // The ID is resolved in order: forced ID, then the value under adIdKey in the JSON config,
        // then the default feedAd entry. For example, with no forceAdId and an adIdKey whose
        // lookup yields null, the check below falls back to feedAd.
        this.adId = loadConfig?.forceAdId
        if (this.adId.isNull()) {  // 没有强制的ID,就走配置
            if (loadConfig?.adIdKey.isNull()) {  // 如果配置为空,走默认
                this.adId = XAdDataStoreManager.adIdsConfig.feedAd
            } else {
                // 取配置
                this.adId = XAdDataStoreManager.adIdsConfigJson.getString(loadConfig?.adIdKey)
            }
        }
        if (adId.isNull()) {  // 如果都为空，走默认兜底的ID
            this.adId = XAdDataStoreManager.adIdsConfig.feedAd
        }
        // Failure here goes to the adListener argument and returns before any field is updated, so
        // the stored config and listeners of a previous load stay in place.
        if (adId.isNull()) {
            debugLog("信息流广告:加载失败,广告位ID is null,adName = ${loadConfig?.adName}", tag = "adLoadFeed1")
            adListener?.onShow(false)
            return
        }
        debugLog(
            "信息流广告:开始加载时间,广告位ID=$adId,adName = ${loadConfig?.adName},onlyLoad = ${onlyLoad},tryLoadCount=$tryLoadCount, maxRetryLoad="
                    + XAdManager.adConfig?.maxRetryLoadFeed,
            tag = "adLoadFeed1"
        )
        mOrderNo = XAdManager.createOrderNo()
        // Stored before the request because the asynchronous callbacks read these fields, not the
        // parameters.
        this.adLoadConfig = loadConfig
        this.adLoadListener = adListener
        this.adTrackListener = trackListener
        // Width and height are converted from dp to px, with 0 when the config gives none. One ad
        // is requested with sound muted, and the load type follows preloadMode.
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(adLoadConfig?.widthDp?.dpToPx() ?: 0, adLoadConfig?.heightDp?.dpToPx() ?: 0)
            .setAdCount(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
            .setAdLoadType(if (preloadMode) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .build()
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            // A request error is tracked with status "0" and the SDK code and message, then
            // reported to the listener as onShow(false).
            override fun onError(errorCode: Int, errorMsg: String?) {
                debugLog(
                    "信息流广告:异常,广告位ID = $adId, adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}, code = $errorCode , message = $errorMsg ",
                    tag = "adLoadFeed1"
                )
                adTrackListener?.trackAdRequest(
                    AdTrackInfoBean().also {
                        it.advertisingSpace = adId
                        it.advertisingName = adLoadConfig?.adName
                        it.advertisingType = "信息流广告"
                        it.adStatus = "0"
                        it.failCode = errorCode.toString()
                        it.failReason = errorMsg
                    }
                )
                adLoadListener?.onShow(false)
            }

            override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
                // A null or empty list is handled like an error, but the tracking record carries
                // only a fixed reason and no code.
                if (list.isNullOrEmpty()) {
                    debugLog(
                        "信息流广告:加载失败,广告返回空，广告位ID = $adId, adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}",
                        tag = "adLoadFeed1"
                    )
                    adTrackListener?.trackAdRequest(
                        AdTrackInfoBean().also {
                            it.advertisingSpace = adId
                            it.advertisingName = adLoadConfig?.adName
                            it.advertisingType = "信息流广告"
                            it.adStatus = "0"
                            it.failReason = "广告list返回空"
                        }
                    )
                    adLoadListener?.onShow(false)
                    return
                }
                debugLog(
                    "信息流广告:加载成功,广告位ID = $adId, adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}",
                    tag = "adLoadFeed1"
                )
                // Only the first ad is kept; setAdCount(1) asks for a single ad, so the list
                // normally holds just one. An ad of an earlier load is released first.
                adData?.destroy()
                adData = list[0]
                // Attaches the render listener before showAd below calls render(), so the render
                // result has a receiver.
                showListener()
                adTrackListener?.let { trackListener ->
                    val bestEcpm = adData?.mediationManager?.bestEcpm
                    trackListener.trackAdRequest(
                        AdTrackInfoBean().also {
                            it.advertisingSpace = adId
                            it.advertisingName = adLoadConfig?.adName
                            it.advertisingType = "信息流广告"
                            it.advertisingPlatformName = bestEcpm?.sdkName
                            it.advertisingPlatform = bestEcpm?.sdkName
                            it.adType = 5
                            it.codeBits = bestEcpm?.slotId
                            it.adStatus = "1"
                            it.adEcpmInfo = bestEcpm
                        }
                    )
                }
                // estimatePrice is parsed from the ecpm string and becomes null when that string
                // is missing or not numeric.
                adLoadListener?.let { loadListener ->
                    val bestEcpm = adData?.mediationManager?.bestEcpm
                    loadListener.onLoad(
                        AdInfoCallback().also {
                            it.adId = adId
                            it.adCodeId = bestEcpm?.slotId
                            it.adSpaceType = "信息流广告"
                            it.estimatePrice = bestEcpm?.ecpm?.toFloatOrNull()
                        }
                    )
                }
                // Preload mode takes priority over onlyLoad. Only when neither is set is the ad
                // rendered right away.
                if (preloadMode) {
                    debugLog(
                        "信息流广告:预加载广告成功 广告ID = $adId,adName = ${adLoadConfig?.adName}, ",
                        tag = "adLoadFeed1"
                    )
                    preloadReadyCallback?.invoke()
                } else if (onlyLoad) {  // 仅加载，不展示
                    debugLog(
                        "信息流广告:仅加载不展示,广告位ID = $adId,adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}",
                        tag = "adLoadFeed1"
                    )
                } else {
                    showAd()
                }
                // This load-scene upload runs on every success path, including preload and
                // onlyLoad, after showAd has returned.
                val bestEcpm = adData?.mediationManager?.bestEcpm
                AdDataUploadManager.uploadAdOriginData(
                    AdDataUploadBean().also {
                        it.adOriginData = adData
                        it.adId = adId
                        it.adCodeId = bestEcpm?.slotId
                        it.adPrice = bestEcpm?.ecpm?.toFloatOrNull()
                        it.adType = "feedAd"
                        it.adSceneType = "load"
                        it.adnType = bestEcpm?.sdkName
                        it.orderNo = mOrderNo
                    }
                )
            }
        })
    }

    //移除广告
    fun removeFromParent(view: View?) {
        // A view can be added to a new ViewGroup only while it has no parent; otherwise Android
        // throws IllegalStateException. The ad view is detached first for that reason.
        view?.parent?.let { parent ->
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }

    /**
     * 可选项，如果已经执行了loadAd方法，这里可以不必传参和执行，传了的话,会覆盖掉上次的数据，这里的加载是异步的，
     * @param loadConfig
     */
    @Synchronized
    fun showAd(
        loadConfig: AdLoadConfig? = null,
    ) {
        // A null argument keeps the config stored by loadAd, while a non-null one replaces it for
        // all later callbacks.
        if (null != loadConfig) {
            this.adLoadConfig = loadConfig
        }
        // A non-express ad returns here silently, with no render and no onShow callback. With no
        // ad at all, isExpress is null, not false, so the flow goes on and fails at isReady below.
        if ((adData?.mediationManager?.isExpress == false)) { //原生的不走这里,直接展示无效
            return
        }
        debugLog(
            "信息流广告:准备展示广告,广告位ID = $adId,adName = ${adLoadConfig?.adName},isReady=${isReady()} ",
            tag = "adLoadFeed1"
        )
        // When the ad is ready, the result arrives later through the render listener. Otherwise a
        // show failure with code "100" is tracked and the listener gets onShow(false).
        if (isReady()) adData?.render() else {
            adTrackListener?.let { trackListener ->
                val bestEcpm = adData?.mediationManager?.bestEcpm
                trackListener.trackAdShowFail(
                    AdTrackInfoBean().also {
                        it.advertisingSpace = adId
                        it.advertisingName = adLoadConfig?.adName
                        it.advertisingType = "信息流广告"
                        it.advertisingPlatformName = bestEcpm?.sdkName
                        it.advertisingPlatform = bestEcpm?.sdkName
                        it.codeBits = bestEcpm?.slotId
                        it.adStatus = "0"
                        it.adEcpmInfo = bestEcpm
                        it.failCode = "100"
                        it.failReason = "广告无效"
                    }
                )
            }
            adLoadListener?.onShow(false)
        }
    }

    /**
     * Registers both callbacks on the current adData and does nothing when it is null. It must run
     * again for each newly loaded ad.
     */
    fun showListener() {
        adData?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                debugLog("信息流广告:显示不喜欢弹窗, 广告位ID = $adId,adName = ${adLoadConfig?.adName}", tag = "adLoadFeed1")
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                debugLog("信息流广告:点击不喜欢, 广告位ID = $adId,adName = ${adLoadConfig?.adName}", tag = "adLoadFeed1")
                // Choosing a dislike reason only notifies onAdClosed; removing the ad view is left
                // to the listener.
                adLoadListener?.onAdClosed()
            }

            override fun onCancel() {
                debugLog("信息流广告:不喜欢弹窗点击了取消, 广告位ID = $adId,adName = ${adLoadConfig?.adName}", tag = "adLoadFeed1")
            }
        })

        adData?.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                debugLog("信息流广告:渲染成功,广告位ID = $adId,adName = ${adLoadConfig?.adName}", tag = "adLoadFeed1")
                // The container is made visible and cleared so that it holds only this ad. When
                // there is no container or ad view, nothing is placed but filling is still tracked
                // as a success.
                val adView = adData?.adView
                if (adView != null) {
                    removeFromParent(adView)
                    adLoadConfig?.container?.visibility = View.VISIBLE
                    adLoadConfig?.container?.removeAllViews()
                    adLoadConfig?.container?.addView(adView)
                }
                adTrackListener?.let { trackListener ->
                    val bestEcpm = adData?.mediationManager?.bestEcpm
                    trackListener.trackAdFilling(
                        AdTrackInfoBean().also {
                            it.advertisingSpace = adId
                            it.advertisingName = adLoadConfig?.adName
                            it.advertisingType = "信息流广告"
                            it.advertisingPlatformName = bestEcpm?.sdkName
                            it.advertisingPlatform = bestEcpm?.sdkName
                            it.adType = 5
                            it.codeBits = bestEcpm?.slotId
                            it.adStatus = "1"
                            it.adEcpmInfo = bestEcpm
                        }
                    )
                }
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                debugLog(
                    "信息流广告:渲染失败,广告位ID = $adId ，adName = ${adLoadConfig?.adName}, code = $code ,msg = $msg ",
                    tag = "adLoadFeed1"
                )
                // A render failure is reported to the listener first, then tracked as a failed
                // filling.
                adLoadListener?.onShow(false, adId, null)
                adTrackListener?.let { trackListener ->
                    val bestEcpm = adData?.mediationManager?.bestEcpm
                    trackListener.trackAdFilling(
                        AdTrackInfoBean().also {
                            it.advertisingSpace = adId
                            it.advertisingPlatformName = bestEcpm?.sdkName
                            it.advertisingPlatform = bestEcpm?.sdkName
                            it.advertisingName = adLoadConfig?.adName
                            it.advertisingType = "信息流广告"
                            it.adType = 5
                            it.codeBits = bestEcpm?.slotId
                            it.adStatus = "0"
                            it.adEcpmInfo = bestEcpm
                            // When the render message is null, the error message of the best ecpm
                            // is used instead.
                            it.failReason = msg ?: bestEcpm?.errorMsg
                            it.failCode = code.toString()
                        }
                    )
                }
            }

            override fun onAdShow() {
                debugLog(
                    "信息流广告:广告展示成功,广告位ID = $adId,adName = ${adLoadConfig?.adName}, adIdKey=${adLoadConfig?.adIdKey}, preloadMode = $preloadMode",
                    tag = "adLoadFeed1"
                )
                // showEcpm describes the ad actually displayed and is used for the report, the
                // slot ID and the listener. The uploaded price below still comes from bestEcpm.
                val showEcpm = adData?.mediationManager?.showEcpm
                // The key sent here is "feedAd" when the config has no adIdKey; otherwise it is
                // that key.
                XAdManager.postAdInfoAndRequestNextAd(
                    adId,
                    mOrderNo,
                    if (adLoadConfig?.adIdKey.isNull()) "feedAd" else adLoadConfig?.adIdKey.toString(),
                    showEcpm,
                    adLoadConfig?.adExpParams
                ) {
                    // This completion block starts the next preload only when preloadMode is set
                    // and the config asks for usePreLoadAd. It reuses the stored size, with 0 for
                    // a missing dimension, and the same track listener.
                    if (preloadMode) {
                        if (adLoadConfig?.usePreLoadAd == true) {
                            PreloadAdManager.preLoadFeedAd(
                                activity,
                                "预加载-信息流",
                                adLoadConfig?.widthDp ?: 0,
                                adLoadConfig?.heightDp ?: 0,
                                adTrackListener
                            )
                        }
                    }
                }
                AdDataUploadManager.uploadAdOriginData(
                    AdDataUploadBean().also {
                        it.adOriginData = adData
                        it.adId = adId
                        it.adCodeId = showEcpm?.slotId
                        it.adPrice = adData?.mediationManager?.bestEcpm?.ecpm?.toFloatOrNull()
                        it.adType = "feedAd"
                        it.adSceneType = "show"
                        it.orderNo = mOrderNo
                    }
                )
                // The listener hears of the show only after the report and the show-scene upload
                // have been started.
                adLoadListener?.onShow(true, adId, showEcpm)
            }

            override fun onAdClick() {
                debugLog("信息流广告:广告被点击,广告位ID = $adId,adName = ${adLoadConfig?.adName}", tag = "adLoadFeed1")
                // The click report carries the slot ID and ecpm of the shown ad, both null when
                // the mediation manager has no show data.
                val showEcpm = adData?.mediationManager?.showEcpm
                adLoadListener?.onAdClick(
                    adId,
                    showEcpm?.slotId,
                    showEcpm
                )
            }
        })
    }
}
