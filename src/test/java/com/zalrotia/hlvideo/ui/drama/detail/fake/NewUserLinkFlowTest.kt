/*
 * Walks the new-user ad flow against the server from AppAdTestBase: the splash, the gallery
 * dialog, the fake detail page and its chain of dialogs, ending on the real drama page. Two
 * lifecycle watchers append the simple class name of every DialogFragment whose view is created,
 * in any activity, to shown, so a test can compare the whole sequence. loadConfig fetches the
 * server's new-user config and stores it in DataStoreManager with a chosen dialogStepShow, which
 * is what makes the fake page start mid-flow. dialog() and fakePage() search every activity in
 * ActivityManager.activityStore. The countdown-driven waits use runSlowly.
 */
package com.zalrotia.hlvideo.ui.drama.detail.fake

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.common.ad.AppAdTestBase
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.hlvideo.ui.dialog.HomeAdBannerDialog
import com.zalrotia.hlvideo.ui.dialog.WaitSpeedDialog
import com.zalrotia.hlvideo.ui.dialog.WaitThroughDialog
import com.zalrotia.hlvideo.ui.dialog.WaitVideoDialog
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * B1-B9, the new-user ad flow: the gallery dialog, the fake detail page and its dialogs, each step
 * behind its ad and countdown, ending on the chosen drama; with the rules it rests on (resuming at
 * the saved step, countdowns that choose by themselves, ads that fail).
 */
class NewUserLinkFlowTest : AppAdTestBase() {

    /** The dialogs that came up, in order. */
    private val shown = mutableListOf<String>()

    /**
     * Only DialogFragments are recorded, by simple class name, in the order their views are
     * created.
     */
    private val dialogWatcher = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is DialogFragment) shown += f.javaClass.simpleName
        }
    }

    /**
     * Registered on the application, so each FragmentActivity created during a test gets
     * dialogWatcher; the other callbacks do nothing.
     */
    private val pageWatcher = object : ActivityLifecycleCallbacks {
        // With recursive false, only the activity's own fragments are watched, not fragments
        // nested in them.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(dialogWatcher, false)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @Before
    fun watchDialogs() {
        // The base activity exists before the test, so it is hooked directly here; pages opened
        // later are hooked by pageWatcher.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(pageWatcher)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(dialogWatcher, false)
    }

    @After
    fun stopWatching() {
        // Removes the application-wide watcher so it does not hook the next test's pages and fill
        // this list.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(pageWatcher)
    }

    /** The new-user config as the splash stores it from the server, at [step]. */
    private fun loadConfig(step: String? = null) {
        // The request runs through the looper, so this flag and runUntil wait for the stored
        // config.
        var loaded = false
        Request.adDialogConfigDataV2.request(false) {
            // The server's bean is stored with dialogStepShow replaced by step; a null step means
            // the flow starts from the beginning.
            DataStoreManager.newUserDialogConfigBean = it!!.apply { dialogStepShow = step }
            loaded = true
        }
        runUntil { loaded }
    }

    /**
     * Throws if no config has been stored.
     */
    private fun config() = DataStoreManager.newUserDialogConfigBean!!

    /**
     * Of the added dialogs of type T in all live activities, the last one found is returned.
     */
    private inline fun <reified T : DialogFragment> dialog(): T? =
        ActivityManager.activityStore.mapNotNull { it.get() as? FragmentActivity }
            .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<T>().lastOrNull { it.isAdded }

    /**
     * Returns the first fake page still held in the activity store, or null.
     */
    private fun fakePage() = ActivityManager.activityStore.firstNotNullOfOrNull { it.get() as? DramaDetailFakeActivity }

    private fun text(view: View) = (view as TextView).text.toString()

    @Test
    fun theGalleryLeadsThroughTheFakePageAndItsAdsToTheChosenDrama() {
        // A new user's start: the launcher opens the splash, which opens the main page; its home
        // tab shows the arrival ad, then the gallery.
        activity.finish()
        // The launcher intent reaches SplashActivity, the same way a tap on the app icon does.
        val launcher = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
        host.launch(SplashActivity::class.java, launcher)
        runSlowly { dialog<HomeAdBannerDialog>() != null }
        assertTrue(front() is MainActivity)
        val gallery = dialog<HomeAdBannerDialog>()!!
        // The second card comes into view: it becomes the chosen drama.
        val pager = (gallery.binding.a as ViewGroup).getChildAt(0) as ViewPager2
        // Moving the pager one card ahead selects the second drama, which becomes the config's
        // videoCode.
        pager.currentItem = pager.currentItem + 1
        assertEquals("V102", config().videoCode)
        gallery.binding.imgBtn.performClick()

        // The flow ends once a real detail page is playing.
        runSlowly { (front() as? DramaDetailActivity)?.mDramaWidget?.isPlaying() == true }
        // SecondSplashAdDialog is dropped wherever it appears, so the order of the flow's own
        // dialogs is compared exactly.
        assertEquals(
            listOf(
                "HomeAdBannerDialog", "NetErrorDialog", "RewardLoadingDialog", "RewardNewUserLinkRedDialog",
                "WaitVideoDialog", "WaitSpeedDialog"
            ),
            shown.filter { it != "SecondSplashAdDialog" }
        )
        // Feed ads are excluded by their suffix; each other flow step shows its ad once, in this
        // order.
        assertEquals(
            listOf(
                "新用户链路-到达首页-插全屏", "新用户链路-画廊弹窗-激励视频", "新用户链路-网络异常弹窗-激励视频",
                "新用户链路-现金补偿弹窗-激励视频", "新用户链路-排队弹窗-激励视频", "新用户链路-一次加速排队弹窗-激励视频"
            ),
            trackedNames("advertising_show").filter { it.startsWith("新用户链路-") && !it.endsWith("信息流") }
        )
        val detail = front() as DramaDetailActivity
        assertEquals("102", detail.dramaId)
        assertEquals("重生之我是大将军", detail.mDramaBean?.title)
        // The fake page is either gone from the store or finishing.
        assertTrue(fakePage() == null || fakePage()!!.isFinishing)
        // The doubled compensation (2 x 5) came into the user's cash; the flow is done for good.
        assertEquals("10.00", server.user(deviceId)!!["cashTotal"])
        assertEquals("showFinish", config().dialogStepShow)
        assertTrue(config().newUserLinkFinishFlag)
    }

    @Test
    fun theFakePageResumesAtTheSavedStepAndTheLastStraightThroughAdEndsTheFlow() {
        // Starting at showStraightTwo puts the fake page at the second straight-through dialog,
        // skipping the steps before it.
        loadConfig("showStraightTwo")
        "/app/DramaDetailFakeActivity".navigation()
        runSlowly { dialog<WaitThroughDialog>() != null }
        val through = dialog<WaitThroughDialog>()!!
        // binding.e shows that one ad is left at this step.
        assertEquals("再看1个广告直通播放", text(through.binding.e))
        // Its countdown (5 s) picks the straight-through ad by itself.
        runSlowly { front() is DramaDetailActivity }
        // Only the straight-through dialog was shown, so no earlier step ran.
        assertEquals(listOf("WaitThroughDialog"), shown.filter { it != "SecondSplashAdDialog" })
        assertEquals("新用户链路-第二个直通弹窗-激励视频", trackedNames("advertising_show").first { it.endsWith("激励视频") })
        // network_click_type "1" is what the countdown's own pick reports here.
        assertEquals("1", tracked("direct_pop_two_click").single().getJSONObject("item_attr").getString("network_click_type"))
        assertEquals("showFinish", config().dialogStepShow)
        // Ending from this step opens drama 101.
        assertEquals("101", (front() as DramaDetailActivity).intent.getStringExtra("dramaId"))
    }

    @Test
    fun whenTheAdsFailEachStepStillLeadsToTheNext() {
        loadConfig()
        // A blank reward ad id and no preloaded reward ad leave every reward ad with nothing to
        // show.
        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { rewardVideoAd = " " }
        PreloadAdManager.preLoadRewardAd = null
        "/app/DramaDetailFakeActivity".navigation()
        // The page's 4 s loading, then the network-error dialog whose countdown taps by itself.
        runSlowly { dialog<RewardLoadingDialog>() != null }
        // The network-error step reports click type "1" here, as when its countdown picks by
        // itself.
        assertEquals("1", tracked("network_anomaly_click").single().getJSONObject("item_attr").getString("network_click_type"))
        assertEquals("showNetError", config().dialogStepShow)
        // The compensation's ad fails too: it counts as "take only", and the queue comes next.
        runSlowly { dialog<WaitVideoDialog>() != null }
        val queue = dialog<WaitVideoDialog>()!!
        // The three text views' digits are joined into one queue number.
        val place = text(queue.binding.i) + text(queue.binding.j) + text(queue.binding.k)
        // The queue place is drawn from 128 to 199.
        assertTrue(place.toInt() in 128..199)
        // Only the single compensation of 5.00 is paid, not the doubled 10.00.
        assertEquals("5.00", server.user(deviceId)!!["cashTotal"])
        // "Straight through" is chosen; its failed ad still opens the straight-through dialog.
        queue.binding.c.performClick()
        runSlowly { dialog<WaitThroughDialog>() != null }
        // With the ad failed, the user is still at the first straight-through dialog, with two ads
        // left.
        assertEquals("再看2个广告直通播放", text(dialog<WaitThroughDialog>()!!.binding.e))
        assertEquals("showStraightOne", config().dialogStepShow)
        // No reward ad show was tracked at any step.
        assertTrue(trackedNames("advertising_show").none { it.endsWith("激励视频") })
    }
}
