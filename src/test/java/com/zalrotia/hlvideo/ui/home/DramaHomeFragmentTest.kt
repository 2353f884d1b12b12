/*
 * Drives the home tab fragment and its category list pages against the server from AppAdTestBase.
 * openHome adds a DramaHomeFragment to the base activity and waits for the page list. page(i)
 * selects a page and waits for its first rows, and rowView scrolls the first row of a given type
 * into view. Every DramaDetailActivity created is collected in dramaPages by a lifecycle callback.
 * openedDrama takes the oldest one, reads its four route extras and closes it, which is how each
 * tap's destination is checked. The last tests call the view model's ad-slot and pairing code, the
 * first-block binder and the adapters directly, outside the fragment.
 */
package com.zalrotia.hlvideo.ui.home

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zalrotia.common.bean.UserAdFreeBean
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AppAdTestBase
import com.zalrotia.common.base.BinderAdapter
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.DramaHomeModuleBannerBean
import com.zalrotia.hlvideo.bean.DramaListDoubleBean
import com.zalrotia.hlvideo.bean.DramaListMultipleFirstBean
import com.zalrotia.hlvideo.bean.DramaListTripleBean
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import androidx.fragment.app.Fragment
import com.xtheme.dialog.web.XThemeWebDialog
import com.xy.xframework.web.WebBaseFragment
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.bean.FunDialogBean
import com.zalrotia.common.ext.getString
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.ui.dialog.HomeAdBannerDialog
import com.zalrotia.hlvideo.ui.his.HistoryActivity
import com.zhpan.bannerview.BannerViewPager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.xtheme.bean.XThemeBannerModuleBean
import com.zalrotia.common.databinding.HaoluItemDramaListMultipleBinding
import com.zalrotia.hlvideo.bean.DramaHistoryBean
import com.zalrotia.hlvideo.bean.RecentlyBrowserDramaBean
import com.zalrotia.hlvideo.ui.home.adapter.DramaHistoryAdapter
import com.zalrotia.hlvideo.ui.home.adapter.DramaListMultipleBinderFirst
import com.zalrotia.hlvideo.ui.home.adapter.DramaStyleMultipleAdapter
import stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The home tab (A1-A9) as the main page hosts it, and its list pages (A10-A19) with their rows,
 * under the real app and its server: a drama opens /app/DramaDetailActivity with its extras.
 */
class DramaHomeFragmentTest : AppAdTestBase() {

    /** The server's category 推荐 (28 dramas) and 都市 (21), in its order. */
    private val recommendIds = (101L..128L).toList()
    /**
     * 5 listed ids plus 113 to 128 (16 ids) make the 21 dramas of this category.
     */
    private val cityIds = listOf(101L, 103, 104, 108, 110) + (113L..128L)

    @Before
    fun openDramasAtOnce() {
        // The route interceptor opens the drama without an ad first.
        XConfig.ad!!.videoDetailShowAdType = 1
        // Clears the global last-click time so that the first tap of a test is not measured
        // against an earlier test's tap.
        Class.forName("com.xy.xframework.extensions.ExtensionsKt").getDeclaredField("lastGlobalClick")
            .apply { isAccessible = true }.set(null, 0L)
        // A fresh UserAdFreeBean replaces any ad-free state that an earlier test left.
        AdIgnoreUtils.mCheckUserAdFreeBean.value = UserAdFreeBean()
        // As after a splash whose server sent no new-user config (a test sets the server's own).
        DataStoreManager.newUserDialogConfigBean = null
        // The callback stays on the application for the rest of the run; dramaPages is a new list
        // for each test instance.
        activity.application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {
                if (a is DramaDetailActivity) dramaPages += a
            }

            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    /**
     * Drama pages in creation order; openedDrama removes them from the front.
     */
    private val dramaPages = mutableListOf<Activity>()

    @After
    fun clearEvents() {
        // secondTabChange keeps its last value for later observers, as the test that posts before
        // openHome shows, so an empty value is posted to stop it reaching the next test's home
        // tab.
        LiveEventBus.get("secondTabChange", String::class.java).post("")
        runFor(100)
    }

    private fun openHome(): DramaHomeFragment {
        val home = DramaHomeFragment()
        // commitNow creates the view and binding before the wait begins.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        runUntil { (home.binding.u.adapter?.itemCount ?: 0) > 0 }
        return home
    }

    /** The list page of tab [i], once its first page is shown. */
    private fun DramaHomeFragment.page(i: Int): DramaHomeListFragment {
        binding.u.currentItem = i
        // ViewPager2's fragment adapter tags page i as "f" plus its item id, which by default is
        // the position.
        runUntil { (childFragmentManager.findFragmentByTag("f$i") as DramaHomeListFragment?)?.rows()?.isNotEmpty() == true }
        // Gives the rows 500 ms to be laid out before they are read.
        runFor(500)
        return childFragmentManager.findFragmentByTag("f$i") as DramaHomeListFragment
    }

    private fun DramaHomeListFragment.rows() = (binding.rvDramaList.adapter as BinderAdapter).data

    /** The row view of the first row of type [T] (scrolled into view). */
    private inline fun <reified T> DramaHomeListFragment.rowView(): View {
        val adapter = binding.rvDramaList.adapter as BinderAdapter
        // Adapter positions count header views first, so the row index is offset by
        // headerLayoutCount; a missing type gives -1 and the lookup below fails.
        val position = adapter.headerLayoutCount + rows().indexOfFirst { it is T }
        binding.rvDramaList.scrollToPosition(position)
        runFor(200)
        return binding.rvDramaList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)!!

    /**
     * Reads SmartRefreshLayout's private load-more switch, which has no public getter.
     */
    private val SmartRefreshLayout.loadMoreOn
        get() = SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(this)

    /** Ids of the dramas the page shows, in order (first block, singles, pairs and triples). */
    private fun DramaHomeListFragment.dramaIds(): List<Long> = rows().flatMap {
        // First-block cells flagged showFeedAdFlag 1 are ad slots and are dropped; banner and
        // FeedAdBean rows add no ids.
        when (it) {
            is DramaListMultipleFirstBean -> it.listMultipleFirst.filter { d -> d.showFeedAdFlag != 1 }
            is DramaListDoubleBean -> it.listDouble
            is DramaListTripleBean -> it.listTriple
            is DramaBean -> listOf(it)
            else -> emptyList()
        }
    }.map { it.id }

    /** The extras of the drama page the app opened, which is then closed again. */
    private fun openedDrama(): Map<String, String?> {
        runUntil { dramaPages.isNotEmpty() }
        // The oldest page opened is checked first.
        val page = dramaPages.removeAt(0)
        val extras = listOf("dramaId", "sourceType", "exposedTypeFrom", "trackSortName")
            .associateWith { page.intent.getStringExtra(it) }
        page.finish()
        // Waiting for destruction keeps a closing page from being counted on the next open.
        runUntil { page.isDestroyed }
        runFor(1_100)
        return extras
    }

    /** What a pull (refresh) or a swipe past the end (load more) hands the page. */
    private fun SmartRefreshLayout.pull(field: String) {
        // The listener is the private field that the pull or swipe would call, called directly
        // with this layout.
        val listener = SmartRefreshLayout::class.java.getDeclaredField(field).apply { isAccessible = true }.get(this)
        when (listener) {
            is OnRefreshListener -> listener.onRefresh(this)
            is OnLoadMoreListener -> listener.onLoadMore(this)
        }
    }

    private fun watch(dramaId: String, episode: Int) {
        var done = false
        // The report goes through the real request path; the wait ends when it succeeds.
        Request.reportDramaWatch(dramaId, episode, "API").request(showToast = false, onSuccess = { done = true })
        runUntil { done }
    }

    /**
     * Titles are read from the text views inside the first child of binding.t.
     */
    private fun tabTitles(home: DramaHomeFragment) =
        (home.binding.t.getChildAt(0) as ViewGroup).children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun theTabShowsOnePagePerCategoryAndAReloadKeepsTitlesInLineWithPages() {
        val home = openHome()
        // Five categories come from the server, and there is one page for each.
        val titles = listOf("推荐", "都市", "古装", "甜宠", "逆袭")
        assertEquals(titles, tabTitles(home))
        assertEquals(5, home.binding.u.adapter!!.itemCount)
        assertTrue(home.binding.k.childCount > 0)

        home.viewModel.getHomeTabCategoryList()
        // The second homeTab request is the reload.
        runUntil { server.hits("api/drama/homeTab") >= 2 }
        runFor(500)
        // After the reload the titles are the same five, neither doubled nor reordered.
        assertEquals(titles, tabTitles(home))
        home.binding.u.currentItem = 2
        runFor(300)
        // Selecting page 2 stores that category's code as the current list tab.
        assertEquals("drama_costume", DataStoreManager.currentDramaListTab)
    }

    @Test
    fun aSecondTabEventSelectsItsPage() {
        // Posted before the home tab exists; the value is kept and delivered when the tab starts
        // observing, and "home@3" selects page 3.
        LiveEventBus.get("secondTabChange", String::class.java).post("home@3")
        val home = openHome()
        runFor(300)
        assertEquals(3, home.binding.u.currentItem)
        assertEquals(3, home.binding.t.currentTab)

    }

    @Test
    fun continueWatchingOpensTheLastDramaAndShowsOnlyOnTabsWithABusinessCode() {
        watch("104", 5)
        val home = openHome()
        runUntil { home.viewModel.mRecentlyBrowserData.value != null }
        // Waits 1.2 s of looper time, after which binding.a is expected to be visible.
        runFor(1_200)
        assertTrue(home.binding.a.isVisible)
        assertEquals("上次观看至第5集", home.binding.w.text.toString())
        home.binding.u.currentItem = 4
        runFor(300)
        // Page 4's category has no business code, so the continue-watching bar is hidden there.
        assertFalse(home.binding.a.isVisible)
        home.binding.u.currentItem = 0
        runFor(300)
        assertTrue(home.binding.a.isVisible)

        home.binding.a.performClick()
        // The bar hides as soon as it is tapped.
        assertFalse(home.binding.a.isVisible)
        // Continue-watching opens with exposedTypeFrom "3" and no tab name.
        assertEquals(mapOf("dramaId" to "104", "sourceType" to "API", "exposedTypeFrom" to "3", "trackSortName" to null), openedDrama())
    }

    @Test
    fun countersOpenTheWithdrawalDetailAndEachResumeAsksForTheGuideAndClosesThePauseDialog() {
        val closes = mutableListOf<Boolean>()
        val observer = androidx.lifecycle.Observer<Boolean> { closes += it }
        // observeForever is bound to no lifecycle, so it is removed by hand at the end.
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).observeForever(observer)
        val home = openHome()
        runUntil { server.hits("api/withdrawal/guide") == 1 }
        // The first resume sends one close event and one guide request.
        assertEquals(listOf(true), closes)
        assertEquals(1, server.hits("api/page/funDialogList"))

        home.binding.c.performClick()
        // The counter opens the withdrawal detail page as an ACTION_VIEW intent, not inside the
        // app.
        val web: Intent = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("${server.baseUrl()}h5/withdrawal_detail_page", web.dataString)

        // Pausing and resuming by hand repeats the resume-time work.
        home.onPause()
        home.onResume()
        runUntil { server.hits("api/withdrawal/guide") == 2 }
        assertEquals(listOf(true, true), closes)
        // The guide and the close event repeat on each resume, but the operation dialogs are asked
        // for only on the first.
        assertEquals("the operation dialogs are asked for once", 1, server.hits("api/page/funDialogList"))
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).removeObserver(observer)
    }

    private fun app() = activity.application

    @Test
    fun aScaleEventPulsesTheCashCounter() {
        val home = openHome()
        // The pulse scales the parent of binding.C, not the text view itself.
        val cash = home.binding.C.parent as View
        getBoolean(LiveEventBusKey.DRAMA_SCALE_ANIM).post(true)
        // The scale goes above 1 and then back to exactly 1 within 2 s each.
        runUntil(2_000) { cash.scaleX > 1f }
        runUntil(2_000) { cash.scaleX == 1f }
    }

    @Test
    fun theRecommendPageGroupsItsRowsPagesToTheEndAndRefreshes() {
        val home = openHome()
        val page = home.page(0)
        val rows = page.rows().map { it.javaClass }
        // Banner, the first block (an ad slot and 11 dramas), then pairs with the feed ad at row 4 ("4@6").
        assertEquals(DramaHomeModuleBannerBean::class.java, rows[0])
        assertEquals(DramaListMultipleFirstBean::class.java, rows[1])
        assertEquals(FeedAdBean::class.java, rows[5])
        // The first page holds 20 of the 28 dramas.
        assertEquals(recommendIds.take(20), page.dramaIds())
        assertTrue(page.binding.srfRefresh.loadMoreOn)

        page.binding.srfRefresh.pull("mLoadMoreListener")
        // listPage 2 means the second page has loaded.
        runUntil { page.viewModel.listPage == 2 }
        runFor(500)
        // The second page adds the last 8, giving all 28, so load more turns off and a footer is
        // added.
        assertEquals(recommendIds, page.dramaIds())
        assertFalse("the last page ends the paging", page.binding.srfRefresh.loadMoreOn)
        assertEquals(1, (page.binding.rvDramaList.adapter as BinderAdapter).footerLayoutCount)

        // A refresh drops back to the first 20 and turns load more on again.
        page.binding.srfRefresh.pull("mRefreshListener")
        runUntil { page.dramaIds() == recommendIds.take(20) }
        assertTrue(page.binding.srfRefresh.loadMoreOn)
    }

    @Test
    fun theFirstBlockShowsTheWatchHistoryAndBothOpenTheirDrama() {
        watch("104", 5)
        val home = openHome()
        val block = home.page(0).rowView<DramaListMultipleFirstBean>()
        // The history strip holds the watched drama and one feed ad slot.
        runUntil { block.list(R.id.rvHistoryAddition).adapter?.itemCount == 2 }
        // The history, then its feed ad slot.
        block.list(R.id.rvHistoryAddition).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A history cell opens with exposedTypeFrom "3", like continue-watching.
        assertEquals(mapOf("dramaId" to "104", "sourceType" to "API", "exposedTypeFrom" to "3", "trackSortName" to null), openedDrama())

        // The grid's first cell is its feed ad slot.
        block.list(R.id.lrvMultipleFirst).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(mapOf("dramaId" to "101", "sourceType" to "API", "exposedTypeFrom" to "1", "trackSortName" to "推荐"), openedDrama())
    }

    @Test
    fun aDoubleRowCellOpensItsDramaWithTheTabName() {
        val home = openHome()
        val page = home.page(1)
        assertEquals(cityIds.take(20), page.dramaIds())
        // This category's page holds only pairs and feed ads.
        assertTrue(page.rows().all { it is DramaListDoubleBean || it is FeedAdBean })
        // Position 1 of the first pair (101, 103) is drama 103.
        page.rowView<DramaListDoubleBean>().list(R.id.lrvDouble).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(mapOf("dramaId" to "103", "sourceType" to "API", "exposedTypeFrom" to "1", "trackSortName" to "都市"), openedDrama())
    }

    @Test
    fun theCostumePagePlaysItsSingleDramaMutedAndItsCellsOpenTheirDrama() {
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The music volume starts at 5, so both the mute and the restore can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val home = openHome()
        val page = home.page(2)
        // This page holds four dramas.
        assertEquals(listOf(102L, 105, 106, 109), page.dramaIds())
        // A small scroll makes the page create its list player.
        page.binding.rvDramaList.smoothScrollBy(0, 30)
        runUntil { page.mDramaWidget != null }
        runFor(300)
        // The list player mutes the music stream to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(page.playContainer!!.childCount > 0)

        page.rowView<DramaBean>().findViewById<View>(R.id.llLayout)!!.performClick()
        runUntil { dramaPages.isNotEmpty() }
        runFor(300)
        // Opening a drama tears the list player down and brings the volume back to 5.
        assertEquals("the list's player is torn down and the volume restored", 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(mapOf("dramaId" to "102", "sourceType" to "API", "exposedTypeFrom" to "1", "trackSortName" to null), openedDrama())

        // The first cell of the triple row is drama 105.
        page.rowView<DramaListTripleBean>().list(R.id.lrvTriple).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(mapOf("dramaId" to "105", "sourceType" to "API", "exposedTypeFrom" to "1", "trackSortName" to "古装"), openedDrama())
    }

    @Test
    fun adSlotsAreCountedAcrossPagesAndDramasArePairedInRows() {
        val home = openHome()
        val vm = home.page(1).viewModel
        // "4@6": the first ad at row 4, then one every 7 rows of the whole list (11, 18, ...).
        vm.totalListRow = 0
        vm.countADRow = 4
        fun ads(list: List<Any>) = list.indices.filter { list[it] is FeedAdBean }
        // With countADRow 4 and 10 rows, the one ad goes to index 4, and the list becomes 11 rows.
        assertEquals(listOf(4), ads(vm.addAdItem(MutableList(10) { "row$it" })))
        // The count goes on across calls: the whole list is at row 11, so the next ads fall at
        // global rows 11 and 18, indexes 0 and 7 of this call.
        assertEquals(listOf(0, 7), ads(vm.addAdItem(MutableList(10) { "row$it" })))
        // Passing "0" adds no ads, so the 10 rows stay 10.
        assertEquals("a page without ads", 10, vm.addAdItem(MutableList(10) { "row$it" }, "0").size)

        val rows = vm.handleDoubleList(List(5) { DramaBean().apply { id = it.toLong() } })
        // Five dramas pair into rows of 2, 2 and 1.
        assertEquals(listOf(2, 2, 1), rows.map { (it as DramaListDoubleBean).listDouble.size })
        assertTrue(vm.handleDoubleList(emptyList()).isEmpty())
    }

    /** The dialogs of the page's queue that are up, by class. */
    private inline fun <reified T> shown(): List<T> =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().filter { (it as Fragment).isAdded }

    /**
     * The URL is taken from the arguments of the dialog's only child WebBaseFragment; single()
     * fails if there is more than one.
     */
    private fun XThemeWebDialog.url() = (childFragmentManager.fragments.single() as WebBaseFragment).requireArguments().getString("url")

    @Test
    fun theServersSignDialogIsShownOnlyWhenItsSwitchIsOnAndOtherOperationDialogsGoAsTheirContentSays() {
        // With the sign switch on, the server's sign dialog opens by itself.
        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { sign_dialog_show_switch = 1 }
        val home = openHome()
        runUntil { shown<XThemeWebDialog>().isNotEmpty() }
        assertEquals("${server.baseUrl()}h5/sign", shown<XThemeWebDialog>().single().url())

        // While it is up: the sign dialog waits behind the other web dialogs; other content is opened.
        fun dialog(code: String, content: String) = FunDialogBean().apply { this.code = code; this.content = content }
        home.viewModel.funDialogList.value = listOf(
            dialog("sign", "${server.baseUrl()}h5/sign?day=2"), dialog("task", "${server.baseUrl()}h5/task"), dialog("his", "/app/HistoryActivity")
        )
        // A route content opens its page at once, while the web contents wait in the queue.
        runUntil { front() is HistoryActivity }
        front()!!.finish()
        runUntil { front() === activity }
        shown<XThemeWebDialog>().single().dismissDialog()
        runFor(300)
        // Dismissing the first sign dialog brings up the task dialog.
        assertEquals("${server.baseUrl()}h5/task", shown<XThemeWebDialog>().single().url())
        shown<XThemeWebDialog>().single().dismissDialog()
        runFor(300)
        // The new sign dialog comes last, after the task dialog.
        assertEquals("${server.baseUrl()}h5/sign?day=2", shown<XThemeWebDialog>().single().url())
        shown<XThemeWebDialog>().single().dismissDialog()

        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { sign_dialog_show_switch = 0 }
        // With the switch off, a sign entry opens nothing.
        home.viewModel.funDialogList.value = listOf(dialog("sign", "${server.baseUrl()}h5/sign"))
        runFor(300)
        assertTrue(shown<XThemeWebDialog>().isEmpty())
    }

    @Test
    fun aNewUserGetsTheConfiguredAdOnArrivalThenTheGalleryDialog() {
        var bean: AdDialogConfigBeanV2? = null
        // The same new-user config the server gives the splash.
        Request.adDialogConfigDataV2.request(showToast = false, onSuccess = { bean = it })
        runUntil { bean != null }
        // As the splash keeps it: the server's config asks for a full-screen insert ad ("1").
        DataStoreManager.newUserDialogConfigBean = bean
        openHome()
        runUntil { shown<HomeAdBannerDialog>().isNotEmpty() }
        // The arrival ad is tracked once, and the gallery dialog follows it.
        assertEquals(listOf("新用户链路-到达首页-插全屏"), trackedNames("advertising_show").filter { it.startsWith("新用户链路") })
        // homePageAdShowed is set so that the arrival ad is marked as shown.
        assertTrue(DataStoreManager.newUserDialogConfigBean!!.homePageAdShowed)
        // The insert ad's screen has closed, and the base activity is in front again.
        assertTrue(front() === activity)
        runFor(300)
        // The gallery's show event names its first card's drama.
        assertEquals(listOf("总裁的契约新娘"), tracked("pictures_pop_show").map { it.getJSONObject("item_attr").optString("picture_name") })
    }

    @Test
    fun theRewardsCoinsComeToTheHomeTabAsACounterPulse() {
        // bizAdType "2" rewards coins: 100 come to the user on the server.
        AdManager.playRewardAdV2(RewardAdBean(activity, bizAdType = "2"))
        runUntil { server.user(deviceId)!!["coinTotal"] == "100" }
        // The dynamic data comes over the network on the tab's resume, beside its tab list: the
        // pulse is watched for from the start.
        val home = DramaHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The coin pulse scales the parent of binding.B.
        val coins = home.binding.B.parent as View
        runUntil { coins.scaleX > 1f }
        runUntil(2_000) { coins.scaleX == 1f }
        runFor(300)
        // After the pulse, the base float view is visible, and the activity has no current dialog.
        assertTrue(home.baseFloatView!!.isVisible)
        assertEquals(null, activity.currentDialog)
    }

    @Test
    fun aScrollToTabEventSelectsThatTab() {
        val home = openHome()
        // The posted value is one more than the index, so "4" selects item 3.
        getString(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB).post("4")
        runFor(300)
        assertEquals(3, home.binding.u.currentItem)
        assertEquals(3, home.binding.t.currentTab)
    }

    @Test
    fun aBannerPageOpensItsLinkAndTracksTheClick() {
        val home = openHome()
        val banner = home.page(0).rowView<DramaHomeModuleBannerBean>().findViewById<BannerViewPager<*>>(R.id.bannerView)!!
        val pager = banner.getChildAt(0) as ViewPager2
        // The current banner page's view is found through the inner RecyclerView of the banner's
        // ViewPager2.
        val current = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        current.performClick()
        // A banner link carries only the drama id and source type.
        assertEquals(mapOf("dramaId" to "101", "sourceType" to "API", "exposedTypeFrom" to null, "trackSortName" to null), openedDrama())
        // The click is tracked as a resource event with the banner's resource id.
        assertEquals("9001", tracked("resources").single().getJSONObject("item_attr").optString("resource_id"))
    }

    @Test
    fun aRemovedHomeTabNoLongerFollowsScrollToTabEvents() {
        val home = openHome()
        // Removing the fragment ends its observers.
        activity.supportFragmentManager.beginTransaction().remove(home).commitNow()
        getString(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB).post("4")
        runFor(300)
        // After removal the event is not followed, so the item stays at 0.
        assertEquals(0, home.binding.u.currentItem)
    }

    @Test
    fun aFeaturedPageRetriedAfterAnErrorStillGetsItsBanner() {
        val vm = DramaHomeViewModel(activity.application)
        // Stopping the server makes the first request fail.
        server.stop()
        vm.getDramaResource("newTriple", "3", "API", firstLoad = true, trackSortName = "精选")
        // The first try meets no server; the retry, a second later, finds it back.
        repeat(5) {
            runFor(100)
            Thread.sleep(100)
        }
        // The server is restarted on port 18080 and put back in the field, so the retry reaches
        // it.
        server = StubServer.start(18080)
        runUntil { vm.mDramaMultipleListData.value != null }
        // The retried result still starts with the banner module.
        assertTrue(vm.mDramaMultipleListData.value!!.first() is XThemeBannerModuleBean)
    }

    /**
     * A history bean holding one drama, marked as the first page or a later one.
     */
    private fun history(firstPage: Boolean, id: Int) = DramaHistoryBean().apply {
        isFirstPage = firstPage
        list = mutableListOf(RecentlyBrowserDramaBean().apply { videoId = id })
    }

    /** A history refresh as the home list sends it, once [vm] holds [bean]. */
    private fun refreshHistory(vm: DramaHomeViewModel, bean: DramaHistoryBean) {
        // The bean is set before the event, so the binder reads it when the event arrives.
        vm.mHistoryBean.value = bean
        getBoolean(LiveEventBusKey.UPDATE_HISTORY_LIST).post(true)
        runFor(300)
    }

    /**
     * Creates a holder and binds an empty first-block bean, as the list would, then returns its
     * binding.
     */
    private fun DramaListMultipleBinderFirst.bound() = onCreateViewHolder(FrameLayout(activity), 0)
        .also { convert(it, DramaListMultipleFirstBean()) }.dataBinding!!

    @Test
    fun aHistoryRefreshGoesOnlyToTheFirstBlockBoundLast() {
        val vm = DramaHomeViewModel(activity.application)
        val binder = DramaListMultipleBinderFirst(vm, activity, null, "newTriple")
        // Two blocks are bound in turn; only the later one, old or not, is meant to take
        // refreshes.
        val old = binder.bound()
        val current = binder.bound()
        refreshHistory(vm, history(true, 101))
        // The earlier block gets no history adapter.
        assertEquals(null, old.rvHistoryAddition.adapter)
        assertEquals(1, current.rvHistoryAddition.adapter!!.itemCount)
    }

    @Test
    fun aLaterHistoryPageIsAddedAfterTheFirst() {
        val vm = DramaHomeViewModel(activity.application)
        val block = DramaListMultipleBinderFirst(vm, activity, null, "newTriple").bound()
        refreshHistory(vm, history(true, 101))
        // A page not marked first is added after the items already held, not in their place.
        refreshHistory(vm, history(false, 102))
        assertEquals(listOf(101, 102), (block.rvHistoryAddition.adapter as DramaHistoryAdapter).data.map { it.videoId })
    }

    @Test
    fun aHistoryCellReboundAsAnAdSlotOpensNoDrama() {
        val adapter = DramaHistoryAdapter(activity)
        // Row 0 is a drama and row 1 is an ad slot.
        adapter.setList(listOf(RecentlyBrowserDramaBean().apply { videoId = 101 }, RecentlyBrowserDramaBean().apply { feedAdFlag = 1 }))
        val holder = adapter.onCreateViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 0)
        adapter.onBindViewHolder(holder, 0)
        // The same holder is rebound from the drama to the ad slot, so its click must follow the
        // new item.
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        runFor(500)
        // The click on the ad slot opened no drama page.
        assertTrue(dramaPages.isEmpty())
    }

    @Test
    fun aFeedAdArrivingAfterItsCellBecameADramaLeavesTheDramaShown() {
        // An attached fragment is the adapter's owner.
        val owner = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "owner").commitNow() }
        val adapter = DramaStyleMultipleAdapter(null, owner)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // The list is put in the test container so that it lays out its cells.
        container().addView(list)
        // The cell first asks for a feed ad.
        adapter.setList(listOf(DramaBean().apply { showFeedAdFlag = 1 }))
        runFor(100)
        // The cell becomes drama 101 before the ad arrives.
        adapter.setList(listOf(DramaBean().apply { id = 101; title = "剧" }))
        runFor(1_000)
        val cell = DataBindingUtil.getBinding<HaoluItemDramaListMultipleBinding>(list.getChildAt(0))!!
        // The ad still fills the cell's feed ad container, but binding.b stays visible.
        assertTrue("the ad came", cell.feedAdContainer.childCount > 0)
        assertEquals(View.VISIBLE, cell.b.visibility)
    }
}
