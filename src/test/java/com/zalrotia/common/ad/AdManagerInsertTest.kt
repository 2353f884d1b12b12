/*
 * Tests AdManager's insert paths. showInsertAd calls showCallback when the ad shows or fails, and
 * resultCallback when it closes or ends. showInsertAdForUnlockDrama guards an insert with the
 * closeAd switch, a percentage rate and a per-day count kept in DataStoreManager.
 * quitDramaDetailInsertAd shows nothing itself: after a long enough stay it posts a show_insert_ad
 * event on LiveEventBus. While an insert shows, the SDK's AdScreenActivity is in front, and the
 * server's reports name the slot type that was shown.
 */
package com.zalrotia.common.ad

import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Insert ads, the unlock dialog's random insert with its daily cap, and the insert on leaving a drama. */
class AdManagerInsertTest : AppAdTestBase() {

    /**
     * Both callbacks append here, so the assertions check their order as well as their values.
     */
    private val results = mutableListOf<String>()

    private fun showInsert(isFullScreen: Boolean) = AdManager.showInsertAd(
        activity, "看剧-插屏", isFullScreen,
        showCallback = { results += "show:$it" }, resultCallback = { results += "result:$it" }
    )

    @Test
    fun anInsertAdShowsOverThePageThenReportsItsClose() {
        showInsert(isFullScreen = false)
        runUntil { results.isNotEmpty() }
        assertEquals(listOf("show:true"), results)
        // The SDK's page covers the app page until the ad closes.
        assertTrue(front() is AdScreenActivity)

        runUntil { results.size == 2 }
        assertEquals("result:true", results[1])
        runUntil { front() === activity && shownAds().isNotEmpty() }
        // An insert that is not full screen is reported under the half-screen type.
        assertEquals(listOf("insertHalfScreenAd"), shownAds())
    }

    @Test
    fun aFailedInsertEndsAtOnceAndAFullScreenOneTakesTheInsertSlot() {
        // Saved so it can be restored, because the config object is changed in place.
        val slot = XAdDataStoreManager.adIdsConfig.insertAd
        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { insertAd = " " }
        showInsert(isFullScreen = true)
        runUntil(2_000) { results.size == 2 }
        // A failed load calls both callbacks straight away, each with false.
        assertEquals(listOf("show:false", "result:false"), results)

        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { insertAd = slot }
        results.clear()
        showInsert(isFullScreen = true)
        runUntil { results.size == 2 && shownAds().isNotEmpty() }
        assertEquals(listOf("show:true", "result:true"), results)
        // A full-screen insert is reported under the insertAd type.
        assertEquals(listOf("insertAd"), shownAds())
    }

    @Test
    fun theUnlockDialogsInsertShowsAndCountsTowardsTheDailyCap() {
        // With a rate of 100 the random draw lets the insert through in this test.
        XConfig.sys.unlock_show_full_screen_ad_rate = 100
        var calledBack = 0
        assertTrue(AdManager.showInsertAdForUnlockDrama(activity) { calledBack++ })
        runUntil { tracked("advertising_show").isNotEmpty() }
        // The count rises and the show is tracked before calledBack runs, because the callback
        // waits for the ad to close.
        assertEquals(0, calledBack)
        assertEquals(1, DataStoreManager.showInsertAdNumForUnlock)

        runUntil { calledBack == 1 }
        assertEquals(listOf("短剧解锁弹窗点击按钮随机触发广告--插屏广告"), trackedNames("advertising_show"))
        runUntil { shownAds().isNotEmpty() }
        assertEquals(listOf("insertAd"), shownAds())
    }

    @Test
    fun theUnlockDialogsInsertKeepsToItsSwitchesRateAndDailyCap() {
        val sys = XConfig.sys
        sys.unlock_show_full_screen_ad_rate = 100
        DataStoreManager.closeAd = true
        assertFalse(AdManager.showInsertAdForUnlockDrama(activity))
        DataStoreManager.closeAd = false

        // Each guard refuses on its own: a rate of -1, a daily limit of 0, or three shows dated
        // today against a limit of three.
        sys.unlock_show_full_screen_ad_rate = -1
        assertFalse(AdManager.showInsertAdForUnlockDrama(activity))
        sys.unlock_show_full_screen_ad_rate = 100

        sys.unlock_show_full_screen_ad_limit = 0
        assertFalse(AdManager.showInsertAdForUnlockDrama(activity))
        sys.unlock_show_full_screen_ad_limit = 3

        DataStoreManager.showInsertAdDateForUnlock = System.currentTimeMillis()
        DataStoreManager.showInsertAdNumForUnlock = 3
        assertFalse(AdManager.showInsertAdForUnlockDrama(activity))

        // A count from another day no longer holds; a failed show does not count and goes on.
        DataStoreManager.showInsertAdDateForUnlock = System.currentTimeMillis() - 24 * 3600_000L
        // The call still returns true and stamps today's date. The failed load then calls back
        // with the count still at 0 and no show tracked.
        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { insertAd = " " }
        var calledBack = 0
        assertTrue(AdManager.showInsertAdForUnlockDrama(activity) { calledBack++ })
        assertTrue(TimeUtil.isToday(DataStoreManager.showInsertAdDateForUnlock))
        runUntil(2_000) { calledBack == 1 }
        assertEquals(0, DataStoreManager.showInsertAdNumForUnlock)
        assertTrue(tracked("advertising_show").isEmpty())
    }

    @Test
    fun leavingADramaAfterHalfAMinuteAsksTheMainPageForAnInsert() {
        XConfig.sys.video_detail_page_back_ad_percent = 98
        val asks = mutableListOf<String>()
        LiveEventBus.get("show_insert_ad", String::class.java).observe(activity) { asks += it }
        // The stay began 32 s ago. The ask is not posted at once: none is seen after 200 ms, and
        // it arrives by 400 ms.
        AdManager.quitDramaDetailInsertAd(System.currentTimeMillis() - 32_000)
        runFor(200)
        assertTrue(asks.isEmpty())
        runFor(200)
        // The value posted on the bus is "adId".
        assertEquals(listOf("adId"), asks)
    }

    @Test
    fun leavingADramaSoonerOrWithoutAConfiguredShareAsksForNothing() {
        val asks = mutableListOf<String>()
        LiveEventBus.get("show_insert_ad", String::class.java).observe(activity) { asks += it }
        XConfig.sys.video_detail_page_back_ad_percent = 98
        // A 31-second stay asks nothing even with the share set, and with no share configured even
        // a 60-second stay asks nothing.
        AdManager.quitDramaDetailInsertAd(System.currentTimeMillis() - 31_000)
        XConfig.sys.video_detail_page_back_ad_percent = null
        AdManager.quitDramaDetailInsertAd(System.currentTimeMillis() - 60_000)
        runFor(1_000)
        assertTrue(asks.isEmpty())
    }
}
