/*
 * Loads and shows one mediated rewarded video through the ad SDK for a given activity, then
 * reports each stage to listeners, trackers and a collector endpoint. loadAd resolves the slot ID,
 * takes the order number from customData, stores the listeners and requests the ad, retrying on
 * error up to the configured limit. Once the ad is cached it is stored, setListener attaches the
 * interaction callbacks, and the ad is shown at once unless preloadMode or onlyLoad is set. The
 * callbacks report show, click, error and close, add overlay pictures, and forward at most one
 * reward verification through verifyAd, which the reward path and the close path share through the
 * rewardArrived and isVerifying flags. Progress nodes go out through uploadAdInfo, and destroy
 * releases the ad and drops the callbacks.
 */
package com.zalrotia.xadv4

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.bean.AdInfoCallback
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.bean.RewardAdVerifyResult
import com.zalrotia.xadv4.iloadad.IRewardAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.AdDataUploadManager
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.net.RequestAd
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.lifecycle.ActivityManager
import common.util.toast.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the state for one load-and-show cycle. The SDK callbacks read these fields when they fire
 * rather than a copy taken at load time, so a later loadAd on the same instance changes what they
 * report for an ad that is already loaded.
 */
class XRewardAd(var activity: FragmentActivity) {
    /**
     * Set in loadAd from forceAdId or the stored reward slot ID, and appended to every
     * verification extra as adPrimeId.
     */
    var adId: String? = null
    var adData: TTRewardVideoAd? = null
    var adLoadConfig: AdLoadConfig? = null
    var adLoadListener: IRewardAdLoadListener? = null
    var adTrackListener: ITrackListener? = null
    /**
     * The raw customData from loadAd. It goes to the SDK as the gromoreExtra mediation extra when
     * not empty, and is sent as the extra of each verification.
     */
    var serviceData: String? = null
    var userId: String? = null
    /**
     * Taken from the orderNo= field of customData. It keeps its earlier value if a later
     * customData has no such field.
     */
    var adOrderNo: String? = null
    /**
     * Only read here, in onAdClose: while it is false, the close waits 1.5 s before deciding on
     * verification. Callers may set it.
     */
    var verifyAdResult = false
    var isVerifying = false
    /**
     * Set by onRewardArrived. Once true, the close path sends no verification of its own and
     * leaves it to the reward path's delayed call.
     */
    var rewardArrived = false

    /**
     * When true and preloadMode is false, a cached ad is kept without being shown, and showAd has
     * to be called later.
     */
    var onlyLoad = false
    /**
     * Selects the PRELOAD load type, suppresses the failure toast, calls preloadReadyCallback
     * instead of showing, and makes a shown ad start the next preload.
     */
    var preloadMode: Boolean = false
    var preloadReadyCallback: (() -> Unit)? = null
    /**
     * Reset on each loadAd call, retries included, so the logged load cost covers only the latest
     * attempt.
     */
    private var startLoadTime = 0L
    /**
     * Set in showAd; onAdShow and onRewardArrived log the time elapsed since then.
     */
    private var startShowTime = 0L

    /**
     * Attaches the interaction callbacks to adData. It runs as soon as the ad is cached and before
     * this class calls showAd, so the callbacks are in place before the first show.
     */
    private fun setListener() {
        adData?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            // Left empty; rewards are handled in onRewardArrived.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {

            }

            // Runs when the video is displayed. It adds the overlay pictures, reports node 30,
            // posts the shown eCPM and, in preload mode, passes a block that starts the next
            // preload.
            override fun onAdShow() {
                val showCost = System.currentTimeMillis() - startShowTime
                debugLog(
                    "激励视频广告:广告展示成功${showCost} MS, 广告位ID = ${adId}, adName = ${adLoadConfig?.adName}, adIdKey=${adLoadConfig?.adIdKey}, preloadMode = ${preloadMode}",
                    "adLoadReward1"
                )
                showCustomImage()
                uploadAdInfo(adOrderNo, "30", userId)
                val rewardManager = adData?.mediationManager
                // The slotId, ecpm and sdkName in this eCPM info feed every report in this
                // callback.
                val bestEcpm = rewardManager?.showEcpm

                XAdManager.postAdInfoAndRequestNextAd(adId, adOrderNo, "rewardVideoAd", bestEcpm, adLoadConfig?.adExpParams) {
                    if (preloadMode) {
                        PreloadAdManager.preLoadRewardAd(activity, "预加载-激励视频", userId.toString(), adTrackListener )
                    }
                }

                AdDataUploadManager.uploadAdOriginData(
                    AdDataUploadBean()
                        .apply {
                            adOriginData = adData
                            adId = this@XRewardAd.adId
                            adCodeId = bestEcpm?.slotId
                            // ecpm is a string here; toFloatOrNull gives null for a missing or
                            // non-numeric value instead of throwing.
                            adPrice = bestEcpm?.ecpm?.toFloatOrNull()
                            adType = "rewardVideoAd"
                            adSceneType = "show"
                            adnType = bestEcpm?.sdkName
                            orderNo = adOrderNo
                        }
                )

                // The caller hears onShow(true) only after the post and upload above have been
                // issued.
                adLoadListener?.onShow(true, adId, bestEcpm)
                adTrackListener?.trackAdFilling(
                    AdTrackInfoBean().apply {
                        advertisingSpace = adId
                        advertisingName = adLoadConfig?.adName
                        advertisingType = "激励视频广告"
                        advertisingPlatform = bestEcpm?.sdkName
                        advertisingPlatformName = bestEcpm?.sdkName
                        // The same adType value 4 is used in every track bean this class builds.
                        adType = 4
                        codeBits = bestEcpm?.slotId
                        // Status "1" marks success here, while onVideoError and the load error
                        // path send "0".
                        adStatus =  "1"
                        adEcpmInfo = bestEcpm
                    }
                )
            }

            // A click only logs and forwards the slot ID and eCPM info of the shown ad to the
            // listener.
            override fun onAdVideoBarClick() {
                debugLog(
                    "激励视频广告:点击广告,广告位ID = ${adId},adName = ${adLoadConfig?.adName}",
                    "adLoadReward1"
                )
                val rewardManager = adData?.mediationManager
                val bestEcpm = rewardManager?.showEcpm
                adLoadListener?.onAdClick(adId, bestEcpm?.slotId, bestEcpm)
            }

            override fun onAdClose() {
                debugLog(
                    "激励视频广告:关闭广告,广告位ID = ${adId},adName = ${adLoadConfig?.adName}, verifyAdResult = ${verifyAdResult}",
                    "adLoadReward1"
                )
                CoroutineScope(Dispatchers.Main).launch {
                    // Closing waits 1.5 s while verifyAdResult is false, so a reward callback that
                    // arrives just after the close is still seen. Once a reward has arrived, its own
                    // path verifies it, with its transId, and the close sends no verification.
                    if (!verifyAdResult) {
                        delay(1500)
                    }
                    // Example: a close with no reward waits 1.5 s and then sends rewardedAdClosed.
                    // If onRewardArrived fires during that wait, rewardArrived stops this call,
                    // and the reward's own 3 s call sends rewardVerify instead.
                    if (!rewardArrived) verifyAd(RewardAdVerifyResult().apply {
                        extra = serviceData
                        adId = this@XRewardAd.adId
                        eventCode = "rewardedAdClosed"
                    })
                    // The close reaches the listener only after any verification request, so at
                    // least 1.5 s after the close when no result has been set.
                    adLoadListener?.onAdClosed()

                    uploadAdInfo(adOrderNo, "40", userId)
                }
            }

            override fun onVideoComplete() {
                debugLog(
                    "激励视频广告:视频播放完成,广告位ID = ${adId},adName = ${adLoadConfig?.adName}",
                    "adLoadReward1"
                )
            }

            // A playback error is reported as a failed request carrying the best eCPM's error
            // message, and the listener gets onShow(false).
            override fun onVideoError() {
                debugLog(
                    "激励视频广告:视频播放错误,广告位ID = ${adId},adName = ${adLoadConfig?.adName}",
                    "adLoadReward1"
                )
                val rewardManager = adData?.mediationManager
                val bestEcpm = rewardManager?.bestEcpm
                adTrackListener?.trackAdRequest(
                    AdTrackInfoBean().apply {
                        advertisingSpace = adId
                        advertisingName = adLoadConfig?.adName
                        advertisingType = "激励视频广告"
                        advertisingPlatform = bestEcpm?.sdkName
                        advertisingPlatformName = bestEcpm?.sdkName
                        adType = 4
                        codeBits = bestEcpm?.slotId
                        adStatus =  "0"
                        adEcpmInfo = bestEcpm
                        failReason = bestEcpm?.errorMsg
                    }
                )

                adLoadListener?.onShow(false)
            }

            override fun onSkippedVideo() {
                debugLog(
                    "激励视频广告:激励视频跳过 广告ID = ${adId},adName = ${adLoadConfig?.adName}",
                    "adLoadReward1"
                )
            }

            // A valid reward replaces the code with 20000. An invalid one keeps errorCode from the
            // Bundle, which is 0 when the key is absent and null when extraInfo is null.
            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                // Set before anything else, so a close whose 1.5 s wait ends after this point
                // sends no verification of its own.
                rewardArrived = true
                var code: Int? = extraInfo?.getInt("errorCode")
                var message: String? = extraInfo?.getString("errorMsg")
                var transId: String? = extraInfo?.getString("transId")
                if (isRewardValid) {
                    code = 20000
                    debugLog(
                        "激励视频广告:发送奖励成功,广告ID = ${adId},adName = ${adLoadConfig?.adName},transId = ${transId}, code = ${code} ，message = ${message} ",
                        "adLoadReward1"
                    )
                } else {
                    debugLog(
                        "激励视频广告:发送奖励失败,广告ID = ${adId},adName = ${adLoadConfig?.adName},transId = ${transId}, code = ${code} ，message = ${message} ",
                        "adLoadReward1"
                    )
                }

                debugLog(
                    "激励视频广告:开始验证时间 ${System.currentTimeMillis() - startShowTime} MS,isRewardValid= ${isRewardValid}, mAdId= ${adId},transId = ${transId}, code = ${code} ，message = ${message}", "adLoadReward1"
                )

                // The reward is verified 3 s after it arrives, whenever the page is closed.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(3000)
                    val rewardManager = adData?.mediationManager
                    val bestEcpm = rewardManager?.bestEcpm
                    // verifyAd forwards only the first call, so this call reaches the listener
                    // only when no close-path verification went out first. That happens, for
                    // example, when the reward arrives after the close's wait has already
                    // finished.
                    verifyAd(RewardAdVerifyResult().apply {
                        extra = serviceData
                        this@apply.transId = transId
                        adId = this@XRewardAd.adId
                        // A missing platform name is sent as an empty string rather than null.
                        adPlatform = bestEcpm?.sdkName ?: ""
                        errorCode = code
                        errorMsg = message
                        eventCode = "rewardVerify"
                    })
                }
            }
        })
    }

    /**
     * Only the first call on this instance is forwarded. The close path ends here only when no
     * reward arrived, so a reward is never dropped for the close. Nothing in this class sets
     * isVerifying back to false.
     */
    @Synchronized
    private fun verifyAd(verifyResult: RewardAdVerifyResult) {
        if (isVerifying) return
        // Example: extra "orderNo=A1" with adId "X" becomes "orderNo=A1@adPrimeId=X", and a null
        // extra becomes "@adPrimeId=X".
        verifyResult.extra = verifyResult.extra.orEmpty() + "@adPrimeId=$adId"
        // The flag is set under the instance lock and before the listener call, so a concurrent
        // second call returns early.
        isVerifying = true
        adLoadListener?.verifyAd(verifyResult)
    }

    /**
     * Releases the mediation ad and clears every callback, so later SDK events reach no listener.
     * A new loadAd sets the listeners again.
     */
    fun destroy() {
        adData?.mediationManager?.destroy()
        adData = null
        preloadReadyCallback = null
        adLoadListener = null
        adTrackListener = null
    }

    /**
     * False when no ad is held or when the mediation manager reports the ad as not ready.
     */
    fun isReady() = adData?.mediationManager?.isReady ?: false

    /**
     * Issues one request; on error it calls itself with tryLoadCount + 1 until the retry limit is
     * reached. Each attempt uploads node 10 right after its request is issued.
     */
    @Synchronized
    fun loadAd(
        customData: String? = null,
        loadConfig: AdLoadConfig? = null,
        adListener: IRewardAdLoadListener? = null,
        trackListener: ITrackListener? = null,
        tryLoadCount: Int = 0
    ) {
        // forceAdId takes precedence over the stored rewardVideoAd slot ID.
        adId = loadConfig?.forceAdId ?: XAdDataStoreManager.adIdsConfig.rewardVideoAd
        if (adId == null || adId.isNullOrEmpty()) {
            debugLog(
                "激励视频广告:加载失败,广告位ID is null,adName = ${loadConfig?.adName}",
                "adLoadReward1"
            )
            // Fails through the adListener passed in, because adLoadListener has not been assigned
            // yet for this call.
            adListener?.onShow(false)
            return
        }

        // customData holds '@'-separated fields; take the order number from the "orderNo=" one
        customData?.let {
            if (customData.contains("orderNo=")) {
                val split = customData.split("@")
                for (s in split) {
                    if (s.contains("orderNo=")) {
                        // Example: "a=1@orderNo=N9@b=2" sets adOrderNo to N9. When several fields
                        // match, the last one wins.
                        adOrderNo = s.substring("orderNo=".length)
                        debugLog("激励视频广告:orderNo = $adOrderNo , customData = $customData,adName = ${loadConfig?.adName}", "adLoadReward1")
                    }
                }
            }
        }
        // A retry passes serviceData back in as customData, so the parsing above runs again on
        // every attempt.
        serviceData = customData
        adLoadConfig = loadConfig
        adLoadListener = adListener
        adTrackListener = trackListener
        debugLog(
            "激励视频广告:开始加载时间, mAdId= ${adId} ,adName = ${adLoadConfig?.adName},onlyLoad = ${onlyLoad},tryLoadCount=${tryLoadCount}, maxRetryLoad=${XAdManager.adConfig?.maxRetryLoadSplash}",
            "adLoadReward1"
        )

        startLoadTime = System.currentTimeMillis()
        // The mediation slot asks for muted playback and a reward amount of 1.
        val slotBuilder = MediationAdSlot.Builder()
            .setMuted(true)
            .setRewardName("个")
            .setRewardAmount(1)
        // A null or empty customData adds no extra object to the slot.
        if (serviceData != null && serviceData!!.isNotEmpty()) {
            slotBuilder.setExtraObject("gromoreExtra", serviceData)
        }
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setAdLoadType(if (preloadMode) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .setMediationAdSlot(slotBuilder.build())
            .build()

        // A new native loader is created from the activity for each attempt.
        val ad = TTAdSdk.getAdManager().createAdNative(activity)
        ad.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                debugLog(
                    "激励视频广告:广告异常，广告位ID = ${adId},adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}, code = ${errorCode} ，message = $errorMsg",
                    "adLoadReward1"
                )

                adTrackListener?.trackAdRequest(
                    AdTrackInfoBean().apply {
                        advertisingSpace = adId
                        advertisingName = adLoadConfig?.adName
                        advertisingType = "激励视频广告"
                        adStatus =  "0"
                        failCode = errorCode.toString()
                        failReason = errorMsg
                    }
                )

                // A failed load retries up to maxRetryLoadReward times, then fails for good.
                if (tryLoadCount < (XAdManager.adConfig?.maxRetryLoadReward ?: 0)) {
                    // Example: with maxRetryLoadReward 2, attempts run with tryLoadCount 0, 1 and
                    // 2, so three requests are made before onShow(false). A null config allows no
                    // retry at all.
                    loadAd(serviceData, adLoadConfig, adListener, trackListener,tryLoadCount + 1)
                } else {
                    debugLog(
                        "激励视频广告:广告加载失败 ${System.currentTimeMillis() - startLoadTime} MS, mAdId = $adId, 重试次数 = ${tryLoadCount}, code = ${errorCode} ，message = $errorMsg",
                        "adLoadReward1"
                    )
                    // The toast appears only for a load the user asked for; dev builds add the
                    // error code and message.
                    if (!preloadMode) {
                        if (XBaseConfig.isDev) {
                            ToastUtil.show("请休息一下再试～ : code = ${errorCode} ，message = $errorMsg")
                        } else {
                            ToastUtil.show("请休息一下再试～")
                        }
                    }
                    adLoadListener?.onShow(false)
                }
            }

            // Only logged; the ad is stored in the cached callback below.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                debugLog(
                    "激励视频广告 广告加载 onRewardVideoAdLoad 广告ID = $adId, 重试次数 = ${tryLoadCount}",
                    "adLoadReward1"
                )
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                val cost = System.currentTimeMillis() - startLoadTime
                debugLog(
                    "激励视频广告:广告加载成功 ${cost} MS ,广告位ID = ${adId},adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}",
                    "adLoadReward1"
                )
                // setListener has to run after this assignment, because it attaches to adData.
                adData = ad
                setListener()

                val rewardManager = ad?.mediationManager
                val bestEcpm = rewardManager?.bestEcpm
                adTrackListener?.trackAdRequest(
                    AdTrackInfoBean().apply {
                        advertisingSpace = adId
                        advertisingName = adLoadConfig?.adName
                        advertisingType = "激励视频广告"
                        advertisingPlatform = bestEcpm?.sdkName
                        advertisingPlatformName = bestEcpm?.sdkName
                        adType = 4
                        codeBits = bestEcpm?.slotId
                        adStatus =  "1"
                        adEcpmInfo = bestEcpm
                    }
                )

                adLoadListener?.onLoad(AdInfoCallback().apply {
                    this.adId = this@XRewardAd.adId
                    adCodeId = bestEcpm?.slotId
                    adSpaceType = "激励视频广告"
                    estimatePrice = bestEcpm?.ecpm?.toFloatOrNull()
                })

                // Only one outcome is chosen: preload notifies preloadReadyCallback, onlyLoad
                // keeps the ad, and otherwise it is shown at once.
                if (preloadMode) {
                    debugLog(
                        "激励视频广告:预加载广告成功 广告ID = ${adId},adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount} ",
                        "adLoadReward1"
                    )
                    preloadReadyCallback?.invoke()
                } else if (onlyLoad) {
                    debugLog(
                        "激励视频广告:仅加载不展示,广告位ID = ${adId},adName = ${adLoadConfig?.adName}, 重试次数 = ${tryLoadCount}",
                        "adLoadReward1"
                    )
                } else {
                    showAd()
                }

                AdDataUploadManager.uploadAdOriginData(
                    AdDataUploadBean()
                        .apply {
                            adOriginData = adData
                            adId = this@XRewardAd.adId
                            adCodeId = bestEcpm?.slotId
                            adPrice = bestEcpm?.ecpm?.toFloatOrNull()
                            adType = "rewardVideoAd"
                            adSceneType = "load"
                            adnType = bestEcpm?.sdkName
                            orderNo = adOrderNo
                        }
                )
                // Node 20 is uploaded after showAd may already have started the show.
                uploadAdInfo(adOrderNo, "20", userId)
            }
        })

        uploadAdInfo(adOrderNo, "10", userId)
    }

    @Synchronized
    fun showAd(loadConfig: AdLoadConfig? = null) {
        loadConfig?.let {
            adLoadConfig = loadConfig
        }
        // The show timer starts before the ready check, so it also starts when the show fails.
        startShowTime = System.currentTimeMillis()
        debugLog("激励视频广告: mAdId= ${adId}，isReady =${isReady()}", "adLoadReward1")
        if (isReady()) {
            adData?.showRewardVideoAd(activity)
        } else {
            val rewardManager = adData?.mediationManager
            val bestEcpm = rewardManager?.bestEcpm
            adTrackListener?.trackAdShowFail(
                AdTrackInfoBean().apply {
                    advertisingSpace = adId
                    advertisingName = adLoadConfig?.adName
                    advertisingType = "激励视频广告"
                    advertisingPlatform = bestEcpm?.sdkName
                    advertisingPlatformName = bestEcpm?.sdkName
                    adType = 4
                    codeBits = bestEcpm?.slotId
                    adEcpmInfo = bestEcpm
                    failReason = bestEcpm?.errorMsg
                }
            )

            adLoadListener?.onShow(false)
        }
    }

    @Synchronized
    fun showCustomImage() {
        if (XAdManager.flowPicByCenter == null &&
            XAdManager.flowPicByLeftTop == null &&
            XAdManager.flowPicByTopCenter == null
        ) return
        val currentActivity = ActivityManager.getCurrentActivity()
        if (currentActivity is XBaseActivity<*, *>) return
        // The view work runs on that activity's UI thread; a null current activity does nothing.
        currentActivity?.runOnUiThread {
            val leftTopView =
                currentActivity.findViewById<View>(R.id.reward_flow_pic_left_top)
            val centerView = currentActivity.findViewById<View>(R.id.reward_flow_pic_center)
            val topCenterView = currentActivity.findViewById<View>(R.id.reward_flow_pic_top_center)
            // Only add the overlay pictures once per window
            if (leftTopView == null && centerView == null && topCenterView == null) {
                val rootView = currentActivity.window.decorView
                if (rootView is ViewGroup) {
                    XAdManager.flowPicByTopCenter?.let {
                        val drawableView = View(currentActivity)
                        drawableView.id = R.id.reward_flow_pic_top_center
                        drawableView.background = it
                        // By default the top-center picture is 335×84 dp and sits 136 dp from the
                        // top. A configured size replaces the width and height but keeps the
                        // margin.
                        var params = FrameLayout.LayoutParams(335.dpToPx(), 84.dpToPx())
                        params.topMargin = 136.dpToPx()
                        XAdManager.flowPicSizeByTopCenter?.let { size ->
                            params = FrameLayout.LayoutParams(size.x.dpToPx(), size.y.dpToPx())
                            params.topMargin = 136.dpToPx()
                        }
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        rootView.addView(drawableView, rootView.childCount, params)
                    }
                    XAdManager.flowPicByLeftTop?.let {
                        val drawableView = View(currentActivity)
                        drawableView.id = R.id.reward_flow_pic_left_top
                        drawableView.background = it
                        // By default the left-top picture is 210×34 dp and sits 69 dp from the
                        // top. No gravity is set, so the frame places it at its top start.
                        var params = FrameLayout.LayoutParams(210.dpToPx(), 34.dpToPx())
                        params.topMargin = 69.dpToPx()
                        XAdManager.flowPicSizeByLeftTop?.let { size ->
                            params = FrameLayout.LayoutParams(size.x.dpToPx(), size.y.dpToPx())
                            params.topMargin = 69.dpToPx()
                        }
                        rootView.addView(drawableView, rootView.childCount, params)
                    }
                    XAdManager.flowPicByCenter?.let {
                        val drawableView = View(currentActivity)
                        drawableView.id = R.id.reward_flow_pic_center
                        drawableView.background = it
                        // By default the center picture is 162×94 dp, centered, with no margin.
                        var params = FrameLayout.LayoutParams(162.dpToPx(), 94.dpToPx())
                        XAdManager.flowPicSizeByCenter?.let { size ->
                            params = FrameLayout.LayoutParams(size.x.dpToPx(), size.y.dpToPx())
                        }
                        params.gravity = Gravity.CENTER
                        rootView.addView(
                            drawableView,
                            rootView.childCount,
                            params
                        )
                        // The center picture is removed again after its show time
                        CoroutineScope(Dispatchers.Main).launch {
                            // It stays for flowPicShowTimeByCenter ms, or 2000 ms when that is
                            // unset. The removal is skipped once the activity is destroyed.
                            delay(
                                XAdManager.flowPicShowTimeByCenter ?: 2000
                            )
                            if (!currentActivity.isDestroyed) {
                                rootView.removeView(drawableView)
                            }
                        }
                    }
                }
            }
        }
    }

    // Reports the ad progress node (10 load start, 20 loaded, 30 shown, 40 closed)
    fun uploadAdInfo(tId: String?, tNode: String?, tBuid: String?) {
        // Picks the collector endpoint by build type: dev, test or release. Test builds also force
        // plain http.
        val isDebug = XBaseConfig.isDev
        val isTest = XBaseConfig.isTest
        var xColUrl: String =
            if (isDebug) "http://localdev.collector.example/apiclient/addt/zcoll" else if (isTest) "http://collector.example/apiclient/addt/zcoll" else "https://collector.example/apiclient/addt/zcoll"
        if (isTest) {
            xColUrl = xColUrl.replace("https:", "http:")
        }

        // The request is fired without waiting, and its trailing block does nothing with the
        // result.
        RequestAd.getZColl(xColUrl, tId, tNode, tBuid)
            .request(false) {

            }
    }
}
