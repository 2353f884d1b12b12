/*
 * Starts the main tab host against the app's server the way the app does it: after consent and the
 * business init. It checks the tab bar, the offline error layout, and tab selection from intents
 * and bus events. It also checks the page for every tab name, the update dialog's caps, the
 * deleted-account and retention exit dialogs, the exit and start insert ads, and the pager's
 * realignment on resume. Most tests share startMain. resetMain clears the static state one start
 * leaves behind, so each test begins with no tab list, no delete-dialog flag, no insert-ad init
 * and no recorded kills.
 */
package com.zalrotia.common.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xtheme.bean.XThemeTabBean
import com.xtheme.store.XThemeDataStoreManager
import com.xy.common.base.XBaseConfig
import com.xy.track.TrackManager
import com.xy.vest.ui.tab.VestMemoFragment
import com.xy.vest.ui.tab.VestMineFragment
import com.xy.vest.ui.tab.VestTabFragment
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.AndroidHost
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.bean.FunctionSwitchConfigBean
import com.zalrotia.common.bean.UpdateBean
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.ui.dialog.DeleteConfirmDialog
import com.zalrotia.common.ui.main.tab.TaskFragment
import com.zalrotia.common.ui.main.tab.TestTabFragment
import com.zalrotia.common.ui.main.tab.WebSimpleBaseFragment
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.ui.chat.ChatFragment
import com.zalrotia.hlvideo.ui.dialog.RewardWelfareDoubleDialog
import com.zalrotia.hlvideo.ui.dialog.RewardWelfareExitTipsDialog
import com.zalrotia.hlvideo.ui.dialog.RewardWelfareTipsDialog
import com.zalrotia.hlvideo.ui.drama.DramaListFragment
import com.zalrotia.hlvideo.ui.his.HistoryActivity
import com.zalrotia.hlvideo.ui.home.DramaHomeFragment
import com.zalrotia.hlvideo.ui.quiz.QuizFragment
import com.zalrotia.hlvideo.ui.shortvideo.ShortVideoFragment
import com.zalrotia.hlvideo.ui.vip.SuperVipDramaFragment
import com.zalrotia.coconutslap.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowProcess

/** The main tab host with its short-video tab, as the app starts it, on the app's server. */
class MainActivityTest : RealAppTest() {

    @Before
    fun resetMain() {
        MainActivity.mainTabList = null
        DeleteConfirmDialog.showed = false
        InsertAdShowUtils.inited = false
        ShadowProcess.clearKilledProcesses()
    }

    @After
    fun restoreVersion() {
        XBaseConfig.appVersion = "1.0"
    }

    /** The device's network: on, as the host starts it, or off. */
    private fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // A fresh capabilities object has no capabilities. Only the on case adds INTERNET, so off
        // means a network without internet access rather than no network at all.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to whatever network the connectivity service reports as
        // active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** A start after consent: the business init fetches the tab list; then the page the splash opens, as the splash opens it. */
    private fun startMain(
        vararg extras: Pair<String, String>, tabs: List<XThemeTabBean>? = null, version: String = "1.0"
    ): MainActivity {
        DataStoreManager.isAgreeFirstRule = true
        // A user past the new-user flow (whose home page would open the fake drama page on top).
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        app.initBusiness()
        // The version is set after initBusiness and before the launch. The update tests pass 0.9
        // here so that the server's 1.0 build counts as newer.
        XBaseConfig.appVersion = version
        runUntil { XThemeDataStoreManager.getMainTabList().isNotEmpty() }
        MainActivity.init()
        // A given list replaces the server's tab list after init, so the page builds these tabs
        // instead.
        tabs?.let { MainActivity.mainTabList = it }
        val intent = Intent(app, MainActivity::class.java).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        // 300 ms of looper time lets the page's first posted work run before the test reads the
        // page.
        return launch(MainActivity::class.java, intent).also { runFor(300) }
    }

    private fun MainActivity.tabTitles() =
        (0 until binding.bottomView.childCount).map { (binding.bottomView.getChildAt(it) as TextView).text.toString() }

    private fun MainActivity.clickTab(position: Int) {
        binding.bottomView.getChildAt(position).performClick()
        runFor(300)
    }

    /** The page the pager shows, once its view is made. */
    private fun MainActivity.shownPage(): Fragment {
        // Pager pages are found by the tag "f" plus the current item, the tag the pager's fragment
        // adapter gives them. The wait lasts until that fragment's view exists.
        runUntil { supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")?.view != null }
        return supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")!!
    }

    /**
     * Collects the text of every TextView under a view, depth first, so a dialog's or page's
     * wording can be checked without knowing its layout ids.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The showing dialog (of any page) with this text. */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }

    private fun controller(activity: Activity): ActivityController<*> =
        (AndroidHost::class.java.getDeclaredField("controllers").apply { isAccessible = true }.get(host) as List<*>)
            .map { it as ActivityController<*> }.single { it.get() === activity }

    /**
     * The events are copied before filtering, so events tracked while this runs don't disturb the
     * iteration.
     */
    private fun trackedAdShows() = TrackManager.events.toList().filter { it.optString("item_code") == "advertising_show" }
        .map { it.getJSONObject("item_attr").optString("advertising_name") }

    /**
     * Robolectric records a kill instead of ending the test process; this asks whether the test's
     * own pid was killed.
     */
    private fun killed() = ShadowProcess.wasKilled(Process.myPid())

    @Test
    fun startedAsTheSplashStartsItShowsTheServersTabsWithDramasOnHomeAndEachTabOpens() {
        DataStoreManager.isAgreeFirstRule = true
        // This test goes through the real splash instead of startMain, so the tabs come from the
        // normal start path.
        launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = runUntilOpened(MainActivity::class.java)
        runUntil { main.binding.bottomView.childCount > 0 }
        assertEquals(listOf("home", "shortVideo", "task"), main.tabTitles())
        assertEquals(View.VISIBLE, main.binding.mainContent.visibility)
        assertEquals(View.GONE, main.binding.networkErrorLayout.root.visibility)

        val home = main.shownPage()
        assertTrue(home is DramaHomeFragment)
        // The home list is filled from the server, so the wait lasts until a known drama title is
        // on screen.
        runUntil { "总裁的契约新娘" in texts(home.requireView()) }

        // The short-video tab: the content SDK's draw widget in its container.
        main.clickTab(1)
        assertEquals(1, main.binding.viewPager.currentItem)
        val shortVideo = main.shownPage() as ShortVideoFragment
        runUntil { shortVideo.childFragmentManager.findFragmentById(R.id.flContainer)?.view != null }

        // The task tab: the server's task page in a web view, with the app's common parameters.
        main.clickTab(2)
        val task = main.shownPage() as TaskFragment
        val url = shadowOf(task.requireView() as WebView).lastLoadedUrl
        // The loaded URL is passed as the failure message, so a wrong address shows up in the
        // report.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/h5/task"))
        assertEquals("task", main.tabName)
    }

    @Test
    fun offlineTheErrorLayoutShowsAndItsRetryBuildsTheTabsOnceOnline() {
        online(false)
        val main = startMain()
        // With no internet the page shows the error layout in place of the content.
        assertEquals(View.GONE, main.binding.mainContent.visibility)
        assertEquals(View.VISIBLE, main.binding.networkErrorLayout.root.visibility)
        // The error layout's title bar back view serves as the retry button.
        val retry = main.binding.networkErrorLayout.titleBar.backView
        retry.performClick()
        assertEquals("still offline: nothing changes", View.GONE, main.binding.mainContent.visibility)

        // Once the network is back, the same retry builds the three server tabs.
        online(true)
        retry.performClick()
        runFor(300)
        assertEquals(View.VISIBLE, main.binding.mainContent.visibility)
        assertEquals(View.GONE, main.binding.networkErrorLayout.root.visibility)
        assertEquals(listOf("home", "shortVideo", "task"), main.tabTitles())
    }

    @Test
    fun theIntentsTabIsSelectedWithItsSecondTabAndANewIntentSwitchesTabAndOpensItsLink() {
        val second = mutableListOf<String>()
        // secondTabChange carries the tab name and the second tab position joined by @, as the
        // value task@2 below shows.
        LiveEventBus.get("secondTabChange", String::class.java).observeForever { second += it }
        val main = startMain("tabName" to "task", "secondTabPosition" to "2")
        assertEquals(2, main.binding.viewPager.currentItem)
        assertTrue(main.shownPage() is TaskFragment)
        assertEquals(listOf("task@2"), second)

        val newIntent = Intent(app, MainActivity::class.java)
            .putExtra("tabName", "shortVideo").putExtra("url", "/app/HistoryActivity")
        // onNewIntent is protected, so reflection calls it on the running page.
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(main, newIntent)
        runFor(300)
        assertEquals(1, main.binding.viewPager.currentItem)
        // The new intent has no secondTabPosition, so no second event is posted.
        assertEquals(listOf("task@2"), second)
        runUntilOpened(HistoryActivity::class.java)
    }

    @Test
    fun everyTabNameOpensItsPageAndUnknownOnesShowTheirName() {
        // An ordered map, so tab index i matches the entry order when the tabs are clicked below.
        val expected = linkedMapOf(
            "mine" to VestMineFragment::class.java, "vestCountdown" to com.xy.vest.ui.tab.VestCountdownTabFragment::class.java,
            "dramaList" to DramaListFragment::class.java, "dramaInfo" to com.xy.vest.ui.tab.VestArticleFragment::class.java,
            "vestDiary" to com.xy.vest.ui.tab.VestDiaryTabFragment::class.java, "vestDayWord" to com.xy.vest.ui.tab.VestDayWordFragment::class.java,
            "contentHint" to com.xy.vest.ui.tab.VestContentHintFragment::class.java, "vestAtlas" to com.xy.vest.ui.tab.VestAtlasInfoFragment::class.java,
            "vestMemo" to VestMemoFragment::class.java, "jumpApp" to com.xy.vest.ui.tab.VestJumpAppFragment::class.java,
            "reviewHome" to com.xy.vest.ui.tab.VestReviewDramaHomeFragment::class.java, "vestFocus" to com.xy.vest.ui.tab.VestFocusFragment::class.java,
            "dramaVip" to SuperVipDramaFragment::class.java, "quiz" to QuizFragment::class.java,
            "collageGroupChat" to ChatFragment::class.java, "web" to WebSimpleBaseFragment::class.java,
            "lottery" to TestTabFragment::class.java
        )
        val main = startMain(tabs = expected.keys.map { name ->
            XThemeTabBean().apply {
                tabName = name
                // Only the web tab gets a link: a web route whose webUrl is the percent-encoded
                // server sign page, which the assertion below expects to be loaded.
                if (name == "web") linkUrl = "coconut://web?webUrl=http%3A%2F%2F127.0.0.1%3A18080%2Fh5%2Fsign&initJsonParams=%7B%7D"
            }
        })
        expected.entries.forEachIndexed { i, (name, cls) ->
            main.clickTab(i)
            val page = main.shownPage()
            assertEquals(name, cls, page.javaClass)
            // Each page is checked in its own way. Web pages are checked by their loaded URL, vest
            // tab pages by having some text, and the rest by a root TextView that shows the tab
            // name.
            when (page) {
                is WebSimpleBaseFragment -> assertTrue(shadowOf(page.webView!!).lastLoadedUrl.startsWith("http://127.0.0.1:18080/h5/sign"))
                is VestTabFragment -> assertTrue(texts(page.requireView()).isNotEmpty())
                else -> assertEquals(name, (page.requireView() as TextView).text)
            }
        }
        // The review pages show a feed ad only where the server's review config names their page.
        runUntil { trackedAdShows().contains("过审-备忘录-信息流") }
        // Exactly one review ad name may appear, so the other review pages in the list show no
        // feed ad.
        assertEquals(listOf("过审-备忘录-信息流"), trackedAdShows().filter { it.startsWith("过审") })
    }

    @Test
    fun anUpdateFromTheServerIsOfferedAndItsLinkWaitsWhileANoUpdateStartOpensIt() {
        // At version 0.9 the server's 1.0 build is newer, so the update dialog shows and the url
        // extra is held back.
        startMain("url" to "/app/HistoryActivity", version = "0.9")
        runUntil { dialogWith("立即更新") != null }
        assertTrue(texts(dialogWith("立即更新")!!.window!!.decorView).contains("发现新版本 1.0"))
        // The show count is kept per update id, and the server's update has id 2.
        assertEquals(1, DataStoreManager.updateDialogShowMap[2])
        runFor(500)
        assertTrue(opened.none { it is HistoryActivity })

        // A second start at version 1.0 has no update to offer, so the waiting link opens.
        startMain("url" to "/app/HistoryActivity")
        runUntilOpened(HistoryActivity::class.java)
    }

    @Test
    fun theUpdateDialogKeepsToItsTotalAndDailyCapsUnlessForced() {
        val main = startMain()
        // offer reports whether the show count for the bean's id grew, meaning the dialog was
        // shown. Dismissing the dialog each time lets the next offer show a new one.
        fun offer(bean: UpdateBean): Boolean {
            val before = DataStoreManager.updateDialogShowMap[bean.id] ?: 0
            main.viewModel.appUpdateData.value = bean
            runFor(300)
            dialogWith("立即更新")?.dismiss()
            runFor(100)
            return (DataStoreManager.updateDialogShowMap[bean.id] ?: 0) > before
        }
        fun bean(total: Int, perDay: Int, mode: Int = 1) = UpdateBean().apply {
            id = 7; totalPopupNums = total; popupFrequency = perDay; upgradeMode = mode
        }
        // With total 2 and no daily cap, the first two offers raise the count to 1 and then 2, and
        // the third is refused. Total 0 means no cap, and upgradeMode 2 is shown even once the
        // total is reached.
        assertTrue(offer(bean(total = 2, perDay = 0)))
        assertTrue(offer(bean(total = 2, perDay = 0)))
        assertFalse("shown twice of 2", offer(bean(total = 2, perDay = 0)))
        assertTrue("no cap", offer(bean(total = 0, perDay = 0)))
        assertTrue("forced", offer(bean(total = 2, perDay = 1, mode = 2)))

        // Clearing the counts starts the daily cap fresh. perDay 1 allows one show, and moving the
        // last show time two days back lets another one through.
        DataStoreManager.updateDialogShowMap = hashMapOf()
        DataStoreManager.updateDialogDayShowNum = 0
        assertTrue(offer(bean(total = 9, perDay = 1)))
        assertFalse("once a day", offer(bean(total = 9, perDay = 1)))
        DataStoreManager.updateDialogLastShowTime = System.currentTimeMillis() - 2 * 24 * 3600_000L
        assertTrue("another day", offer(bean(total = 9, perDay = 1)))
    }

    @Test
    fun aDeletedAccountShowsOneExitDialogWhoseButtonEndsTheApp() {
        val main = startMain()
        // The deleted-account event is a boolean bus key; 700 ms of looper time runs before the
        // test looks for its dialog.
        LiveEventBusKey.USER_ACCOUNT_DELETED.getBoolean().post(true)
        runFor(700)
        val dialog = dialogWith("设备已注销") as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("退出APP"))
        // The static flag is set while the dialog is up and cleared by its button, which is why
        // resetMain clears it too.
        assertTrue(DeleteConfirmDialog.showed)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(main.isFinishing)
        assertFalse(DeleteConfirmDialog.showed)
        runFor(600)
        // The kill is only recorded after the page has finished and more time has run.
        assertTrue(killed())
    }

    @Test
    fun leavingADramaShowsTheExitInsertAdOncePerResume() {
        val main = startMain()
        // The ad manager must be initialised before the exit ad can load.
        runUntil { com.zalrotia.xadv4.manage.XAdManager.isInit }
        val name = "退出短剧详情--插屏广告"
        // An empty value and two "1" values are posted, yet only one exit ad is tracked, and
        // showInsertAd stays false until the page resumes.
        LiveEventBus.get("show_insert_ad", String::class.java).post("")
        LiveEventBus.get("show_insert_ad", String::class.java).post("1")
        LiveEventBus.get("show_insert_ad", String::class.java).post("1")
        runUntil { trackedAdShows().contains(name) }
        runFor(1000)
        assertEquals(1, trackedAdShows().count { it == name })
        assertFalse(main.showInsertAd)
        // The ad page closes and the main page comes back to the front.
        ActivityManager.getCurrentActivity()?.takeIf { it !== main }?.finish()
        runFor(500)
        assertTrue(main.showInsertAd)
    }

    @Test
    fun tabControlEventsSelectATabAndHideOrShowTheBar() {
        val main = startMain()
        // mainTabChange selects a tab by name; task is index 2 of the server's tabs.
        LiveEventBus.get<String>("mainTabChange").post("task")
        runFor(200)
        assertEquals(2, main.binding.viewPager.currentItem)
        assertEquals("task", main.tabName)

        fun show(value: String): Pair<Int, Int> {
            LiveEventBus.get<String>("isShowMainTab").post(value)
            runFor(100)
            return main.binding.bottomViewParent.visibility to main.binding.vFont.visibility
        }
        // "0" hides both the bar and vFont, and "1" shows only the bar. "2" also shows vFont on
        // the task tab, but on home it acts like "1".
        assertEquals(View.GONE to View.GONE, show("0"))
        assertEquals(View.VISIBLE to View.GONE, show("1"))
        assertEquals(View.VISIBLE to View.VISIBLE, show("2"))
        LiveEventBus.get<String>("mainTabChange").post("home")
        runFor(200)
        show("1")
        assertEquals("\"2\" only on the task or web tab", View.VISIBLE to View.GONE, show("2"))

        // A normal-traffic event raises the pager's offscreen page limit to 3.
        LiveEventBusKey.TRAFFIC_NORMAL.getBoolean().post(true)
        runFor(100)
        assertEquals(3, main.binding.viewPager.offscreenPageLimit)
    }

    @Test
    fun backOffersTheServersRetentionDialogWhoseExitEndsTheApp() {
        val main = startMain()
        // The page asks the server for the ad-free state with its retention dialogs; no reward paid out yet.
        runUntil { AdIgnoreUtils.mCheckUserAdFreeBean.value != null }
        // With no reward paid yet, back opens the double-reward retention dialog instead of
        // finishing the page; the dialog's exit button finishes the page and kills the app.
        main.onBackPressed()
        runFor(300)
        val double = main.supportFragmentManager.fragments.filterIsInstance<RewardWelfareDoubleDialog>().single()
        assertTrue(texts(double.requireView()).contains("首次奖励翻倍"))
        assertFalse(main.isFinishing)
        double.binding.tvExit.performClick()
        assertTrue(main.isFinishing)
        runFor(600)
        assertTrue(killed())
    }

    @Test
    fun theRetentionDialogFollowsTheFirstRewardAndTheDelaysLeftElseTheExitDialogShows() {
        val main = startMain()
        runUntil { AdIgnoreUtils.mCheckUserAdFreeBean.value != null }
        val bean = AdIgnoreUtils.mCheckUserAdFreeBean.value!!
        fun backShows(): Fragment? {
            main.onBackPressed()
            runFor(300)
            // Whichever retention dialog back opened is dismissed straight away, so the next back
            // starts with none showing.
            return main.supportFragmentManager.fragments
                .lastOrNull { it is RewardWelfareTipsDialog || it is RewardWelfareExitTipsDialog || it is RewardWelfareDoubleDialog }
                ?.also { (it as androidx.fragment.app.DialogFragment).dismissAllowingStateLoss(); runFor(100) }
        }
        // The bean is changed step by step. firstRewardFlag 1 with delays left gives the tips
        // dialog, and with no delays left the exit tips dialog. With no type-3 entry in the list
        // nothing opens, and with moduleFloatShowFlag 0 the plain exit confirm dialog shows.
        bean.firstRewardFlag = 1
        bean.stillDelayCount = 2
        assertTrue(backShows() is RewardWelfareTipsDialog)
        bean.stillDelayCount = 0
        assertTrue(backShows() is RewardWelfareExitTipsDialog)
        bean.tipsDialogList = bean.tipsDialogList!!.filter { it.dialogType != 3 }
        assertNull("no dialog of that type: back does nothing", backShows())
        assertNull(dialogWith("确定要退出吗？"))
        bean.moduleFloatShowFlag = 0
        assertNull(backShows())
        assertNotNull(dialogWith("确定要退出吗？"))
        assertFalse(main.isFinishing)
    }

    @Test
    fun startTasksGetTheUserAndOfferTheStartInsertAdAfterTheFirstEntryAndTheNotificationPrompt() {
        val first = startMain()
        // The user id comes from the server's record for this device; a blank id or "0" means it
        // has not arrived yet.
        runUntil { UserManager.getUserID().isNotBlank() && UserManager.getUserID() != "0" }
        assertEquals(server.user(deviceId)!!["id"].toString(), UserManager.getUserID())
        // isFirstToMain is set on the first entry and cleared within about two seconds, and this
        // first entry tracks no start insert ad.
        assertTrue(DataStoreManager.isFirstToMain)
        runFor(2100)
        assertFalse(DataStoreManager.isFirstToMain)
        assertTrue(trackedAdShows().none { it == "启动--插屏广告" })
        first.finish()
        runFor(300)

        // The second start turns the notice push switch on, clears isFirstNotification and turns
        // notifications off. This makes both the start insert ad and the notification prompt due.
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        DataStoreManager.functionSwitchBean = FunctionSwitchConfigBean().apply { notice_push_switch = 1 }
        DataStoreManager.isFirstNotification = false
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        startMain()
        runUntil { trackedAdShows().contains("启动--插屏广告") }
        // The notification prompt waits in the dialog queue behind the start insert ad.
        ActivityManager.getCurrentActivity()?.takeIf { it !is MainActivity }?.finish()
        runUntil { dialogWith("开启通知权限") != null }
    }

    @Test
    fun resumeStartsThePageSwitchAdsAndRealignsThePagerWithTheBar() {
        val main = startMain()
        runUntil { InsertAdShowUtils.inited }
        // The pager is moved to 2 directly, not through the bar. After a pause and a resume it is
        // back at 0, the tab the bar still marks.
        main.binding.viewPager.setCurrentItem(2, false)
        controller(main).pause().resume()
        assertEquals(0, main.binding.viewPager.currentItem)
    }
}
