/*
 * Tests AdManager's rewarded-ad paths against the stub server. playRewardAdV2 takes a RewardAdBean
 * of callbacks and shows an "ad loading" overlay until the video shows, and the server credits the
 * user. circleVerifyAd and dramaPackVerifyAd get their reward from the server under their own
 * scene codes and hand it over after the ad page has closed. Results are read back from the
 * server's user and order records, reached through the eCPM report of the shown reward ad.
 */
package com.zalrotia.common.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.common.bean.AdResult
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reward videos, the circle-task verification reward, and the drama-pack verification reward. */
class AdManagerRewardTest : AppAdTestBase() {

    /**
     * The server's record for this device; the !! fails the test if the server holds none.
     */
    private fun user() = server.user(deviceId)!!

    /** The server's record of the reward order of the shown reward ad. */
    private fun rewardOrder(): Map<String, String> {
        // Waits for the report, since it comes over the network; single fails if there is not
        // exactly one reward report.
        runUntil { "rewardVideoAd" in shownAds() }
        val report = server.aupecReports().map { JSON.parseObject(it) }.single { it.getString("bizAdType") == "rewardVideoAd" }
        return server.order(report.getString("orderNo"))
    }

    /** Whether the page's "ad loading" overlay is up. */
    private fun adLoadingShown(): Boolean {
        // Searches the view tree depth first for a TextView with the loading text that is actually
        // shown.
        fun find(view: View): Boolean = (view as? TextView)?.text?.toString() == "广告加载中..." && view.isShown ||
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { find(group.getChildAt(it)) } } == true
        return find(activity.window.decorView)
    }

    /** Whether no ad page is open any more. */
    private fun adPageGone() = ActivityManager.activityStore.none { it.get() is AdScreenActivity && it.get()?.isFinishing == false }

    @Test
    fun aRewardVideoShowsAfterTheLoadingOverlayAndTheServerCreditsTheUser() {
        var result: AdResult? = null
        val events = mutableListOf<String>()
        AdManager.playRewardAdV2(RewardAdBean(activity, bizAdType = "2").apply {
            trackAdName = "看剧-解锁-激励视频"
            onAdShow = { events += "show:$it" }
            onAdClose = { events += "close:$it" }
            onAdResult = { result = it }
        })
        // Runs only the main looper for 600 ms, which is not yet enough for the show, so the
        // overlay can be seen while the ad loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(adLoadingShown())
        runUntil { events.isNotEmpty() }
        // The overlay is gone as soon as the show callback has arrived.
        assertFalse(adLoadingShown())

        // The close says whether the reward came before it; over a slow network it may not have.
        runUntil { result != null && events.size == 2 }
        assertEquals("show:true", events[0])
        assertTrue(events[1].startsWith("close:"))
        assertNotNull(result!!.result)
        assertNull(result!!.msg)
        // The credit is 100 coins, and the order's scene code is the bizAdType "2" the bean was
        // given.
        assertEquals("100", user()["coinTotal"])
        assertEquals("2", rewardOrder()["bizSceneCode"])
        assertEquals(listOf("看剧-解锁-激励视频"), trackedNames("advertising_show"))
    }

    @Test
    fun aRewardThatFailsToLoadEndsAtOnceWithoutTheLoadingOverlay() {
        // With a blank slot id and no preloaded reward ad, nothing can show.
        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { rewardVideoAd = " " }
        PreloadAdManager.preLoadRewardAd = null
        var result: AdResult? = null
        val shows = mutableListOf<Boolean>()
        AdManager.playRewardAdV2(RewardAdBean(activity, bizAdType = "2").apply {
            onAdShow = { shows += it }
            onAdResult = { result = it }
        })
        runUntil(2_000) { result != null }
        runFor(1_000)
        assertEquals(listOf(false), shows)
        // The result object arrives with a null result; the overlay stays down a second later, and
        // no coins are credited.
        assertNull(result!!.result)
        assertFalse(adLoadingShown())
        assertEquals("0", user()["coinTotal"])
    }

    @Test
    fun theCircleTaskRewardComesFromTheServerAndIsHandedOverOnceTheAdIsClosed() {
        val events = mutableListOf<String>()
        AdManager.circleVerifyAd(activity, AdKey.CIRCLE_TASK, "taskId=7", onShow = { events += "show:$it" }) {
            // Records whether an ad page is still open when the reward is handed over.
            events += "reward:${it.rewardAmount}:${if (adPageGone()) "closed" else "open"}"
        }
        runUntil { events.size == 2 }
        assertEquals(listOf("show:true", "reward:0.50:closed"), events)
        assertEquals("0.50", user()["cashTotal"])
        assertEquals("circleTask", rewardOrder()["bizSceneCode"])
        // Three more seconds bring no second reward.
        runFor(3_000)
        assertEquals(2, events.size)
    }

    @Test
    fun theDramaPackRewardIsVerifiedUnderItsOwnSceneAndName() {
        val events = mutableListOf<String>()
        AdManager.dramaPackVerifyAd(activity, "packId=3", onShow = { events += "show:$it" }) {
            events += "reward:${it.rewardAmount}:${if (adPageGone()) "closed" else "open"}"
        }
        runUntil { events.size == 2 }
        // This scene's reward amount is 0, and the user's coins stay at 0.
        assertEquals(listOf("show:true", "reward:0:closed"), events)
        assertEquals("dramaPackUnlock", rewardOrder()["bizSceneCode"])
        assertEquals(listOf("短剧包解锁-激励视频"), trackedNames("advertising_show"))
        assertEquals("0", user()["coinTotal"])
    }
}
