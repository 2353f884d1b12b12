/*
 * Drives SecondSplashAdActivity through router navigation and SecondSplashAdDialog through
 * show(activity), then checks the ad container, the tracked events and how each flow ends.
 * openSplashPage must run before the page opens, so that both end signals are recorded into ends:
 * the FINISH_SPLASH bus event and the static finishCallback. The tests wait on the AppAdTestBase
 * helpers runUntil, tracked, trackedNames, shownAds and front. Two tests change the shared
 * XAdDataStoreManager configs.
 */
package com.zalrotia.common.ad

import android.widget.TextView
import androidx.core.os.bundleOf
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The second-splash page, the second-splash dialog, and the rules of their ad flow. */
class SecondSplashAdTest : AppAdTestBase() {

    /**
     * Holds both end signals of a page. Bus payloads are added as they arrive, and callback
     * payloads are added with a "callback:" prefix, so a single end of the page adds two entries.
     */
    private val ends = mutableListOf<String?>()

    private fun openSplashPage(vararg extras: Pair<String, String>) {
        getString(LiveEventBusKey.FINISH_SPLASH).observe(activity) { ends += it }
        SecondSplashAdActivity.finishCallback = { ends += "callback:$it" }
        // Builds the route by folding each pair into the URL with withParams, starting from the
        // bare route. With no extras, the bare route is opened. For example, two pairs give the
        // route with two parameters appended.
        extras.fold("/app/SecondSplashAdActivity") { url, (key, value) -> url.withParams(key, value) }.navigation()
    }

    @Test
    fun theSplashPageShowsOneAdUnderItsOverlayThenOpensTheNextPageAndReportsItsEnd() {
        openSplashPage(
            "adName" to "新用户链路-短剧资源加载页-开屏", "fromType" to "NewUserLinkDramaStepTwo",
            "price" to "8.88", "dramaNum" to "第12集", "adTime" to "1", "routerUrl" to "/app/TestActivity"
        )
        // An advertising_show event is the sign that the ad is on screen, so the layout checks
        // below only run after it.
        runUntil { tracked("advertising_show").isNotEmpty() }
        val page = front() as SecondSplashAdActivity
        assertTrue(page.binding.adContainer.childCount > 0)
        assertEquals("8.88", page.findViewById<TextView>(R.id.tvPriceView)!!.text.toString())
        assertEquals("第12集", page.findViewById<TextView>(R.id.tvDramaNum)!!.text.toString())
        assertEquals("短剧资源加载页", page.pageName)

        // routerUrl names TestActivity, so a TestActivity in front that is not the base activity
        // shows that the page has opened its next page.
        runUntil { front() is TestActivity && front() !== activity }
        assertTrue(page.isFinishing)
        assertEquals(listOf("新用户链路-短剧资源加载页-开屏"), trackedNames("advertising_show"))
        runUntil { shownAds().isNotEmpty() }
        assertEquals(listOf("splashAd"), shownAds())
        assertEquals(1, tracked("play_loading_show").size)
        // Compared as a set, so the order in which the bus and the callback report does not
        // matter; both carry the page's fromType.
        assertEquals(setOf("NewUserLinkDramaStepTwo", "callback:NewUserLinkDramaStepTwo"), ends.toSet())
    }

    @Test
    fun theSplashDialogShowsOneAdOverThePageThenCallsBackAndCloses() {
        val shows = mutableListOf<Boolean>()
        var done: Boolean? = null
        val dialog = SecondSplashAdDialog().apply {
            arguments = bundleOf("adName" to "新用户链路-排队弹窗-开屏", "fromType" to "WaitVideoDialog", "adTime" to "1")
            setBtnCallBack { done = it }
            setAdShowCallBack { shows += it }
        }
        dialog.show(activity)
        // shows records each outcome the dialog reports for its ad, with true meaning the ad was
        // shown.
        runUntil { shows.isNotEmpty() }
        assertEquals(listOf(true), shows)
        assertTrue(dialog.isShown())
        assertTrue(dialog.binding.adContainer.childCount > 0)

        runUntil { done != null }
        assertEquals(true, done)
        // After calling back with true, the dialog dismisses itself.
        runUntil { !dialog.isShown() }
        assertEquals(listOf("新用户链路-排队弹窗-开屏"), trackedNames("advertising_show"))
        runUntil { shownAds().isNotEmpty() }
        assertEquals(listOf("splashAd"), shownAds())
    }

    @Test
    fun aSecondAdFollowsWhenTheCallerAsksForItOrInTheReviewPackage() {
        // With fromType HomeAdConfigDialog, a second, differently named splash ad follows the
        // first, so two show events are tracked before the page ends.
        openSplashPage("adName" to "新用户链路-短剧资源加载页-开屏", "fromType" to "HomeAdConfigDialog", "adTime" to "2")
        runUntil { ends.isNotEmpty() }
        assertEquals(listOf("新用户链路-短剧资源加载页-开屏", "热启动第二次开屏-开屏广告"), trackedNames("advertising_show"))

        // With examinePackageFlag "1", the second ad also follows a page opened without that
        // fromType. The total of 4 is the two shows from the first page plus two from this one.
        XAdDataStoreManager.workAdConfig = XAdDataStoreManager.workAdConfig.apply { examinePackageFlag = "1" }
        ends.clear()
        openSplashPage("adName" to "热启动第一次开屏-开屏广告", "adTime" to "1")
        runUntil { ends.isNotEmpty() }
        assertEquals(4, tracked("advertising_show").size)
    }

    @Test
    fun aFailedAdMovesPageAndDialogOnAndBackDoesNotLeaveAShownOne() {
        val slot = XAdDataStoreManager.adIdsConfig.splashAd
        // A blank splashAd id makes the ad request fail. The original id is kept in slot and
        // restored further down.
        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { splashAd = " " }
        openSplashPage("adName" to "热启动第一次开屏-开屏广告", "adTime" to "2")
        runUntil { ends.isNotEmpty() }

        val shows = mutableListOf<Boolean>()
        var done: Boolean? = null
        SecondSplashAdDialog().apply {
            arguments = bundleOf("adName" to "新用户链路-排队弹窗-开屏", "adTime" to "1")
            setBtnCallBack { done = it }
            setAdShowCallBack { shows += it }
        }.show(activity)
        runUntil(1_000) { done != null }
        // A failed ad is reported once as false, the button callback gets false, and no show event
        // is tracked.
        assertEquals(listOf(false), shows)
        assertEquals(false, done)
        assertTrue(tracked("advertising_show").isEmpty())

        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { splashAd = slot }
        ends.clear()
        openSplashPage("adName" to "热启动第一次开屏-开屏广告", "adTime" to "1")
        runUntil { tracked("advertising_show").isNotEmpty() }
        val page = front() as SecondSplashAdActivity
        // Back pressed while the ad is shown does not finish the page; the page still ends later
        // through its normal flow.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        runUntil { ends.isNotEmpty() }
    }
}
