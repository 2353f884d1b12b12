/*
 * Runs SplashActivity end to end in the real app on RealAppTest's harness, from the launcher
 * intent or from a built intent with string extras. Each test seeds DataStoreManager,
 * XThemeDataStoreManager or XBaseConfig before the start, because the splash reads them as it
 * starts. The test then waits on the stub server's records, the data stores, tracked events or the
 * page that opens next. Small helpers read the activity's state: the attached AgreementDialog, the
 * visible ad label inside the ad container, and the item attributes of events tracked under one
 * item code.
 */
package com.zalrotia.common.ui.splash

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.xtheme.store.XThemeDataStoreManager
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.ui.dialog.AgreementDialog
import com.zalrotia.common.ui.devtool.DevelopToolActivity
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.ui.drama.detail.fake.DramaDetailFakeActivity
import com.xy.common.base.XBaseConfig
import com.xy.track.TrackManager
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashActivityTest : RealAppTest() {

    private fun startApp(intent: Intent? = null): SplashActivity {
        // With no intent given, the package manager's launch intent is used; the `!!` fails the
        // test at once if the manifest declares no launcher entry.
        val launcher = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return launch(SplashActivity::class.java, launcher)
    }

    /**
     * singleOrNull gives null both when no AgreementDialog is attached and when more than one is.
     */
    private fun SplashActivity.agreement() =
        supportFragmentManager.fragments.filterIsInstance<AgreementDialog>().singleOrNull()

    /** The ad SDK's labelled view in the splash's ad container. */
    private fun SplashActivity.adView() =
        (0 until binding.d.childCount).map { binding.d.getChildAt(it) }
            .firstOrNull { it is TextView && it.text == "广告" && it.visibility == View.VISIBLE }

    /** Item events the app tracked with this item code, as their second level. */
    private fun tracked(itemCode: String) = TrackManager.events
        .filter { it.optString("item_code") == itemCode }.map { it.getJSONObject("item_attr") }

    /**
     * Builds an explicit intent to SplashActivity that carries only string extras. The splash
     * reads keys such as fromType, adTime, pushContent and shortCut from it.
     */
    private fun startIntent(vararg extras: Pair<String, String>) =
        Intent(app, SplashActivity::class.java).apply { extras.forEach { (k, v) -> putExtra(k, v) } }

    @Test
    fun firstRunAgreeingRunsBusinessInitThenTheSplashAdThenTheNextPage() {
        val splash = startApp()
        runFor(300)
        val dialog = splash.agreement()
        assertNotNull("the privacy dialog shows on a first run", dialog)
        // "1" marks a first run. After consent and a new process the same flag reads "0", as a
        // later test checks.
        assertEquals("1", DataStoreManager.firstLaunchFlag)
        // Nothing of the business starts before consent.
        assertNull(server.user(deviceId))
        assertFalse(XAdManager.isInit)

        dialog!!.binding.agreementConfirmText.performClick()
        assertTrue(DataStoreManager.isAgreeFirstRule)
        // The ad label appearing is the sign that the splash ad has shown. The init checks below
        // are only meaningful after that point.
        runUntil { splash.adView() != null }
        assertNotNull("the start-up report reached the server", server.user(deviceId))
        assertTrue(XAdManager.isInit)
        // The tab list and the global config are asked for beside the splash ad.
        runUntil { XThemeDataStoreManager.getMainTabList().isNotEmpty() && XThemeDataStoreManager.globalConfig.isNotBlank() }
        runUntil { server.aupecReports().isNotEmpty() }
        assertEquals(View.GONE, splash.binding.c.visibility)
        // The first report the server recorded must be the splash ad's own, with bizAdType
        // "splashAd".
        assertEquals("splashAd", JSON.parseObject(server.aupecReports().first()).getString("bizAdType"))

        runUntilOpened(MainActivity::class.java)
        // After MainActivity opens, the splash finishes itself.
        runUntil { splash.isDestroyed }
    }

    @Test
    fun refusingFinishesTheSplash() {
        val splash = startApp()
        runFor(300)
        splash.agreement()!!.binding.agreementCancelText.performClick()
        runUntil { splash.isDestroyed }
        assertFalse(DataStoreManager.isAgreeFirstRule)
        assertNull(server.user(deviceId))
    }

    @Test
    fun aStartAfterConsentSkipsTheDialogAndGoesStraightOn() {
        DataStoreManager.isAgreeFirstRule = true
        // The stored consent is set first, so the new process starts as a returning user and shows
        // no dialog.
        startNewProcess()
        val splash = startApp()
        runFor(300)
        assertNull(splash.agreement())
        assertEquals("0", DataStoreManager.firstLaunchFlag)
        runUntilOpened(MainActivity::class.java)
        assertNotNull(server.user(deviceId))
    }

    @Test
    fun anUnfinishedNewUserLinkReopensTheFakeDramaPageKeepingItsProgress() {
        DataStoreManager.isAgreeFirstRule = true
        // Local progress (dialogStepShow) is seeded here. The assertions below check that the
        // server's video list is merged in without overwriting it.
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { dialogStepShow = "showLineUpOne" }
        startApp(startIntent("adTime" to "1"))
        runUntilOpened(DramaDetailFakeActivity::class.java)
        // The server's config is stored with the local progress kept.
        val bean = DataStoreManager.newUserDialogConfigBean!!
        // The server supplies these three codes. Only the server's list changes, and the local
        // step stays as it was.
        assertEquals(listOf("V101", "V102", "V104"), bean.videoDataList?.map { it.code })
        assertEquals("showLineUpOne", bean.dialogStepShow)
    }

    @Test
    fun aFinishedNewUserLinkFollowsTheServersStartJump() {
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        val splash = startApp()
        runFor(300)
        splash.agreement()!!.binding.agreementConfirmText.performClick()
        // A first start: the server's start jump names the new-user page.
        runUntilOpened(DramaDetailFakeActivity::class.java)
        // Zero hits on the new-user config endpoint show that a finished link never fetches it.
        // The fake drama page is reached through the server's start jump instead.
        assertEquals(0, server.hits("api/newUser/dialogConfigV2"))
    }

    @Test
    fun aLoadingCapEndingBeforeTheSplashAdShowsOpensTheNextPageOnce() {
        // A start while the process lives (from a push): the business init is done, its events
        // are there, and the global config gives a loading cap of 0 s.
        DataStoreManager.isAgreeFirstRule = true
        DataStoreManager.firstLaunchFlag = "0"
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        XThemeDataStoreManager.globalConfig = """{"app_start_max_loading_time":0}"""
        // getGlobalConfig is called after the raw JSON is set, so the cap of 0 s is already parsed
        // when the splash reads it.
        DataStoreManager.getGlobalConfig()
        // The posted events are captured before initBusiness runs, so neither of its events is
        // missed.
        val tabs = posted(LiveEventBusKey.APP_INIT_TAB)
        val global = posted(LiveEventBusKey.APP_INIT_GLOBAL)
        app.initBusiness()
        // Waits for the state of a process that is already live: ads initialised and both init
        // events delivered.
        runUntil { XAdManager.isInit && tabs.isNotEmpty() && global.isNotEmpty() }
        startApp(startIntent("adTime" to "1"))
        runUntilOpened(MainActivity::class.java)
        // The splash ad, requested beside the cap, shows and closes 5 s later.
        runFor(6000)
        // The splash ad closes about 5 s after the cap has already opened the page. Exactly one
        // MainActivity after 6000 ms shows that the close does not open it a second time.
        assertEquals(1, opened.count { it is MainActivity })
    }

    @Test
    fun theProgressBarFillsTo95InTwoSecondsAndAHintShowsAfterFive() {
        DataStoreManager.isAgreeFirstRule = true
        val splash = startApp(startIntent("adTime" to "1"))
        // The starting hint is captured at once. It must be unchanged at 2 s and replaced by the
        // congestion text once 5 s in total have passed (2000 + 3000 ms).
        val hint = splash.binding.f.text.toString()
        runFor(2000)
        assertEquals(95, splash.binding.c.progress)
        assertEquals(hint, splash.binding.f.text.toString())
        runFor(3000)
        assertEquals("网络拥挤，正在加速，请稍后～", splash.binding.f.text.toString())
    }

    @Test
    fun aPushStartIsTrackedAndShowsTheDoubleSplash() {
        DataStoreManager.isAgreeFirstRule = true
        startApp(startIntent("fromType" to "push", "pushContent" to "新剧上线", "pushCount" to "3"))
        val click = tracked("push_note_click").single()
        // The pushCount extra ("3") is tracked as push_code_id, and pushContent is tracked as
        // push_show_note.
        assertEquals("3", click.getString("push_code_id"))
        assertEquals("新剧上线", click.getString("push_show_note"))
        runUntilOpened(MainActivity::class.java)
        // A push start produces two splash ad reports: the double splash.
        assertEquals(2, server.aupecReports().count { JSON.parseObject(it).getString("bizAdType") == "splashAd" })
        val splashShows = tracked("advertising_show").filter { it.getString("advertising_type") == "开屏广告" }
        assertEquals(listOf("push开屏广告", "push开屏广告"), splashShows.map { it.getString("advertising_name") })
        // Push starts report show_start_way "2". Ordinary shows report "1", as TrackUtilTest
        // checks.
        assertEquals(listOf("2", "2"), splashShows.map { it.getString("show_start_way") })
    }

    @Test
    fun widgetAndShortcutStartsAreTracked() {
        startApp(startIntent("fromType" to "widget"))
        assertEquals(1, tracked("desktop_widget_click").size)
        // A shortCut start is tracked under uninstall_widget_click, with the shortCut extra as
        // choose_name.
        startApp(startIntent("fromType" to "shortCut", "shortCut" to "领红包"))
        assertEquals("领红包", tracked("uninstall_widget_click").single().getString("choose_name"))
    }

    @Test
    fun threeTapsInATestBuildOpenTheDevTool() {
        val release = startApp()
        repeat(3) { release.binding.b.performClick() }
        runFor(1000)
        // Without XBaseConfig.isDev, three taps change nothing and the splash stays in front.
        assertSame(release, current)

        XBaseConfig.isDev = true
        val dev = startApp()
        repeat(2) { dev.binding.b.performClick() }
        runFor(1000)
        // With isDev on, two taps are not enough. The third opens DevelopToolActivity and the
        // splash finishes.
        assertSame(dev, current)
        dev.binding.b.performClick()
        runUntilOpened(DevelopToolActivity::class.java)
        runUntil { dev.isDestroyed }
    }
}
