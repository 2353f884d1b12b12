/*
 * Tests the interstitial loader in its chained full-screen, half-screen and preloaded forms. The
 * ads open in their own activity, so the tests watch three things to know when an ad has shown and
 * closed: ActivityManager's current activity, the server's aupec reports and the Events log. The
 * last test walks one cached full-screen ad through the loadStatus values it exposes.
 */
package com.zalrotia.xadv4

import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.manage.PreloadAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InsertAdTest : AdTestBase() {

    /**
     * Parses each aupec report body as JSON and keeps its bizAdType, one entry per report.
     */
    private fun reportedTypes() = server.aupecReports().map { JSON.parseObject(it).getString("bizAdType") }

    @Test
    fun chainedFullScreenInsertsShowOneAfterAnother() {
        initAd()
        val events = Events()
        // showAdNum = 2 is expected to give two insertAd reports. The test also waits until its
        // own activity is current again, so that both ad pages have gone.
        InsertAd(activity).requestAd(AdLoadConfig().apply { adName = "插屏"; showAdNum = 2; delayShowNextAdTime = 3000 }, events)
        runUntil { reportedTypes().size == 2 && ActivityManager.getCurrentActivity() === activity }
        assertEquals(listOf("insertAd", "insertAd"), reportedTypes())
        // Only the kinds of entries are compared, deduplicated and sorted, so how many show and
        // close entries the two ads produce, and in what order, doesn't matter.
        assertEquals(listOf("close", "show"), events.log.map { it.substringBefore(":") }.distinct().sorted())
    }

    @Test
    fun halfScreenInsertUsesItsOwnSlot() {
        initAd()
        val events = Events()
        // adIdKey names the slot to load from, and the slot id in the show entry confirms which
        // one was used.
        InsertAd(activity).requestAd(AdLoadConfig().apply { adName = "半屏插屏"; adIdKey = "insertHalfScreenAd" }, events)
        runUntil { events.log.isNotEmpty() }
        assertEquals(listOf("show:958209101"), events.log)
        assertTrue(ActivityManager.getCurrentActivity() is AdScreenActivity)
        // This waits for the close so that the test doesn't end while the ad page is still open.
        runUntil { events.log.contains("close") }
    }

    @Test
    fun aPreloadedInsertGoesFromLoadingToReadyToShownToSpent() {
        initAd()
        PreloadAdManager.preLoadFullScreenAd(activity, "预加载-插屏", "insertAd")
        val cached = PreloadAdManager.preLoadFullScreenAd!!
        // The status is 0 right after the preload call (loading), 1 once the ad is valid, 2 after
        // the insert request takes it for display, and -1 once that ad has closed and the cache is
        // spent.
        assertEquals(0, cached.loadStatus())
        runUntil { cached.isValid() }
        assertEquals(1, cached.loadStatus())

        val events = Events()
        // No slot or key is given, so this request is expected to take the cached full-screen ad;
        // its status moving to 2 proves that it did.
        InsertAd(activity).requestAd(AdLoadConfig().apply { adName = "插屏" }, events)
        runUntil { events.log.isNotEmpty() }
        assertEquals(2, cached.loadStatus())
        runUntil { events.log.contains("close") }
        assertEquals(-1, cached.loadStatus())
    }
}
