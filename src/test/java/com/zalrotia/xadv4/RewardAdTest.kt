/*
 * Runs the rewarded-video flow against the test server. The ad shows in an AdScreenActivity and
 * the reward arrives in Events. The server side is then inspected through its single aupec report,
 * the order record keyed by that report's orderNo, and the collector nodes for the order. One test
 * closes the page by hand shortly after the reward; another sets a flow picture and looks for its
 * view on the ad page.
 */
package com.zalrotia.xadv4

import android.graphics.drawable.ColorDrawable
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class RewardAdTest : AdTestBase() {

    @After
    fun clearFlowPictures() {
        // flowPicByLeftTop lives on the XAdManager object and outlives a test, so it is cleared
        // after each one to keep the flow-picture test from leaking into the others.
        XAdManager.flowPicByLeftTop = null
    }

    @Test
    fun rewardIsPreOrderedShownVerifiedAndItsProgressCollected() {
        initAd()
        val events = Events()
        // "10001" is the user passed to the reward ad. The bizSceneCode inside bizParams is
        // expected to reach the server's order record, as asserted below.
        RewardAd(activity, "10001").requestAd(AdLoadConfig().apply { adName = "激励视频"; bizParams = "bizSceneCode=unlock" }, events)
        runUntil { events.reward != null && events.log.contains("close") }
        // The server's verify and the page's close race each other: either may come first.
        assertEquals("show:958201101", events.log.first())
        // Dropping the leading show entry and comparing the rest as a set allows either order. The
        // reward entry must carry the amount Events captured.
        assertEquals(setOf("reward:${events.reward?.rewardAmount}", "close"), events.log.drop(1).toSet())

        // single() also checks that exactly one report was sent for the one display. Its orderNo
        // then keys the server's order and collector records.
        val orderNo = JSON.parseObject(server.aupecReports().single()).getString("orderNo")
        assertEquals("rewarded", server.order(orderNo)["state"])
        assertEquals("unlock", server.order(orderNo)["bizSceneCode"])
        runUntil { server.collectorNodes(orderNo).size == 4 }
        // Four progress nodes must be collected for the order, in ascending order.
        assertEquals(listOf("10", "20", "30", "40"), server.collectorNodes(orderNo))
    }

    @Test
    fun aRewardClosedSoonAfterItArrivesIsVerifiedAsTheReward() {
        initAd()
        val events = Events()
        RewardAd(activity, "10001").requestAd(AdLoadConfig().apply { adName = "激励视频" }, events)
        runUntil { ActivityManager.getCurrentActivity() is AdScreenActivity && events.log.isNotEmpty() }
        // runFor advances a fixed 5300 ms instead of waiting on a condition, so the close below
        // lands at a set moment relative to the reward.
        runFor(5300)
        // The user closes the page half a second after the reward (at 5 s of the video).
        ActivityManager.getCurrentActivity()!!.finish()
        runUntil { events.reward != null && events.log.contains("close") }
        val orderNo = JSON.parseObject(server.aupecReports().single()).getString("orderNo")
        // Even with the close right behind the reward, the order must be recorded with the
        // rewardVerify event.
        assertEquals("rewardVerify", server.order(orderNo)["eventCode"])
    }

    @Test
    fun flowPicturesAreDrawnOnTheRewardPage() {
        initAd()
        // Any drawable will do, since the test only checks that a view with the left-top flow
        // picture id exists on the page.
        XAdManager.flowPicByLeftTop = ColorDrawable(0xFFFF5722.toInt())
        val events = Events()
        RewardAd(activity, "10001").requestAd(AdLoadConfig().apply { adName = "激励视频" }, events)
        runUntil { ActivityManager.getCurrentActivity() is AdScreenActivity && events.log.isNotEmpty() }
        // A short run gives the page time to add the picture view before the lookup.
        runFor(200)
        assertNotNull(ActivityManager.getCurrentActivity()!!.findViewById(R.id.reward_flow_pic_left_top))
        runUntil { events.log.contains("close") }
    }
}
