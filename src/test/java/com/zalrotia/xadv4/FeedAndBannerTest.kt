/*
 * Tests the feed and banner loaders from end to end after initAd. Each test gives a loader a fresh
 * container in its AdLoadConfig and waits until a callback has fired. It then checks what was
 * reported and that views were added to the container. The last test forces every attempt to fail
 * and counts the tracked requests to pin down how many retries are made.
 */
package com.zalrotia.xadv4

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.iloadad.IBannerAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedAndBannerTest : AdTestBase() {

    @Test
    fun feedAdRendersIntoItsContainer() {
        initAd()
        val container = container()
        val events = Events()
        // The feed reports through Events, whose log gets a "show:<slot>" entry on display.
        // Comparing the whole list as soon as it is non-empty checks that the first outcome was a
        // show from this slot, with nothing logged before it.
        FeedAd(activity).requestAd(AdLoadConfig().apply { this.container = container; adName = "信息流"; widthDp = 300 }, events)
        runUntil { events.log.isNotEmpty() }
        assertEquals(listOf("show:958202101"), events.log)
        assertTrue(container.childCount > 0)
    }

    @Test
    fun bannerRendersIntoItsContainer() {
        initAd()
        val container = container()
        // This is nullable so that null means no callback yet. runUntil waits for it to change,
        // and true or false then tells a display from a failure.
        var shown: Boolean? = null
        XBanner(activity).loadAd(AdLoadConfig().apply { this.container = container; widthDp = 320; heightDp = 50 },
            object : IBannerAdLoadListener {
                override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                    shown = result
                }
            })
        runUntil { shown != null }
        assertEquals(true, shown)
        assertTrue(container.childCount > 0)
    }

    @Test
    fun aFailedLoadIsRetriedUpToTheConfiguredCount() {
        initAd()
        // With a limit of 2, three requests are expected in all: the first attempt plus two
        // retries, each tracked with its fail code.
        XAdManager.adConfig?.maxRetryLoadBanner = 2
        val requests = mutableListOf<String?>()
        var shown: Boolean? = null
        // A blank forceAdId is what the assertions below expect to fail every attempt, so the
        // retries run out and onShow finally reports false.
        XBanner(activity).loadAd(AdLoadConfig().apply { container = container(); forceAdId = " " },
            object : IBannerAdLoadListener {
                override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                    shown = result
                }
            },
            object : ITrackListener {
                override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                    requests += adTrackInfoBean?.failCode
                }
            })
        runUntil { shown != null }
        assertEquals(false, shown)
        assertEquals(listOf("20001", "20001", "20001"), requests)
    }
}
