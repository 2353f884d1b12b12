/*
 * Tests of MyApplication's start-up running against the stub server and the host from RealAppTest.
 * They cover consent-gated business init, the base config for test channels, the start counters,
 * the start-up report with its sticky events, ad and drama SDK init, net-log upload, web events,
 * and the second splash after time in the background. Tests move time forward with runFor and
 * runUntil, which step the main looper while the server answers on other threads. Tests that
 * change the channel restore it in finally, because XBaseConfig is shared by every test.
 */
package com.zalrotia.common

import android.os.Parcel
import androidx.core.content.pm.ShortcutManagerCompat
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.xtheme.component.view.MRefreshHeaderView
import com.xtheme.manager.XThemeManger
import com.xtheme.store.XThemeDataStoreManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.netlog.NetLogManager
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.getScreenWidthDp
import com.zalrotia.common.ad.SecondSplashAdActivity
import com.zalrotia.common.bean.StartUpBean
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.NetServiceManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.common.util.GlobalAdUtils
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.video.jzvd.JZMediaAliyun
import com.zalrotia.hlvideo.drama.init.CSJInitUtil
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File

class MyApplicationTest : RealAppTest() {

    /** What the start-up posts on each of its events, from now on. */
    private fun recordStartUpEvents(): Map<LiveEventBusKey, List<String>> =
        listOf(
            LiveEventBusKey.APP_INIT_DEVICE, LiveEventBusKey.APP_INIT_TRACK, LiveEventBusKey.APP_INIT_TAB,
            LiveEventBusKey.APP_INIT_GLOBAL, LiveEventBusKey.APP_INIT_AD
        ).associateWith { posted(it) }

    /**
     * When one work code is reported several times, associate keeps its last status.
     */
    private fun timings() = AnalysisManager.getInstance().events.filter { it.getString("event") == "time_consuming" }
        .associate { it.getString("work_code") to it.getString("status") }

    @Test
    fun preInitConfiguresTheLibrariesAndStartsTheBusinessOnlyAfterConsent() {
        // Checks state after preInit alone: no business init yet, and the first-launch flag is
        // "1".
        assertEquals(NetServiceManager.domain, XThemeManger.retrofitClient.baseUrl)
        assertEquals("1", DataStoreManager.firstLaunchFlag)
        assertFalse(app.hasInitBusiness)
        // A second of running reports nothing to the server before consent.
        runFor(1000)
        assertNull(server.user(deviceId))

        DataStoreManager.isAgreeFirstRule = true
        // A new process started after consent runs the business init at once and clears the
        // first-launch flag.
        val next = startNewProcess()
        assertSame(next, MyApplication.instance)
        assertTrue(next.hasInitBusiness)
        assertEquals("0", DataStoreManager.firstLaunchFlag)
        // The device report reaches the server and the ad library finishes init.
        runUntil { server.user(deviceId) != null && XAdManager.isInit }
    }

    @Test
    fun baseConfigTurnsTestModeOnForAKehuduanChannel() {
        try {
            // A channel beginning with kehuduan turns on test mode and logging but not dev mode.
            DataStoreManager.customChannel = "kehuduan_01"
            app.initBaseConfig(XBaseConfig)
            assertEquals("kehuduan_01", XBaseConfig.appChannel)
            assertTrue(XBaseConfig.isTest && XBaseConfig.isWatchLog && XBaseConfig.isEnableProxy && XBaseConfig.isWatchRequestLog)
            assertFalse(XBaseConfig.isDev || XBaseConfig.isAutoTrackCrashEvent)
        } finally {
            // Restores the default channel even when an assertion fails, since XBaseConfig is
            // shared.
            DataStoreManager.customChannel = ""
            app.initBaseConfig(XBaseConfig)
        }
        // An empty custom channel gives the official channel with test mode off.
        assertEquals("official", XBaseConfig.appChannel)
        assertFalse(XBaseConfig.isTest || XBaseConfig.isWatchLog || XBaseConfig.isEnableProxy)
        assertEquals("coconutslap", XBaseConfig.appKey)
        assertEquals(NetServiceManager.domain + "api/track/upload", XBaseConfig.trackUploadAddress)
        assertTrue(XBaseConfig.errorHandle is InitErrorHandle && XBaseConfig.extendDataHandle is InitExtendDataHandle)
    }

    @Test
    fun businessInitRunsOncePerProcessAndCountsTheDaysStarts() {
        // A last start on another day: today's count restarts at 1 and the total goes from 9 to
        // 10.
        DataStoreManager.appStartTimeStr = "2000-01-01"
        DataStoreManager.appTodayStartTimes = 6
        DataStoreManager.appTotalStartTimes = 9
        app.initBusiness()
        assertTrue(XThemeManger.mProxy is InitThemeCallback)
        assertEquals(File(app.cacheDir, "jzAlCache").path, JZMediaAliyun.AliyunVideoCachePath)
        assertEquals(TimeUtil.getDateDay(DataStoreManager.appStartTimeMillis), DataStoreManager.appStartTimeStr)
        assertEquals(1, DataStoreManager.appTodayStartTimes)
        assertEquals(10, DataStoreManager.appTotalStartTimes)

        // A second call in the same process changes nothing, because hasInitBusiness is already
        // set.
        app.initBusiness()
        assertEquals(10, DataStoreManager.appTotalStartTimes)
        // Another start within a second of the last is not counted; a later one the same day is.
        app.hasInitBusiness = false
        app.initBusiness()
        assertEquals(10, DataStoreManager.appTotalStartTimes)
        // Moves the last start 2 seconds back, so the next start counts: today becomes 2 and total
        // 11.
        DataStoreManager.appStartTimeMillis -= 2000
        app.hasInitBusiness = false
        app.initBusiness()
        assertEquals(2, DataStoreManager.appTodayStartTimes)
        assertEquals(11, DataStoreManager.appTotalStartTimes)
    }

    @Test
    fun startUpReportStoresTheUserAndAdConfigThenFetchesJumpTabsAndGlobalConfig() {
        // The recorders are registered before init, so no event is missed.
        val events = recordStartUpEvents()
        app.initBusiness()
        runUntil { events.values.all { it.isNotEmpty() } }

        val user = server.user(deviceId)!!
        assertEquals(user["id"].toString(), UserManager.getUserID())
        assertEquals(1, DataStoreManager.showAdFlag)
        assertEquals("0", XAdDataStoreManager.workAdConfig.examinePackageFlag)
        // The ad space code comes from the stub server's start-up answer.
        assertEquals("958206101", XAdDataStoreManager.adInitConfig.adConfigData?.splashAdData?.adSpaceCode)
        // A first start: the server's start jump for a new user (an earlier test's late answer may post it too).
        assertEquals(setOf("trackInstall@/app/DramaDetailFakeActivity"), events[LiveEventBusKey.APP_INIT_TRACK]?.toSet())
        // The server's tab list is stored in this order.
        assertEquals(listOf("home", "shortVideo", "task"), XThemeDataStoreManager.getMainTabList().map { it.tabName })
        assertEquals(10L, DataStoreManager.getGlobalConfig().app_start_max_loading_time)
        val timings = timings()
        // The assertion message names the work code that failed.
        listOf("device_report", "tab_request", "config_request").forEach { assertEquals(it, "1", timings[it]) }
    }

    @Test
    fun theStartUpAnswerKeepsItsFieldsThroughAParcel() {
        // adOtherConfigData is a JSON string inside the JSON and stays a string.
        val bean = JSON.parseObject(
            """{"user":{"id":7,"token":"t1"},"adConfigData":{"splashAdData":{"adSpaceCode":"958206101"}},
               "adOtherConfigData":"{\"examinePackageFlag\":\"1\"}","registerTime":1700000000000,"showAdFlag":0}""",
            StartUpBean::class.java
        )
        // Writes to a parcel, rewinds to the start, reads back, then recycles the parcel.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(bean, 0)
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<StartUpBean>(StartUpBean::class.java.classLoader)!!
        parcel.recycle()
        // Compared as one list, so a failure shows every field at once.
        assertEquals(listOf(7L, "t1", "958206101", "{\"examinePackageFlag\":\"1\"}", 1700000000000L, 0),
            listOf(back.user?.id, back.user?.token, back.adConfigData?.splashAdData?.adSpaceCode, back.adOtherConfigData, back.registerTime, back.showAdFlag))
    }

    @Test
    fun adInitStartsTheAdSdkWithTheAppsConfigThenTheDramaSdk() {
        // The success flag is static, so it is reset for the drama SDK to init again in this
        // process.
        CSJInitUtil::class.java.getDeclaredField("initDPSuccess").apply { isAccessible = true }.set(null, false)
        val dramaSdk = mutableListOf<Boolean>()
        // The observer is registered before initAd, so the drama init signal is caught.
        LiveEventBus.get("DramaDPSDKInit", Boolean::class.javaObjectType).observeForever { dramaSdk += it }
        val adReady = posted(LiveEventBusKey.APP_INIT_AD)
        app.initAd()
        runUntil { adReady.isNotEmpty() && dramaSdk.isNotEmpty() }
        assertEquals(listOf(true), dramaSdk)
        assertEquals("1", timings()["init_ad"])
        val config = XAdManager.adConfig!!
        assertEquals("YOUR_AD_APP_ID", config.appAdId)
        assertEquals(10000, config.timeOut)
        // The feed width is the screen width in dp minus 94.
        assertEquals(getScreenWidthDp(app) - 94, config.feedAdWidth)
        // The user-id callback reads the current user when called: after the update to 42 it
        // returns "42".
        UserManager.updateUserInfo(JSON.parseObject("{\"id\":42}", UserInfo::class.java))
        runFor(100)
        assertEquals("42", config.userIdCallback!!())
    }

    @Test
    fun testModeSendsTheLogToTheMachineTheLookupNames() {
        try {
            // The bare channel kehuduan also counts as test mode.
            DataStoreManager.customChannel = "kehuduan"
            app.initBaseConfig(XBaseConfig)
            app.initBusiness()
            // One lookup of the local address, then at least one log batch uploaded.
            runUntil { server.hits("localip") == 1 && server.logBatches().isNotEmpty() }
        } finally {
            DataStoreManager.customChannel = ""
            app.initBaseConfig(XBaseConfig)
            // Clears the report address too, so later tests send no logs.
            NetLogManager::class.java.getDeclaredField("reportUrl").apply { isAccessible = true }.set(NetLogManager, null)
        }
        assertTrue(server.logBatches().first().contains("\"device_id\":\"$deviceId\""))
    }

    @Test
    fun onCreateInTheMainProcessSetsTheInstanceAndTheRefreshHeader() {
        assertSame(app, MyApplication.instance)
        // The default header creator is a static field set in onCreate.
        val creator = ReflectionHelpers.getStaticField<DefaultRefreshHeaderCreator>(SmartRefreshLayout::class.java, "sHeaderCreator")
        assertTrue(creator.createRefreshHeader(app, SmartRefreshLayout(app)) is MRefreshHeaderView)
    }

    @Test
    fun webEventsAreAnsweredByTheWebEventManager() {
        // The user is set and the looper run, so the web event reads id 7.
        UserManager.updateUserInfo(JSON.parseObject("{\"id\":7}", UserInfo::class.java))
        runFor(100)
        assertEquals(7, JSON.parseObject(app.webEvent(WebEvent("getUserInfo"))).getIntValue("id"))
        launch(TestActivity::class.java)
        // Navigation answers null and opens the page through the router. With the launched one,
        // that makes two TestActivity pages.
        assertNull(app.webEvent(WebEvent("navigation", "/app/TestActivity")))
        runUntil { opened.count { it is TestActivity } == 2 }
    }

    /**
     * The business init with a global config whose splash-again time is 1 s (the app keeps the
     * first splash config it reads), and a page of the app that the test moves between the front
     * and the back. The app measures the time away on the wall clock.
     */
    private fun pageAfterBusinessInit(): ActivityController<TestActivity> {
        // The splash config is a JSON string nested inside the global config.
        XThemeDataStoreManager.globalConfig = """{"splash_ad_percentage_config":"{\"splashAgainTime\":1}"}"""
        assertEquals(1, DataStoreManager.getSplashAdConfig()?.splashAgainTime)
        val globalConfig = posted(LiveEventBusKey.APP_INIT_GLOBAL)
        app.initBusiness()
        // Waits for both the ad library and the global config event before the page starts.
        runUntil { XAdManager.isInit && globalConfig.isNotEmpty() }
        return host.start(TestActivity::class.java)
    }

    /** Whether the second splash opened after the page was away for [millis]. */
    private fun ActivityController<TestActivity>.awayFor(millis: Long): Boolean {
        // Real sleep, because the time away is read from the wall clock, not the looper.
        pause().stop()
        Thread.sleep(millis)
        restart().resume()
        // A second of looper time lets the app decide and start the splash page.
        runFor(1000)
        return opened.any { it is SecondSplashAdActivity }
    }

    @Test
    fun aReturnAfterTheSplashAgainTimeShowsTheSecondSplashAndGoingBackCreatesTheShortcuts() {
        val page = pageAfterBusinessInit()
        // Going to the background sets the flag and creates the two dynamic shortcuts.
        page.pause().stop()
        assertTrue(GlobalAdUtils.isBackground)
        assertEquals(setOf("继续看剧", "领红包"), ShortcutManagerCompat.getDynamicShortcuts(app).map { it.shortLabel.toString() }.toSet())
        // 1100 ms is past the 1-second splash-again time.
        Thread.sleep(1100)
        page.restart().resume()
        // The second splash carries the hot-start ad name.
        assertEquals("热启动第一次开屏-开屏广告", runUntilOpened(SecondSplashAdActivity::class.java).adName)
    }

    @Test
    fun noSecondSplashAfterAShortAbsenceWithTheSwitchOffOrWithAdsIgnored() {
        val page = pageAfterBusinessInit()
        // 300 ms is under the 1-second threshold.
        assertFalse(page.awayFor(300))
        // The switch off blocks the splash even after a long enough absence.
        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { examine_insert_ad_switch = 0 }
        assertFalse(page.awayFor(1100))
        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { examine_insert_ad_switch = 1 }
        // closeAd blocks it as well.
        DataStoreManager.closeAd = true
        assertFalse(page.awayFor(1100))
        DataStoreManager.closeAd = false
        assertTrue("the same absence shows it once nothing stops it", page.awayFor(1100))
    }
}
