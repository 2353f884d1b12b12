/*
 * Shows a feed ad in the held activity. It uses the globally preloaded feed ad when that ad is
 * valid and the config asks for it; otherwise it loads a new one. On the cached path the listeners
 * are attached to the cached ad and it is shown at once. On the new-ad path the cache is cleared
 * and a new PreloadFeedAd shows itself once its ready callback fires.
 */
package com.zalrotia.xadv4

import androidx.fragment.app.FragmentActivity
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.preload.PreloadFeedAd
import com.xy.common.ext.debugLog

open class FeedAd(var activity: FragmentActivity) {

    /**
     * 无可用缓存时重新加载信息流广告, 加载完成后展示
     */
    @Synchronized
    private fun requestNewAd(
        adLoadConfig: AdLoadConfig? = null,
        adLoadCallback: IAdLoadListener? = null,
        trackListener: ITrackListener? = null,
    ) {
        val preloadAd = PreloadFeedAd(activity)
        preloadAd.adLoadCallback = adLoadCallback
        preloadAd.adTrackCallback = trackListener
        // Showing waits for this callback and uses the activity held when it runs.
        preloadAd.preloadReadyCallback = {
            "开屏广告: preloadReadyCallback, adName=${adLoadConfig?.adName} ".debugLog("adLoadFeed2")
            preloadAd.showAd(activity, adLoadConfig)
        }
        preloadAd.preloadAd(XAdManager.createOrderNo(), adLoadConfig)
    }

    @Synchronized
    open fun requestAd(
        adLoadConfig: AdLoadConfig? = null,
        adLoadCallback: IAdLoadListener? = null,
        trackListener: ITrackListener? = null,
    ) {
        val preLoadAd = PreloadAdManager.preLoadFeedAd
        // Both checks must be true: a null config, or usePreLoadAd false, goes to the new-ad path
        // even when the cache is valid.
        if (preLoadAd?.isValid() == true && adLoadConfig?.usePreLoadAd == true) {
            "信息流广告:开始请求, 有缓存".debugLog("adLoadFeed2")
            preLoadAd.setAdLoadListener(adLoadCallback)
            preLoadAd.setAdTrackListener(trackListener)
            preLoadAd.showAd(activity, adLoadConfig)
        } else {
            "信息流广告:开始请求, 无缓存".debugLog("adLoadFeed2")
            // The cached ad is cleared whether or not it was valid, so a valid cache skipped by
            // the config is lost too.
            PreloadAdManager.clearPreLoadFeedAd()
            requestNewAd(adLoadConfig, adLoadCallback, trackListener)
        }
    }
}
