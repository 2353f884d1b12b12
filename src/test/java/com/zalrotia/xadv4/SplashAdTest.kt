/*
 * Tests the splash loader: showing a preloaded ad, failing on a request time-out, and failing
 * without slot ids. The loader and PreloadAdManager share one cached splash ad. The tests
 * therefore check both what a request reports through Events and whether that cache is left valid
 * for the next request. A shown splash is also checked against the server's aupec report and
 * upload count, and against the slot that XAdDataStoreManager moves on to.
 */
package com.zalrotia.xadv4

import com.alibaba.fastjson.JSON
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashAdTest : AdTestBase() {

    @Test
    fun preloadedSplashShowsInTheContainerReportsEcpmAndTakesTheNextSlot() {
        initAd()
        PreloadAdManager.preLoadSplashAd(activity, "预加载-开屏", null, null)
        runUntil { PreloadAdManager.preLoadSplashAd?.isValid() == true }
        val container = container()
        val events = Events()
        SplashAd(activity).requestAd(AdLoadConfig().apply { this.container = container; adName = "开屏" }, events)
        // The wait also requires the stored splash slot to have advanced to another id, which
        // covers that a show moves on to a new slot.
        runUntil { events.log.isNotEmpty() && XAdDataStoreManager.adIdsConfig.splashAd == "958206102" }
        assertEquals("show:958206101", events.log.first())
        assertTrue(container.childCount > 0)
        val report = JSON.parseObject(server.aupecReports().single())
        assertEquals("splashAd", report.getString("bizAdType"))
        // The ecpm is reported as a string with two decimals.
        assertEquals("15.00", report.getString("ecpm"))
        // Waiting for at least one upload covers the ad data upload that follows a show.
        runUntil { server.uploads() > 0 }
    }

    @Test
    fun aLoadSlowerThanTheTimeOutFailsAndIsKeptForTheNextRequest() {
        initAd()
        val events = Events()
        // With a 100 ms time-out the request fails with 10086 before the load ends. The load still
        // completes into the preload cache, and the next request uses it.
        SplashAd(activity).requestAd(AdLoadConfig().apply { container = container(); requestTimeOut = 100 }, events)
        runUntil { PreloadAdManager.preLoadSplashAd?.isValid() == true }
        assertEquals(listOf("fail:10086"), events.log)

        val next = Events()
        // This request has no time-out and shows from the slot that was loaded for the failed
        // request.
        SplashAd(activity).requestAd(AdLoadConfig().apply { container = container() }, next)
        runUntil { next.log.isNotEmpty() }
        assertEquals(listOf("show:958206101"), next.log)
    }

    @Test
    fun aRequestWaitingForACachedLoadTimesOutAndLeavesTheAdCached() {
        initAd()
        PreloadAdManager.preLoadSplashAd(activity, "预加载-开屏", null, null)
        val cached = PreloadAdManager.preLoadSplashAd!!
        val events = Events()
        // The preload started just before is still loading, so this request waits on it and gives
        // up after 100 ms.
        SplashAd(activity).requestAd(AdLoadConfig().apply { container = container(); requestTimeOut = 100 }, events)
        runUntil { events.log.isNotEmpty() }
        assertEquals(listOf("fail:10086"), events.log)
        // The time-out must not drop the cached ad, which still becomes valid afterwards.
        runUntil { cached.isValid() }
    }

    @Test
    fun withoutASlotIdTheSplashFails() {
        // initAd is never called here, so there are no slot ids, and the failure entry carries a
        // null code.
        val events = Events()
        SplashAd(activity).requestAd(AdLoadConfig().apply { container = container() }, events)
        runUntil { events.log.isNotEmpty() }
        assertEquals(listOf("fail:null"), events.log)
    }
}
