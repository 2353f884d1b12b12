/*
 * Calls the VestManager hooks showFeedAd and showRewardAd, as the app sets them at start, and
 * checks that the app's own ad flow runs behind them. The hooks are nullable function properties,
 * so the !! on each call asserts that they were set during app start. Shown ads are checked
 * through the feed callback, the container's children, the tracked advertising events and the stub
 * server's user record.
 */
package com.zalrotia.common.ad

import com.xy.vest.ad.VestFeedAdParam
import com.xy.vest.ad.VestFeedCallback
import com.xy.vest.ad.VestRewardAdParam
import com.xy.vest.manager.VestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The review package's ad hooks, which MyApplication points at the app's feed and reward ads. */
class VestAdHooksTest : AppAdTestBase() {

    @Test
    fun theReviewPagesShowTheAppsFeedAndRewardAdsThroughTheirHooks() {
        val container = container()
        val shows = mutableListOf<Boolean>()
        // Given both an activity and a container, the feed hook returns a non-null handle and
        // fills the container.
        val feedAd = VestManager.showFeedAd!!(VestFeedAdParam().apply {
            adName = "过审-记事本-信息流"
            activity = this@VestAdHooksTest.activity
            adContainer = container
            widthDp = 300
            callback = VestFeedCallback().apply { onShow = { ok, _ -> shows += ok } }
        })
        assertNotNull(feedAd)
        runUntil { shows.isNotEmpty() }
        assertEquals(listOf(true), shows)
        assertTrue(container.childCount > 0)

        var rewarded: Boolean? = null
        VestManager.showRewardAd!!(VestRewardAdParam().apply {
            activity = this@VestAdHooksTest.activity
            bizAdType = "2"
            trackAdName = "过审-激励视频"
            onAdClose = { rewarded = it }
        })
        runUntil { rewarded != null }
        // Closing the reward ad leads to a coin credit on the server, so the test waits until the
        // stub server's record for this device shows coinTotal "100".
        runUntil { server.user(deviceId)!!["coinTotal"] == "100" }
        assertEquals(listOf("过审-记事本-信息流", "过审-激励视频"), trackedNames("advertising_show"))
    }

    @Test
    fun aHookWithoutItsPageOrContainerAsksForNoAd() {
        // A missing activity or a missing container each makes the feed hook return null. The
        // reward hook is called below without an activity.
        assertNull(VestManager.showFeedAd!!(VestFeedAdParam().apply { adName = "过审-信息流"; activity = this@VestAdHooksTest.activity }))
        assertNull(VestManager.showFeedAd!!(VestFeedAdParam().apply { adName = "过审-信息流"; adContainer = container() }))
        VestManager.showRewardAd!!(VestRewardAdParam().apply { bizAdType = "2"; trackAdName = "过审-激励视频" })
        // Gives any stray request time to run, then checks that no advertising_apply event under
        // these names was tracked and no ad was shown.
        runFor(2_000)
        assertTrue(trackedNames("advertising_apply").none { it.startsWith("过审") })
        assertTrue(shownAds().isEmpty())
    }
}
