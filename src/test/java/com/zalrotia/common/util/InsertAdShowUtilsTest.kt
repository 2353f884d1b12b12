/*
 * Checks page-switch insert ads against the real ad SDK, which is initialised against a StubServer
 * on port 18080. setUp puts InsertAdShowUtils into a ready state: main page seen, new-user link
 * finished, issue rate 100. A test arms a switch the way the app does (router navigation, closing
 * a page, jumpPage, clickTab) and brings a page back to the front. It then reads the
 * advertising_show events to see which insert ad names were shown. Other tests cover splash pages,
 * the review package's every-Nth-switch rule, the gates that suppress the ad, and a 50% rate
 * measured over 100 switches.
 */
package com.zalrotia.common.util

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.xtheme.store.XThemeDataStoreManager
import com.xy.track.TrackManager
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.AndroidHost
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseFragment
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.databinding.TestBinding
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.ui.devtool.DevelopToolActivity
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.xadv4.bean.AdConfig
import com.zalrotia.xadv4.bean.WorkAdConfigData
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** A tab page of the app's kind. */
class TabPage : MBBaseFragment<TestBinding, MBBaseViewModel>() {
    /**
     * The tab page only needs a layout. InsertAdShowUtils.fragmentResume is given an instance of
     * the app's fragment base class.
     */
    override fun getLayoutId() = R.layout.test
}

/**
 * Page-switch insert ads in the running app (MyApplication) with the ad SDK started on the app's
 * server: which page changes show one.
 */
@RunWith(RobolectricTestRunner::class)
class InsertAdShowUtilsTest {

    private val host = AndroidHost()
    private lateinit var server: StubServer

    /**
     * The two advertising_name values the utility tracks: one for the normal package and one for
     * the review package.
     */
    private val normal = "切换页面--插屏广告"
    private val review = "过审包切换页面--插屏广告"

    @Before
    fun setUp() {
        server = StubServer.start(18080)
        TrackManager.events.clear()
        startAds()
        // The main page has been in front once and the new user's first steps are done.
        InsertAdShowUtils.inited = true
        // reset() plus zeroing the private static vestAdPageChangeTime keep switch state left by
        // an earlier test from carrying over.
        InsertAdShowUtils.reset()
        InsertAdShowUtils::class.java.getDeclaredField("vestAdPageChangeTime").apply { isAccessible = true }.setInt(null, 0)
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        // A rate of 100 makes every armed switch show an ad, so the tests can assert exact lists.
        globalConfig("""{"page_switch_ad_issue_rate":100}""")
    }

    @After
    fun tearDown() {
        server.stop()
        // Clears the global config so later test classes don't inherit the rate.
        globalConfig("")
    }

    /** The ad SDK started with the server's slot ids, as the app's start does. */
    private fun startAds() {
        // Ad state is cleared so initAd runs again instead of returning early on a finished init.
        XAdManager.isInit = false
        XAdManager.adConfig = null
        PreloadAdManager.preLoadFullScreenAd = null
        PreloadAdManager.preLoadHalfInsertAd = null
        var started = false
        // The init callback's first argument reports success. runUntil blocks until it arrives
        // with true.
        XAdManager.initAd(RuntimeEnvironment.getApplication(), AdConfig().apply { appAdId = "5001001"; userId = "10001" }) { ok, _, _ -> started = ok }
        host.runUntil { started }
        XAdManager.updateAdConfig("10001")
        // updateAdConfig fetches the slot ids from the server. The insert ad needs its slot id
        // before any switch can show it.
        host.runUntil { XAdDataStoreManager.adIdsConfig.insertAd != null }
    }

    /** The theme's global config, read afresh by the settings store. */
    private fun globalConfig(json: String) {
        XThemeDataStoreManager.globalConfig = json
        // set(null, null) clears the cached settings bean, so DataStoreManager parses the new JSON
        // on its next read.
        DataStoreManager::class.java.getDeclaredField("mSysConfigBean").apply { isAccessible = true }.set(null, null)
    }

    /** The insert ads shown so far, by name. */
    private fun insertAds() = TrackManager.events
        .filter { it.getString("event") == "item_show" && it.getString("item_code") == "advertising_show" }
        .map { it.getJSONObject("item_attr").getString("advertising_name") }

    /** Another page was opened (the router arms the switch) and [page] comes to the front again. */
    private fun switchTo(page: ActivityController<out Activity>) {
        InsertAdShowUtils.jumpPage()
        // pause then resume is the return to the front that fires a pending (armed) switch.
        page.pause().resume()
    }

    @Test
    fun aPageOpenedThroughTheRouterShowsThePageSwitchInsertAd() {
        host.launch(TestActivity::class.java)
        host.runFor(1000)
        // A first launch with no switch armed shows nothing.
        assertEquals(emptyList<String>(), insertAds())

        "/app/DevelopToolActivity".navigation()
        host.runUntil { insertAds().isNotEmpty() }
        assertEquals(listOf(normal), insertAds())
        // The shown insert ad is the top activity, the SDK's ad screen.
        assertTrue(ActivityManager.getCurrentActivity() is AdScreenActivity)
    }

    @Test
    fun closingAPageArmsThePageBelowAndATabClickArmsTheTab() {
        val below = host.start(TestActivity::class.java)
        host.launch(DevelopToolActivity::class.java).finish()
        // Finishing the top page arms the page below, and the ad shows when that page returns.
        host.runUntil { insertAds().size == 1 }
        // The ad's page closes and the page below comes back to the front.
        host.runUntil { ActivityManager.getCurrentActivity() === below.get() }

        // As the main page does on a tab click: the tab bar reports it and the tab page resumes.
        val tab = TabPage()
        InsertAdShowUtils.clickTab()
        below.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The order matters. clickTab arms, the fragment is attached with commitNow, and only then
        // is it reported as resumed.
        InsertAdShowUtils.fragmentResume(tab)
        host.runUntil { insertAds().size == 2 }
        host.runFor(1000)
        assertEquals(listOf(normal, normal), insertAds())
    }

    @Test
    fun splashPagesShowNoneAndDisarmTheSwitch() {
        host.launch(TestActivity::class.java)
        InsertAdShowUtils.jumpPage()
        host.launch(SplashActivity::class.java)
        host.launch(TestActivity::class.java)
        host.runFor(1000)
        // Opening the splash between the armed switch and the next page disarms it, so that page
        // shows nothing.
        assertEquals(emptyList<String>(), insertAds())
    }

    @Test
    fun theReviewPackageShowsOnEveryNthSwitchAndOnlyWithARate() {
        XAdDataStoreManager.workAdConfig = WorkAdConfigData().apply {
            examinePackageFlag = "1"
            // With pageChangeNumberShowInsertAd 2 and rate 100, the first switch shows nothing,
            // the second shows the review ad and the third shows nothing again.
            examinePackageAdConfig = """{"pageChangeNumberShowInsertAd":2,"pageChangeShowInsertAdRate":100}"""
        }
        val page = host.start(TestActivity::class.java)
        switchTo(page)
        host.runFor(1000)
        assertEquals(emptyList<String>(), insertAds())
        switchTo(page)
        host.runUntil { insertAds() == listOf(review) }
        switchTo(page)
        host.runFor(1000)
        assertEquals(listOf(review), insertAds())

        XAdDataStoreManager.workAdConfig = WorkAdConfigData().apply {
            examinePackageFlag = "1"
            // Without pageChangeShowInsertAdRate, even a count of 1 shows nothing.
            examinePackageAdConfig = """{"pageChangeNumberShowInsertAd":1}"""
        }
        switchTo(page)
        host.runFor(1000)
        assertEquals(listOf(review), insertAds())
    }

    @Test
    fun noneBeforeTheMainPageOrWhileTheNewUserFlowRunsOrAdsAreOff() {
        val page = host.start(TestActivity::class.java)
        // With inited false (the main page not seen yet), the switch shows nothing.
        InsertAdShowUtils.inited = false
        switchTo(page)
        host.runFor(500)
        InsertAdShowUtils.inited = true
        // A bean whose newUserLinkFinishFlag is unset means the new-user flow is still running.
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2()
        switchTo(page)
        host.runFor(1000)
        assertEquals(emptyList<String>(), insertAds())

        // The switch made during the new user's flow is still pending once the flow is done.
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        // A plain resume, with no new jumpPage, fires the switch that was armed during the flow.
        page.pause().resume()
        host.runUntil { insertAds().size == 1 }

        // closeAd suppresses the ad. Setting showAdFlag to 0 after re-enabling also keeps the
        // following switch empty, so the only ad is the earlier one.
        DataStoreManager.closeAd = true
        switchTo(page)
        host.runFor(500)
        DataStoreManager.closeAd = false
        DataStoreManager.showAdFlag = 0
        switchTo(page)
        host.runFor(1000)
        assertEquals(listOf(normal), insertAds())
    }

    @Test
    fun theRateIsTheShareOfSwitchesThatShowTheAd() {
        globalConfig("""{"page_switch_ad_issue_rate":50}""")
        val page = host.start(TestActivity::class.java)
        repeat(100) {
            switchTo(page)
            host.runFor(300)
        }
        host.runFor(1000)
        // About half: far from none and from all of them.
        assertTrue("${insertAds().size} of 100", insertAds().size in 25..75)
    }
}
