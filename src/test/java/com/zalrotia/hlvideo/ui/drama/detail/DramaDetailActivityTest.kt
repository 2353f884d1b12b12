/*
 * Drives the drama detail page under Robolectric against the server held by AppAdTestBase. Each
 * test opens the page by its route, or through the splash. It then advances the looper with
 * runUntil or runFor until a condition holds, and checks the page's fields, the server's records
 * (history, favourites, balances, hit counts) and the tracked events. The @Before step resets
 * static state the page reads: the cached circle-task bean, the last-click time and two XConfig ad
 * settings. Values left by one test therefore never leak into the next. Small extensions read the
 * widget, the lock panel, the latest toast and a single dialog of a given type.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.zalrotia.common.ext.LiveEventBusKey
import android.content.Intent
import android.view.View
import com.bytedance.sdk.openadsdk.AdScreenActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xtheme.dialog.web.XThemeWebDialog
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AppAdTestBase
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.network.ResponseThrowable
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.zalrotia.hlvideo.ui.dialog.RedPackRewardDialog
import com.zalrotia.hlvideo.ui.home.DramaHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The drama page as ARouter opens it in the running app, on its server: play, unlock by reward ad
 * or purchase, favourites, banner, circle task and red pack, pause ad, resume, the exit insert ad
 * and the watch record that the history lists read.
 */
class DramaDetailActivityTest : AppAdTestBase() {

    /**
     * The fields cleared here are statics that outlive a test in the same JVM, and they are not
     * public, so they are reached by reflection.
     */
    @Before
    fun resetDramaState() {
        // Today's circle task is cached in memory; the store under it is new for each test.
        DataStoreManager::class.java.getDeclaredField("mLocalInfoBean").apply { isAccessible = true }.set(null, null)
        // Resets the global last-click time to zero, so that the first tap of this test is not
        // measured against a tap made by an earlier test.
        Class.forName("com.xy.xframework.extensions.ExtensionsKt").getDeclaredField("lastGlobalClick")
            .apply { isAccessible = true }.set(null, 0L)
        // Type 1 makes the route open the page directly, so open() finds DramaDetailActivity in
        // front rather than an ad screen.
        XConfig.ad!!.videoDetailShowAdType = 1
        // No chance insert ad before an unlock.
        XConfig.sys.unlock_show_full_screen_ad_rate = -1
    }

    /** Opens the drama as a home cell does. */
    private fun open(id: Long, from: String = "1"): DramaDetailActivity {
        "/app/DramaDetailActivity".withParams("dramaId", id).withParams("sourceType", "API")
            .withParams("exposedTypeFrom", from).withParams("trackSortName", "推荐").navigation()
        // The page must be in front, not finishing, and playing. A page that is still loading its
        // bean, or one from an earlier visit that is closing, does not pass.
        runUntil { (front() as? DramaDetailActivity)?.let { !it.isFinishing && it.mDramaWidget?.isPlaying() == true } == true }
        return front() as DramaDetailActivity
    }

    private val DramaDetailActivity.widget get() = mDramaWidget!!
    /**
     * Locked is read from the buy/unlock panel's visibility. In these tests an episode past
     * mDramaBean.unlockIndex shows it: with unlockIndex 10, episode 11 is locked.
     */
    private val DramaDetailActivity.locked get() = binding.clBuyUnlock.visibility == View.VISIBLE
    /**
     * Returns null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * singleOrNull gives null both when no dialog of that type is attached and when two are, so a
     * duplicate also reads as absent.
     */
    private inline fun <reified T> DramaDetailActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /**
     * Clicks the root view of the widget's fragment, which the pause tests use to stop play.
     */
    private fun DramaDetailActivity.tapPlayer() = widget.getFragment()!!.requireView().performClick()

    @Test
    fun aHomeCellOpensTheDramaAtItsServerEpisodeAndPlaysIt() {
        // Id 101 is opened with the default exposedTypeFrom "1".
        val page = open(101)
        assertEquals("总裁的契约新娘", page.mDramaBean?.title)
        // The first episode is index 1, not 0.
        assertEquals(1, page.widget.getCurrentDramaIndex())
        assertFalse(page.locked)
        // One part-show event for the one episode played.
        assertEquals(1, tracked("skits_part_show").size)
        // The episode watched is kept for the continue-watching entry and the notifications.
        runUntil { server.history(deviceId).isNotEmpty() }
        // The server keeps one entry per drama, mapping drama id to the last episode reported.
        assertEquals(mapOf(101L to 1), server.history(deviceId))
        assertEquals(101L, DataStoreManager.lastWatchDramaBean.id)
    }

    @Test
    fun aPushDeepLinkOpensTheDramaThroughTheSplash() {
        // A user past the new-user link (else the splash opens that link's first page).
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        // A later start: the install jump brings no link of its own (the test's app made a first start).
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .get(LiveEventBusCore.get()) as MutableMap<*, *>).remove(LiveEventBusKey.APP_INIT_TRACK.name)
        // Query parameters in the route URL reach the page as string extras, so dramaId is
        // compared as "102" below.
        val link = "/app/DramaDetailActivity?dramaId=102&sourceType=API&exposedTypeFrom=22"
        // The splash gets the link in routerUrl with fromType "push" and routes to it after its
        // own start.
        host.launch(SplashActivity::class.java, Intent(activity, SplashActivity::class.java)
            .putExtra("fromType", "push").putExtra("routerUrl", link))
        runUntil { (front() as? DramaDetailActivity)?.mDramaWidget?.isPlaying() == true }
        val page = front() as DramaDetailActivity
        assertEquals("102", page.dramaId)
        assertEquals("22", page.exposedTypeFrom)
        assertEquals("重生之我是大将军", page.mDramaBean?.title)
    }

    @Test
    fun aWatchedDramaIsInRecentlyWatchedAndInHistory() {
        val page = open(103)
        // Jumping to episode 4 makes the page report it, and the server's entry for 103 changes
        // from 1 to 4.
        page.widget.setCurrentDramaIndex(4)
        runUntil { server.history(deviceId)[103L] == 4 }
        // What the home tab reads: the continue-watching entry and the history strip.
        val home = DramaHomeViewModel(page.application)
        home.getRecentlyBrowserDrama()
        home.getDramaHistoryList()
        runUntil { home.mRecentlyBrowserData.value != null && home.mHistoryBean.value != null }
        val recent = home.mRecentlyBrowserData.value!!
        assertEquals("闪婚后我成了豪门主母", recent.videoTitle)
        assertEquals("4", recent.videoCurrentEpisode)
        // feedAdFlag 1 marks ad slots that the history list mixes in; they are dropped so that
        // only drama ids are compared.
        assertEquals(listOf(103), home.mHistoryBean.value!!.list!!.filter { it.feedAdFlag != 1 }.map { it.videoId })
    }

    @Test
    fun aLockedEpisodeIsUnlockedByARewardAdAndTheCoinsItGivesBuyTheNext() {
        val page = open(101)
        // Episode 11 is one past unlockIndex 10, so the page locks and stops play.
        page.widget.setCurrentDramaIndex(11)
        // Gives the page 300 ms of looper time to show the lock panel.
        runFor(300)
        assertTrue(page.locked)
        assertFalse(page.widget.isPlaying())
        assertEquals(11, page.needUnLockIndex)

        // Takes the reward-ad path; the ad screen comes to the front, so the wait below needs the
        // page back in front.
        page.binding.tvAdUnlock.performClick()
        runUntil { front() === page && !page.locked && page.widget.isPlaying() }
        assertEquals(1, server.hits("api/order/adCompleteV2"))
        assertEquals(11, page.widget.getCurrentDramaIndex())
        // unlockIndex moves from 10 to 13, so this one reward unlocked episode 11 and the two
        // after it.
        assertEquals(13, page.mDramaBean?.unlockIndex)
        runUntil { toast() == "解锁成功" }

        // The reward gave 100 coins; an episode costs 30.
        runFor(3_000)
        // Episode 14 is one past the new unlockIndex 13, so it locks again.
        page.widget.setCurrentDramaIndex(14)
        runFor(300)
        assertTrue(page.locked)
        page.binding.tvBuyUnlock.performClick()
        runUntil { !page.locked && page.widget.isPlaying() }
        assertEquals(14, page.mDramaBean?.unlockIndex)
        // Coins are 100 from the reward minus 30 for episode 14, which gives 70.
        assertEquals("70", server.user(deviceId)!!["coinTotal"])
    }

    @Test
    fun buyingWithoutCoinsOpensTheRechargePageAndUnpaidTheEpisodeStaysLocked() {
        val page = open(101)
        page.widget.setCurrentDramaIndex(11)
        runFor(300)
        // The user has no coins, so buying opens the recharge web dialog instead of unlocking.
        page.binding.tvBuyUnlock.performClick()
        runUntil { page.dialog<XThemeWebDialog>() != null }
        // showingDialog stays true while a dialog is over the page.
        assertTrue(page.showingDialog)

        page.dialog<XThemeWebDialog>()!!.dismissAllowingStateLoss()
        runFor(500)
        // Closing the recharge dialog clears the flag but leaves the episode locked, paused, and
        // unlockIndex still at 10.
        assertFalse(page.showingDialog)
        assertTrue(page.locked)
        assertFalse(page.widget.isPlaying())
        assertEquals(10, page.mDramaBean?.unlockIndex)
    }

    @Test
    fun buyUnlockErrorsOtherThanNoBalanceOrWithoutARechargePageOnlyToast() {
        val page = open(101)
        // Code 500 is not the no-balance case, so only its message is toasted.
        BuyUnlockErrorHandler(page).invoke(ResponseThrowable(500, "服务繁忙"))
        runFor(100)
        assertEquals("服务繁忙", toast())
        // With neither the page's rechargeUrl nor the bean's buyUnlockDialog set, the no-balance
        // code 30002 has no page to open.
        page.rechargeUrl = null
        page.mDramaBean!!.buyUnlockDialog = null
        BuyUnlockErrorHandler(page).invoke(ResponseThrowable(30002, "余额不足"))
        runFor(100)
        // The toast is the server message plus a suffix, and no web dialog or showingDialog
        // follows.
        assertEquals("余额不足,充值地址为空", toast())
        assertNull(page.dialog<XThemeWebDialog>())
        assertFalse(page.showingDialog)
    }

    @Test
    fun theFavouriteButtonAddsAndRemovesTheDrama() {
        var page = open(104)
        page.binding.ivFavorite.performClick()
        runUntil { toast() != null }
        // The server's favourite list for this device now holds only 104.
        assertEquals(listOf(104L), server.favourites(deviceId))
        assertEquals("追剧成功，可在历史记录中查看", toast())
        // The icon is checked by the resource it was created from, through the Robolectric shadow.
        assertEquals(R.drawable.haolu_ic_zj_like, shadowOf(page.binding.ivFavorite.drawable).createdFromResId)

        // A later visit shows it as followed; a tap removes it.
        page.finish()
        // Waiting for destruction keeps open() from finding this page again instead of the new
        // one.
        runUntil { page.isDestroyed }
        page = open(104)
        // The followed state comes from the server on this second visit, before any tap.
        assertTrue(page.mDramaFavoriteClicked)
        runFor(600)
        page.binding.ivFavorite.performClick()
        runUntil { toast() == "已取消追剧" }
        assertTrue(server.favourites(deviceId).isEmpty())
        assertEquals(R.drawable.haolu_ic_zj_normal, shadowOf(page.binding.ivFavorite.drawable).createdFromResId)
    }

    @Test
    fun theBannerAdShowsAtTheBottomAndIsTracked() {
        val page = open(101)
        // The banner container is hidden until an ad has been placed in it.
        runUntil { page.binding.bannerContainer.visibility == View.VISIBLE }
        assertTrue(page.binding.bannerContainer.childCount > 0)
        // The banner show is tracked under the name that the drama playback page gives it.
        runUntil { trackedNames("advertising_show").contains("短剧播放--banner广告") }
        runUntil { shownAds().contains("bannerAd") }
    }

    @Test
    fun theCircleFillsWhilePlayingAndItsRedPackGivesCashAndStartsTheNextCircle() {
        val page = open(105)
        // Ten seconds of play is a third of a circle, so the circle is not yet full.
        runFor(10_000)
        // Tapping an unfilled circle only toasts and opens no red pack.
        page.binding.circleProgress.performClick()
        runFor(100)
        assertEquals("转满一圈即可领取奖励哦~", toast())
        assertNull(page.dialog<RedPackRewardDialog>())

        // A circle of 30 s of play; its red pack shows by itself 5 s later, pausing play.
        runUntil { page.mLocalInfoBean.animationDone }
        // A full circle reads 100.
        assertEquals(100, page.binding.circleProgress.getProgressValue())
        runUntil { page.dialog<RedPackRewardDialog>() != null }
        // The red pack that opens by itself counts as one automatic click.
        assertEquals(1, DataStoreManager.circleAutoClickCount)
        assertFalse(page.widget.isPlaying())

        // The dialog's ad starts by itself; its reward is the circle's cash.
        runUntil { front() === page && page.dialog<RedPackRewardDialog>() == null }
        // The red pack's ad reward is 0.50 in cash for this first circle.
        runUntil { server.user(deviceId)!!["cashTotal"] == "0.50" }
        // The next circle starts at index 2 with animationDone reset, so it must fill again.
        runUntil { page.mLocalInfoBean.currentCircleIndex == 2 }
        assertFalse(page.mLocalInfoBean.animationDone)
    }

    @Test
    fun closingTheRedPackResumesPlay() {
        val page = open(105)
        // Marking the circle done lets a tap open the red pack at once, without 30 s of play.
        page.mLocalInfoBean.animationDone = true
        page.binding.circleProgress.performClick()
        runUntil { page.dialog<RedPackRewardDialog>() != null }
        assertFalse(page.widget.isPlaying())
        // Tapping the dialog's binding.n closes it, and play resumes.
        page.dialog<RedPackRewardDialog>()!!.binding.n.performClick()
        runFor(300)
        assertTrue(page.widget.isPlaying())
        // dialogIsShowed is cleared with the dialog.
        assertFalse(page.dialogIsShowed)
    }

    @Test
    fun pausingShowsThePauseFeedDialogWhoseCloseResumesPlay() {
        val page = open(106)
        // A tap on the player pauses it and brings up the pause dialog.
        page.tapPlayer()
        runUntil { page.dialog<PauseDramaPlayDialog>() != null }
        val dialog = page.dialog<PauseDramaPlayDialog>()!!
        // Waits until the dialog's binding.a holds an ad view.
        runUntil { dialog.binding.a.childCount > 0 }
        // Tapping binding.c closes the dialog, and play resumes.
        dialog.binding.c.performClick()
        runUntil { page.widget.isPlaying() }
        assertFalse(page.showingDialog)
    }

    @Test
    fun withTypeTwoAPauseShowsAnInsertAdAndAPauseByThePageShowsNone() {
        // Pause ad type "2" makes a pause show a full-screen insert ad instead of the feed dialog.
        XConfig.sys.video_suspend_show_ad_type = "2"
        val page = open(106)
        page.tapPlayer()
        runUntil { front() is AdScreenActivity }
        runUntil { trackedNames("advertising_show").contains("短剧播放详情页暂停--插屏广告") }
        // The ad screen closes and the page is in front with no dialog flagged.
        runUntil { front() === page && !page.showingDialog }

        // The red pack pauses play itself: no pause ad.
        page.mLocalInfoBean.animationDone = true
        // The red pack pauses play, but that pause does not count as a user pause.
        page.binding.circleProgress.performClick()
        runFor(2_000)
        assertFalse(page.widget.isPlaying())
        assertFalse(front() is AdScreenActivity)
        // The insert-ad show is still tracked once, from the first pause only.
        assertEquals(1, trackedNames("advertising_show").count { it == "短剧播放详情页暂停--插屏广告" })
    }

    @Test
    fun aPageClosedMidCircleLeavesNoProgressRunning() {
        val page = open(108)
        // Ten seconds is a third of a circle.
        runFor(10_000)
        page.finish()
        runUntil { page.isDestroyed }
        // Runs the looper for 30 s, longer than a full circle, after the page is gone.
        runFor(30_000)
        // The bean's animationDone staying false shows that no progress kept running on the looper
        // after destroy.
        assertFalse(page.mLocalInfoBean.animationDone)
    }

    @Test
    fun leavingAfterHalfAMinuteAsksForTheExitInsertAdAndSoonerDoesNot() {
        // At 98 the exit ad is asked for on almost every eligible exit.
        XConfig.sys.video_detail_page_back_ad_percent = 98
        val asks = mutableListOf<String>()
        // The ask is posted on the bus; observing it on the base activity collects each posted ad
        // id.
        LiveEventBus.get("show_insert_ad", String::class.java).observe(activity) { asks += it }
        var page = open(107)
        // A five-second stay is shorter than the half minute the test name requires.
        runFor(5_000)
        page.finish()
        runFor(1_000)
        assertTrue(asks.isEmpty())

        // The stay is measured on the wall clock, which the test's looper does not move: the page was opened 32 s ago.
        page = open(107)
        // startTime is moved 32 s back, which is past the 30 s threshold.
        DramaDetailActivity::class.java.getDeclaredField("startTime").apply { isAccessible = true }
            .set(page, System.currentTimeMillis() - 32_000)
        page.finish()
        runFor(1_000)
        // One exit sends one ask, carrying "adId".
        assertEquals(listOf("adId"), asks)
    }
}
