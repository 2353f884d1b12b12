/*
 * Suspends for the configured feed auto-refresh interval, then asks AdManager to insert a fresh
 * feed ad into the same container with the same name, size, ad-id key and callback.
 */
package com.zalrotia.common.ad

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.zalrotia.common.manager.XConfig
import com.xy.common.ext.debugLog

import kotlinx.coroutines.delay

/**
 * desc   : 延迟后刷新信息流广告
 */
suspend fun insertFeedAdAfterDelay(
    adContainer : FrameLayout,
    adName: String,
    activity: FragmentActivity,
    width: Int,
    height: Int,
    adIdKey: String?,
    callback : FeedCallback?) {
    // A null config value falls back to 5 seconds, giving 5 × 1000 = 5000 ms before the refresh.
    delay((XConfig.sys.feed_ad_auto_refresh_seconds ?: 5) * 1000L)
    "更新信息流${adContainer.hashCode()} adName=${adName}".debugLog("@feedad")
    AdManager.insertFeedAd(activity, adContainer, adName, width, height,true, adIdKey, callback)
    delay(10L)
}
