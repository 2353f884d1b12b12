/*
 * Holds ARouter navigation to the drama detail route so an ad can be shown first; every other
 * route passes straight through. For that route it picks the most recent MBBaseActivity and reads
 * the ad type from XConfig. Type 3 opens a splash ad activity and resumes routing from
 * SecondSplashAdActivity's static finishCallback. Type 4 shows an insert ad with a flow view and
 * resumes on whichever close signal comes first. Any other type, or no host activity, resumes at
 * once.
 */
package com.zalrotia.common.router

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.SecondSplashAdActivity
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.util.TrackUtil
import com.xtheme.ext.isNull
import com.xtheme.ext.withParams
import com.xy.common.ext.debugLog
import com.xy.xframework.lifecycle.ActivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ARouter orders interceptors by this priority value.
 */
@Interceptor(name = "RouterInterceptor", priority = 1)
class RouterInterceptor : IInterceptor {

    override fun init(context: Context?) {
        Log.d("IInterceptor", "RouterInterceptor 设置拦截 init")
    }

    /**
     * ARouter keeps the navigation pending until callback.onContinue is called, so every branch
     * that should proceed must reach that call, either directly or from an ad callback.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        Log.d("IInterceptor", "RouterInterceptor 设置拦截 process")

        if (postcard != null && postcard.path == "/app/DramaDetailActivity") {
            // Walks the stored weak references from the end and takes the newest one that still
            // resolves to an MBBaseActivity; this activity hosts the loading dialog and the ad. If
            // none is found, the run block below continues routing without an ad.
            val lastActivity =
                ActivityManager.activityStore.findLast { it.get() is MBBaseActivity<*, *> }?.get() as? MBBaseActivity<*, *>
            lastActivity?.let { activity ->
                val adType = XConfig.ad?.videoDetailShowAdType ?: 0

                // adType falls back to 0 when there is no ad config, and 0 lands in the else
                // branch, so routing continues with no ad.
                debugLog("adType = $adType", "IInterceptor")
                val imgName = postcard.extras.getString("imgName")
                val videoTitle = postcard.extras.getString("videoTitle")
                // The ad position label depends on whether the postcard carries imgName; the ad
                // name suffixes below are appended to it.
                val adPosition =
                    if (isNull(imgName)) "看剧-短剧资源加载页" else "新用户链路-短剧资源加载页"
                when (adType) {
                    3 -> {//开屏
                        // Runs on the main dispatcher because the loading dialog and the
                        // navigation call touch the UI.
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.showLoading("短剧加载中...")
                            var url = "/app/SecondSplashAdActivity"
                            url = url.withParams("adName", "$adPosition-开屏")
                            url = url.withParams("fromType", "dramaLoading")
                            // Falls back to videoTitle when imgName is null.
                            url = url.withParams("imgName", imgName ?: videoTitle)
                            url = url.withParams("adTime", "1")
                            navigation(url)
                            debugLog("showSplashAd adType = $adType", "IInterceptor")
                            // The callback is assigned after navigation(url) and is a single
                            // shared field, so a later interception replaces it. Only a result
                            // equal to the fromType sent above, "dramaLoading", dismisses the
                            // loading dialog and resumes routing.
                            SecondSplashAdActivity.finishCallback = { result ->
                                debugLog("showSplashAd finishCallback $result", "IInterceptor")
                                if ("dramaLoading" == result) {
                                    activity.dismissLoading()
                                    // Resumes routing from an IO coroutine instead of inside the
                                    // ad activity's callback.
                                    CoroutineScope(Dispatchers.IO)
                                        .launch {
                                            callback?.onContinue(postcard)
                                        }
                                }
                            }
                        }
                    }

                    4 -> {//插屏
                        // Captured by both the flow view's onClose and resultCallback, so
                        // onContinue runs once, whichever of the two fires first.
                        var insertAdClose = false
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.showLoading("短剧加载中...")
                            // The flow view is built before the ad is shown and passed in as the
                            // ad's view; showCallback refreshes that same view.
                            val flowView = AdManager.adFlowView(
                                activity,
                                "dramaLoading",
                                imgName = imgName ?: videoTitle
                            )
                            AdManager.showInsertAd(
                                activity = activity,
                                adName = "$adPosition-插屏",
                                isFullScreen = false,
                                view = flowView,
                                showCallback = { showResult ->
                                    debugLog("showInsertAd showCallback$showResult", "IInterceptor")
                                    if (showResult) {
                                        // Recorded only when the insert ad reports a successful
                                        // show.
                                        TrackUtil.itemShow("video_loading_show")
                                        AdManager.adFlowView(
                                            activity,
                                            "dramaLoading",
                                            refreshView = flowView,
                                            onClose = {
                                                debugLog("adFlowView adType = $adType result insertAdClose=$insertAdClose", "IInterceptor")
                                                if (!insertAdClose) {
                                                    insertAdClose = true
                                                    activity.dismissLoading()
                                                    CoroutineScope(Dispatchers.IO)
                                                        .launch {
                                                            callback?.onContinue(postcard)
                                                        }
                                                }
                                            })
                                    }
                                },
                                resultCallback = { result ->
                                    debugLog("showInsertAd result=$result insertAdClose=$insertAdClose", "IInterceptor")
                                    if (!insertAdClose) {
                                        // Setting the flag before continuing stops the onClose
                                        // path from resuming the same postcard a second time.
                                        insertAdClose = true
                                        activity.dismissLoading()
                                        CoroutineScope(Dispatchers.IO)
                                            .launch {
                                                callback?.onContinue(postcard)
                                            }
                                    }
                                }
                            )
                        }
                    }

                    else -> {
                        debugLog("adType = $adType else 1", "IInterceptor")
                        // Ad types other than 3 and 4 skip the loading dialog and continue
                        // synchronously.
                        callback?.onContinue(postcard)
                    }
                }
            } ?: run {
                debugLog("else 2", "IInterceptor")
                callback?.onContinue(postcard)
            }
        } else {
            debugLog("else 3", "IInterceptor")
            callback?.onContinue(postcard)
        }
    }
}
