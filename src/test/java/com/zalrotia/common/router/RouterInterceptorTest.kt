/*
 * Drives the router's interception of the drama detail page, chosen by the ad config's
 * videoDetailShowAdType. Type 3 opens the second splash ad page with the drama's title under the
 * loading dialog, then goes on to the drama when the ad ends. Type 4 shows a half-screen insert ad
 * before the drama. Any other type navigates at once, and pages other than the drama, or a start
 * with no live page, skip the ad. arrivals records each route the navigation callback reports as
 * arrived, so an empty list proves the route is still being held back.
 */
package com.zalrotia.common.router

import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.xy.xframework.dialog.LoadingDialog
import com.zalrotia.common.ad.AppAdTestBase
import com.zalrotia.common.ad.SecondSplashAdActivity
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** R1: the ad that the router interceptor shows before the drama page, by the config's type. */
class RouterInterceptorTest : AppAdTestBase() {

    /**
     * Paths in arrival order; a second drama entry would mean the page was opened twice.
     */
    private val arrivals = mutableListOf<String?>()

    /**
     * Only callbacks with arrived set add an entry, so a route that is interrupted or still
     * waiting leaves the list unchanged.
     */
    private fun open(url: String) = url.navigation { postcard, arrived -> if (arrived) arrivals += postcard?.path }

    /** The ads shown, less the drama page's own banner. */
    private fun adsBeforeTheDrama() = shownAds().filter { it != "bannerAd" }

    private fun loadingShown() = (ShadowDialog.getLatestDialog() as? LoadingDialog)?.isShowing == true

    @Test
    fun typeThreeShowsTheSplashPageFirstAndOpensTheDramaWhenItEnds() {
        XConfig.ad!!.videoDetailShowAdType = 3
        // The title is passed as videoTitle, and the ad page's imgName below must equal it, so the
        // type-three page takes its image name from that parameter.
        open("/app/DramaDetailActivity".withParams("dramaId", "101").withParams("videoTitle", "总裁的替身娇妻"))
        runUntil { front() is SecondSplashAdActivity }
        val page = front() as SecondSplashAdActivity
        assertEquals("看剧-短剧资源加载页-开屏", page.adName)
        assertEquals("dramaLoading", page.fromType)
        assertEquals("总裁的替身娇妻", page.imgName)
        assertEquals("1", page.adTime)
        assertTrue(loadingShown())
        // Nothing has arrived yet, so the drama waits behind the ad page.
        assertTrue(arrivals.isEmpty())

        runUntil { front() is DramaDetailActivity }
        assertEquals(listOf("/app/DramaDetailActivity"), arrivals)
        runUntil { adsBeforeTheDrama().isNotEmpty() }
        assertEquals(listOf("splashAd"), adsBeforeTheDrama())
        assertFalse(loadingShown())
    }

    @Test
    fun typeFourShowsAnInsertAdUnderTheLoadingOverlayAndOpensTheDramaOnce() {
        XConfig.ad!!.videoDetailShowAdType = 4
        open("/app/DramaDetailActivity".withParams("dramaId", "101").withParams("imgName", "总裁的替身娇妻"))
        runUntil { tracked("video_loading_show").isNotEmpty() }
        assertTrue(front() is AdScreenActivity)
        assertTrue(arrivals.isEmpty())

        runUntil { front() is DramaDetailActivity }
        // Three more seconds after the drama is up show that the ad's close brings no second
        // arrival.
        runFor(3_000)
        assertEquals(listOf("/app/DramaDetailActivity"), arrivals)
        runUntil { adsBeforeTheDrama().isNotEmpty() }
        assertEquals(listOf("insertHalfScreenAd"), adsBeforeTheDrama())
        assertEquals("新用户链路-短剧资源加载页-插屏", trackedNames("advertising_show").first())
        assertFalse(loadingShown())
    }

    @Test
    fun anyOtherTypeOpensTheDramaAtOnce() {
        XConfig.ad!!.videoDetailShowAdType = 1
        open("/app/DramaDetailActivity".withParams("dramaId", "101"))
        runUntil { arrivals.isNotEmpty() }
        assertTrue(front() is DramaDetailActivity)
        assertTrue(tracked("advertising_show").isEmpty())
    }

    @Test
    fun otherPagesAndAnAppWithoutALivePageGoOnWithoutAnAd() {
        XConfig.ad!!.videoDetailShowAdType = 3
        open("/app/TestActivity")
        runUntil { arrivals.isNotEmpty() }
        // The test page must be a newly opened activity, not the base class's own activity.
        assertTrue(front() is TestActivity && front() !== activity)

        // Closing every page leaves no live activity, which is the case where the drama opens with
        // no ad even under type 3.
        activity.finish()
        (front() as TestActivity).finish()
        runUntil { front() == null }
        open("/app/DramaDetailActivity".withParams("dramaId", "101"))
        runUntil { arrivals.size == 2 }
        assertTrue(front() is DramaDetailActivity)
        assertTrue(tracked("advertising_show").isEmpty())
    }
}
