/*
 * Opens the home and reward dialogs the way the app does, through router paths or the page's
 * priority dialog queue. Each test then drives the dialog with clicks and runSlowly, waiting for
 * visibility changes, the front activity or server state. It checks the advertising names tracked,
 * the user's totals on the stub server and the events posted on the live event bus. The dialog
 * helper finds the newest added DialogFragment of a type across every activity ActivityManager
 * holds, because dialogs may sit on pages other than the test's own.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.common.ad.AppAdTestBase
import com.zalrotia.common.bean.DynamicDataBean
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.bean.AdDialogConfigBean
import com.zalrotia.hlvideo.bean.AdDialogListBean
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * C1-C2 the image dialog chain, D1 the new-user red pack, D2 the welfare unlock, D3 the reward
 * overlay, D4 the watch-free notice: opened the way the app opens them (routes, the page's dialog
 * queue), with the rules they rest on.
 */
class HomeAndRewardDialogsTest : AppAdTestBase() {

    @Before
    fun clearClickGuard() {
        // The app's one-click guard (a page's clock starts again with each test).
        Class.forName("com.xy.xframework.extensions.ExtensionsKt").getDeclaredField("lastGlobalClick")
            .apply { isAccessible = true }.set(null, 0L)
    }

    private inline fun <reified T : DialogFragment> dialog(): T? =
        ActivityManager.activityStore.mapNotNull { it.get() as? FragmentActivity }
            .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<T>().lastOrNull { it.isAdded }

    private fun text(view: View) = (view as TextView).text.toString()

    /**
     * The `!!` fails the test if the server has no user for this device.
     */
    private fun user() = server.user(deviceId)!!

    @Test
    fun theImageChainShowsEachImageThenItsAdAndEndsWithTheEndAdAndLink() {
        var config: AdDialogConfigBean? = null
        // The chain's config is fetched from the stub server, and the dialog is queued at priority
        // 0 once it arrives.
        Request.adDialogConfigData.request(false) { config = it }
        runUntil { config != null }
        activity.addPriorityDialog(HomeAdConfigDialog(config), 0)
        runSlowly { dialog<HomeAdImgDialog>() != null }
        val first = dialog<HomeAdImgDialog>()!!
        first.binding.b.performClick()
        // Waits for a second HomeAdImgDialog instance, not merely any one, so the click below
        // lands on the next image.
        runSlowly { dialog<HomeAdImgDialog>().let { it != null && it !== first } }
        dialog<HomeAdImgDialog>()!!.binding.b.performClick()
        runSlowly { front() is DramaDetailActivity }
        assertEquals(
            listOf("新用户链路-图片套娃弹窗-激励视频-1", "新用户链路-图片套娃弹窗-插屏-2", "新用户链路-短剧资源加载页-激励视频"),
            trackedNames("advertising_show").filter { !it.endsWith("信息流") }.take(3)
        )
        assertEquals("101", front()!!.intent.getStringExtra("dramaId"))
    }

    @Test
    fun entriesWithoutAnImageDialogAreSkippedAndAnEmptyChainOpensItsLinkAtOnce() {
        val config = AdDialogConfigBean().apply {
            endLinkUrl = "/app/DramaDetailActivity?dramaId=104&sourceType=API"
            // Entries of type 1 and 3 have no image dialog and are skipped. With nothing left, the
            // end link opens at once and no new-user ad is tracked.
            dataItemList = mutableListOf(AdDialogListBean().apply { dialogType = 1 }, AdDialogListBean().apply { dialogType = 3 })
        }
        activity.addPriorityDialog(HomeAdConfigDialog(config), 0)
        runSlowly { front() is DramaDetailActivity }
        assertEquals("104", front()!!.intent.getStringExtra("dramaId"))
        assertTrue(trackedNames("advertising_show").none { it.startsWith("新用户链路") })
    }

    @Test
    fun theNewUserRedPackTakesThreeRewardAdsStartingByItself() {
        "/app/RewardNewUserRedDialog".navigation()
        runSlowly { dialog<RewardNewUserRedDialog>() != null }
        val red = dialog<RewardNewUserRedDialog>()!!
        // Step one's countdown (3 s) starts the first reward ad; its close moves to step two.
        runSlowly { red.binding.clStepTwo.visibility == View.VISIBLE && red.binding.ivTagTwo.visibility == View.VISIBLE }
        assertEquals(View.GONE, red.binding.clStepOne.visibility)
        red.binding.clBottomLq.performClick()
        runSlowly { red.binding.ivTagThree.visibility == View.VISIBLE }
        red.binding.clBottomLq.performClick()
        runSlowly { !red.isAdded }
        assertEquals(listOf("领取100元--激励视频广告", "领取90元--激励视频广告", "领取95元--激励视频广告"), trackedNames("advertising_show"))
        // After all three ads, the server records the cash total as "90.00".
        runSlowly { user()["cashTotal"] == "90.00" }

        // All three steps done: opened again, it closes as soon as the server says so.
        "/app/RewardNewUserRedDialog".navigation()
        // Reopened after completion, the dialog closes on the server's answer. The second
        // unlockGift hit shows that query was made.
        runSlowly { server.hits("api/newUser/unlockGift") == 2 }
        runFor(500)
        assertEquals(null, dialog<RewardNewUserRedDialog>())
        assertEquals(3, tracked("new_show_money").size)
    }

    @Test
    fun theWelfareUnlockCountsItsRewardAdsAndAReturningUserStartsAtTheSecondStep() {
        "/app/RewardUnlockDramaDialog".navigation()
        // The first step's view shows from the start; its days come with the server's answer.
        runSlowly { dialog<RewardUnlockDramaDialog>()?.binding?.tvFreeDays?.text?.isNotEmpty() == true }
        val unlock = dialog<RewardUnlockDramaDialog>()!!
        assertEquals(View.VISIBLE, unlock.binding.clStepOne.visibility)
        // The free days come from the server's answer, here "2天".
        assertEquals("2天", text(unlock.binding.tvFreeDays))
        unlock.binding.tvStartPlay.performClick()
        runSlowly { unlock.binding.clStepTwo.visibility == View.VISIBLE }
        assertEquals("1", text(unlock.binding.tvAdCount))
        unlock.binding.tvStartPlay.performClick()
        runSlowly { !unlock.isAdded }
        assertEquals(listOf("新人福利短剧解锁-激励视频广告", "新人福利短剧解锁非首次-激励视频广告"), trackedNames("advertising_show"))
        // Two reward ads leave the server's coin total at "400".
        runSlowly { user()["coinTotal"] == "400" }

        "/app/RewardUnlockDramaDialog".navigation()
        // A returning user opens straight at step two, with the ad count already at "2".
        runSlowly { dialog<RewardUnlockDramaDialog>()?.binding?.clStepOne?.visibility == View.GONE }
        assertEquals(View.VISIBLE, dialog<RewardUnlockDramaDialog>()!!.binding.clStepTwo.visibility)
        assertEquals("2", text(dialog<RewardUnlockDramaDialog>()!!.binding.tvAdCount))
        dialog<RewardUnlockDramaDialog>()!!.binding.tvGiveUpRed.performClick()
        runUntil { dialog<RewardUnlockDramaDialog>() == null }
    }

    @Test
    fun theRewardOverlayClosesOnlyWhenItsBarIsFull() {
        val overlay = GainAdRewardDialog.newInstance(30f, 300)
        overlay.show(activity)
        runUntil { overlay.isShown() }
        var done = 0
        // The callback must not fire, and the dialog must stay, until the 2000 ms fill completes.
        // At 1000 ms it is still added, and it closes only after done reaches 1.
        overlay.completeDismiss(2_000) { done++ }
        runFor(1_000)
        assertTrue(overlay.isAdded)
        runUntil { done == 1 }
        assertFalse(overlay.isAdded)
    }

    @Test
    fun theWatchFreeNoticeRefreshesTheDramaAndItsButtonStartsPlay() {
        val refresh = mutableListOf<Boolean>()
        val play = mutableListOf<Boolean>()
        getBoolean(LiveEventBusKey.REFRESH_DRAMA_DETAIL).observe(activity) { refresh += it }
        getBoolean(LiveEventBusKey.START_PLAY_DRAMA).observe(activity) { play += it }
        val notice = WatchVideoFreeDialog.newInstance(DynamicDataBean())
        notice.show(activity)
        // Showing the notice alone posts one REFRESH_DRAMA_DETAIL true. START_PLAY_DRAMA stays
        // empty until the button is clicked, which also closes the notice.
        runUntil { refresh == listOf(true) }
        assertTrue(play.isEmpty())
        notice.binding.d.performClick()
        runUntil { !notice.isAdded }
        assertEquals(listOf(true), play)
    }
}
