/*
 * Loads one express banner ad through TTAdSdk, renders it and places its view into the container
 * held by the load config. loadAd resolves the slot ID and builds an AdSlot, then hands a
 * NativeExpressAdListener to TTAdNative. On success the first ad is stored, setListener attaches
 * the render, show, click and dislike callbacks, and tracking and load callbacks fire. The ad is
 * then rendered at once unless onlyLoad is set. The instance fields are shared by loadAd, the SDK
 * callbacks, showAd and destroy, and each loadAd call overwrites them.
 */
package com.zalrotia.xadv4

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IBannerAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.AdDataUploadManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx

/**
 * One instance tracks one banner at a time. Every outcome reaches the caller through
 * IBannerAdLoadListener, where onShow(false) is the failure signal for every failure path.
 */
class XBanner(var activity: FragmentActivity) {
    var adId: String? = null
    var adOrderNo: String? = null
    /**
     * Stays null until a load returns a non-empty list, so showAd and the ad part of destroy do
     * nothing before that.
     */
    var adData: TTNativeExpressAd? = null
    var adLoadListener: IBannerAdLoadListener? = null
    var adTrackListener: ITrackListener? = null
    var adLoadConfig: AdLoadConfig? = null

    /**
     * This flag is read inside the load callback, not when loadAd is called, so setting it before
     * the SDK answers still takes effect.
     */
    var onlyLoad: Boolean = false//是否仅仅加载不展示

    /**
     * Callers pass tryLoadCount 0, and only the retry in onError passes higher values. Each retry
     * re-enters this method with the same config and listeners.
     */
    fun loadAd(loadConfig: AdLoadConfig? = null, adListener: IBannerAdLoadListener? = null, trackListener: ITrackListener? = null, tryLoadCount: Int = 0) {
        // forceAdId takes precedence over the stored banner slot. If both are null or empty, the
        // load fails below.
        val localAdID = loadConfig?.forceAdId ?: XAdDataStoreManager.adIdsConfig.bannerAd
        adId = localAdID
        adLoadConfig = loadConfig
        // adLoadConfig is assigned before this check, so a null config clears the field. The early
        // return reports through the adListener parameter, because the listener fields are not
        // assigned yet and no order number is created.
        if (localAdID.isNullOrEmpty() || adLoadConfig == null) {
            debugLog("Banner广告:加载失败,广告位ID is null or widthDp = ${adLoadConfig?.widthDp},adName = ${loadConfig?.adName}", "adLoadBanner1")
            adListener?.onShow(result = false)
            return
        }
        // A fresh order number is made for each attempt, retries included. It tags both the load
        // and the show uploads.
        adOrderNo = XAdManager.createOrderNo()
        adLoadListener = adListener
        adTrackListener = trackListener
        // The image size passes widthDp converted to pixels for both width and height. The express
        // size passes the raw dp width and heightDp.
        val adSlot = AdSlot.Builder()
            .setCodeId(localAdID)
            .setAdCount(1)
            .setImageAcceptedSize(adLoadConfig!!.widthDp.dpToPx(), adLoadConfig!!.widthDp.dpToPx())
            .setExpressViewAcceptedSize(adLoadConfig!!.widthDp.toFloat(), adLoadConfig!!.heightDp)
            .build()

        // The object captures this call's tryLoadCount, adListener and trackListener, which the
        // retry in onError passes on.
        val bannerAdListener: TTAdNative.NativeExpressAdListener = object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(list: MutableList<out TTNativeExpressAd>?) {
                // An empty list is reported as a failed request with an empty fail code. Unlike
                // onError, it is never retried.
                if (list.isNullOrEmpty()) {
                    debugLog("Banner广告:广告返回空 : 广告ID = $adId,adName = ${adLoadConfig?.adName}, 重试次数 = $tryLoadCount", "adLoadBanner1")
                    adTrackListener?.trackAdRequest(AdTrackInfoBean().apply {
                        this.advertisingSpace = this@XBanner.adId
                        this.advertisingName = adLoadConfig?.adName
                        this.advertisingType = "Banner广告"
                        this.adStatus = "0"
                        this.failCode = ""
                        this.failReason = "广告list返回空"
                    })
                    adLoadListener?.onShow(result = false)
                    return
                }

                // setAdCount(1) asks for one ad, and only index 0 is used.
                adData = list[0] //使用第一条数据，也只有一条
                // Listeners are attached before showAd renders, so the render callbacks reach
                // them.
                setListener()
                debugLog("Banner广告:加载成功,广告位ID = $adId,adName = ${adLoadConfig?.adName}, 重试次数 = $tryLoadCount", "adLoadBanner1")

                // Load tracking uses bestEcpm, while the click and show callbacks use showEcpm.
                adTrackListener?.trackAdRequest(AdTrackInfoBean().apply {
                    val mediationManager = adData?.mediationManager
                    val ecpmInfo = mediationManager?.bestEcpm
                    this.advertisingSpace = this@XBanner.adId
                    this.advertisingName = adLoadConfig?.adName
                    this.advertisingType = "Banner广告"
                    this.advertisingPlatformName = ecpmInfo?.sdkName
                    this.advertisingPlatform = ecpmInfo?.sdkName
                    this.codeBits = ecpmInfo?.slotId
                    this.adStatus = "1"
                    this.adEcpmInfo = ecpmInfo
                })

                adLoadListener?.onLoad(AdInfoCallback().apply {
                    val mediationManager = adData?.mediationManager
                    val ecpmInfo = mediationManager?.bestEcpm
                    this.adId = this@XBanner.adId
                    this.adCodeId = ecpmInfo?.slotId
                    this.adSpaceType = "Banner广告"
                    // The eCPM string is parsed leniently: "12.5" gives 12.5f, and a non-numeric
                    // or null value gives null.
                    this.estimatePrice = ecpmInfo?.ecpm?.toFloatOrNull()
                })

                // With onlyLoad set, the ad stays unrendered until the caller invokes showAd.
                if (onlyLoad) {
                    debugLog("Banner广告:仅加载不展示,广告位ID = $adId,adName = ${adLoadConfig?.adName}, 重试次数 = $tryLoadCount", "adLoadBanner1")
                } else {
                    showAd()
                }

                // The load upload is sent whether or not rendering was started.
                AdDataUploadManager.uploadAdOriginData(AdDataUploadBean().apply {
                    val mediationManager = adData?.mediationManager
                    val ecpmInfo = mediationManager?.bestEcpm
                    this.adOriginData = adData
                    this.adId = this@XBanner.adId
                    this.adCodeId = ecpmInfo?.slotId
                    this.adPrice = ecpmInfo?.ecpm?.toFloatOrNull()
                    this.adType = "bannerAd"
                    this.adSceneType = "load"
                    this.adnType = ecpmInfo?.sdkName
                    this.orderNo = adOrderNo
                })
            }

            override fun onError(code: Int, message: String?) {
                debugLog("Banner广告:广告异常,广告位ID = $adId,adName = ${adLoadConfig?.adName}, 重试次数 = $tryLoadCount, code = $code , message = $message", "adLoadBanner1")
                adTrackListener?.trackAdRequest(AdTrackInfoBean().apply {
                    this.advertisingSpace = this@XBanner.adId
                    this.advertisingName = adLoadConfig?.adName
                    this.advertisingType = "Banner广告"
                    this.adStatus = "0"
                    this.failCode = code.toString()
                    this.failReason = message
                })
                // A failed load retries up to maxRetryLoadBanner times, then reports failure. A
                // missing config counts as 0 retries.
                if (tryLoadCount < (XAdManager.adConfig?.maxRetryLoadBanner ?: 0)) {
                    // For example, with maxRetryLoadBanner = 2, counts 0 and 1 retry and count 2
                    // reports failure. That makes three load attempts in total.
                    loadAd(adLoadConfig, adListener, trackListener, tryLoadCount + 1)
                } else {
                    // By this point the field holds the same adListener that was passed to this
                    // attempt.
                    adLoadListener?.onShow(result = false)
                }
            }
        }
        // A new TTAdNative bound to the activity is created on every attempt.
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative.loadBannerExpressAd(adSlot, bannerAdListener)
    }

    /**
     * A non-null config replaces the stored one, which lets the caller swap the container. The
     * view goes into whatever container adLoadConfig holds when onRenderSuccess fires.
     */
    fun showAd(loadConfig: AdLoadConfig? = null) {
        if (loadConfig != null) {
            adLoadConfig = loadConfig
        }
        debugLog("Banner广告:准备展示广告,广告位ID = $adId,adName = ${adLoadConfig?.adName}", "adLoadBanner1")
        adData?.render()
    }

    /**
     * Called once per successful load, for the ad just stored in adData.
     */
    private fun setListener() {
        adData?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                debugLog("Banner广告:点击广告,广告位ID = $adId,adName = ${adLoadConfig?.adName}", "adLoadBanner1")
                // showEcpm describes the ad actually displayed, which may differ from the bestEcpm
                // reported at load.
                val showEcpm = adData?.mediationManager?.showEcpm
                adLoadListener?.onAdClick(adId, showEcpm?.slotId, showEcpm)
            }

            override fun onAdShow(view: View?, type: Int) {
                debugLog("Banner广告:广告展示成功,广告位ID = $adId,adName = ${adLoadConfig?.adName}", "adLoadBanner1")
                val showEcpm = adData?.mediationManager?.showEcpm
                // This is the only success call to onShow. Every failure path passes false.
                adLoadListener?.onShow(true, adId, showEcpm)

                // This runs on every show event the SDK reports for this ad.
                XAdManager.postAdInfoAndRequestNextAd(adId, adOrderNo, "bannerAd", showEcpm, adLoadConfig?.adExpParams)

                AdDataUploadManager.uploadAdOriginData(AdDataUploadBean().apply {
                    this.adOriginData = adData
                    this.adId = this@XBanner.adId
                    this.adCodeId = showEcpm?.slotId
                    this.adPrice = showEcpm?.ecpm?.toFloatOrNull()
                    this.adType = "bannerAd"
                    this.adSceneType = "show"
                    this.adnType = showEcpm?.sdkName
                    this.orderNo = adOrderNo
                })
            }

            // Failure is reported to the listener before tracking. The fail reason falls back to
            // the mediation errorMsg when the SDK message is null.
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                debugLog("Banner广告:渲染失败,广告位ID = $adId ,adName = ${adLoadConfig?.adName}, code = $code , message = $message", "adLoadBanner1")
                adLoadListener?.onShow(result = false)
                adTrackListener?.trackAdFilling(AdTrackInfoBean().apply {
                    val mediationManager = adData?.mediationManager
                    val ecpmInfo = mediationManager?.bestEcpm
                    this.advertisingSpace = this@XBanner.adId
                    this.advertisingName = adLoadConfig?.adName
                    this.advertisingType = "Banner广告"
                    this.advertisingPlatformName = ecpmInfo?.sdkName
                    this.advertisingPlatform = ecpmInfo?.sdkName
                    this.codeBits = ecpmInfo?.slotId
                    this.adStatus = "0"
                    this.adEcpmInfo = ecpmInfo
                    // The fallback applies only to the reason. The code always comes from the
                    // callback.
                    this.failReason = message ?: ecpmInfo?.errorMsg
                    this.failCode = code.toString()
                })
            }

            // Filling is tracked as successful even when expressAdView is null and nothing is
            // added.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                debugLog("Banner广告:渲染成功,广告位ID = $adId,adName = ${adLoadConfig?.adName}", "adLoadBanner1")
                val expressView = adData?.expressAdView
                if (expressView != null) {
                    adLoadConfig?.container?.visibility = View.VISIBLE
                    // Clearing the container first keeps repeated renders from stacking views.
                    adLoadConfig?.container?.removeAllViews()
                    adLoadConfig?.container?.addView(expressView)
                }
                adTrackListener?.trackAdFilling(AdTrackInfoBean().apply {
                    val mediationManager = adData?.mediationManager
                    val ecpmInfo = mediationManager?.bestEcpm
                    this.advertisingSpace = this@XBanner.adId
                    this.advertisingName = adLoadConfig?.adName
                    this.advertisingType = "Banner广告"
                    this.advertisingPlatformName = ecpmInfo?.sdkName
                    this.advertisingPlatform = ecpmInfo?.sdkName
                    this.codeBits = ecpmInfo?.slotId
                    this.adStatus = "1"
                    this.adEcpmInfo = ecpmInfo
                })
            }
        })
        // Choosing a dislike reason empties the container. It neither hides the container nor
        // destroys the ad.
        adData?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                debugLog("Banner广告: 点击了dislike按钮 广告位ID = $adId,adName = ${adLoadConfig?.adName}", "adLoadBanner1")
                adLoadConfig?.container?.removeAllViews()
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * The container is cleared and nulled on the caller's config object itself. The listeners are
     * dropped so later SDK callbacks no longer reach the caller.
     */
    fun destroy() {
        adData?.destroy()
        adLoadConfig?.container?.removeAllViews()
        adLoadConfig?.container = null
        adLoadListener = null
        adTrackListener = null
    }
}
