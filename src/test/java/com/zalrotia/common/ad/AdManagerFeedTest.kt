/*
 * Tests AdManager's feed and banner paths. insertFeedAd fills a container and, unless refreshAd is
 * false, reloads it every feed_ad_auto_refresh_seconds while the page lives. showFeedAdByCache
 * shows PreloadAdManager's preloaded feed ad, showBannerAd fills a banner container, and two item
 * binders load ads into list rows. Results are read from the onShow values gathered in shows, from
 * the eCPM reports the stub server receives and from tracked events. A blank slot id in
 * XAdDataStoreManager.adIdsConfig makes the load fail, which the failure tests use.
 */
package com.zalrotia.common.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.zalrotia.coconutslap.R
import com.zalrotia.common.bean.FeedAdBean
import com.zalrotia.common.bean.UserAdFreeBean
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Feed ads with their refresh, feed ads from the cache, banners, and the feed-ad list rows. */
class AdManagerFeedTest : AppAdTestBase() {

    /**
     * Every onShow result from every callback in the test, in order of arrival.
     */
    private val shows = mutableListOf<Boolean>()

    private fun callback() = FeedCallback().apply { onShow = { ok, _ -> shows += ok } }

    /**
     * Counts the feedAd reports the server has received; these come over the network, so they can
     * lag behind shows.
     */
    private fun feedAdsShown() = shownAds().count { it == "feedAd" }

    @Test
    fun aFeedAdFillsItsContainerAndIsRefreshedWhileThePageLives() {
        // A two-second period lets the second show arrive well within runUntil's default cap.
        XConfig.sys.feed_ad_auto_refresh_seconds = 2
        val container = container()
        assertNotNull(AdManager.insertFeedAd(activity, container, "首页-信息流", 300, callback = callback()))
        runUntil { shows.size == 1 }
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.childCount > 0)

        runUntil { shows.size == 2 }
        assertEquals(listOf(true, true), shows)

        // Finishing the page ends the refresh loop: five more seconds, covering two periods, add
        // no show.
        activity.finish()
        runFor(5_000)
        assertEquals(2, shows.size)
        // The server's reports for both earlier shows still arrive after the page has closed.
        runUntil { feedAdsShown() == 2 }
    }

    @Test
    fun ignoredFeedAdsAreNotAskedForAndFailedFeedsAndBannersHideTheirContainers() {
        // Each ad-off condition must make insertFeedAd return null and hide the container without
        // loading anything.
        fun ignored() = container().let { AdManager.insertFeedAd(activity, it, "首页-信息流", 300) == null && it.visibility == View.GONE }
        DataStoreManager.closeAd = true
        assertTrue(ignored())
        DataStoreManager.closeAd = false
        DataStoreManager.showAdFlag = 0
        assertTrue(ignored())
        DataStoreManager.showAdFlag = 1
        AdIgnoreUtils.mCheckUserAdFreeBean.value = UserAdFreeBean().apply { adFreeStatus = 1 }
        assertTrue(ignored())
        AdIgnoreUtils.mCheckUserAdFreeBean.value = null
        runFor(1_000)
        // None of the three refused calls tracked an apply event or reached the server.
        assertTrue(trackedNames("advertising_apply").none { it == "首页-信息流" })
        assertEquals(0, feedAdsShown())

        // A failed load still returns a non-null object, but onShow gets false and the container
        // is hidden.
        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { feedAd = " " }
        val container = container()
        assertNotNull(AdManager.insertFeedAd(activity, container, "首页-信息流", 300, refreshAd = false, callback = callback()))
        runUntil(2_000) { shows.isNotEmpty() }
        assertEquals(listOf(false), shows)
        assertEquals(View.GONE, container.visibility)

        XAdDataStoreManager.adIdsConfig = XAdDataStoreManager.adIdsConfig.apply { bannerAd = " " }
        val bannerContainer = container()
        var bannerShown: Boolean? = null
        AdManager.showBannerAd(activity, bannerContainer, "首页-banner", 320, 50) { bannerShown = it }
        runUntil(2_000) { bannerShown != null }
        assertEquals(false, bannerShown)
        assertEquals(View.GONE, bannerContainer.visibility)
    }

    @Test
    fun aContainerHasOneRefreshLoopAndACallWithoutRefreshEndsIt() {
        // The second call on the same container takes over the first call's loop rather than
        // adding another.
        XConfig.sys.feed_ad_auto_refresh_seconds = 2
        val container = container()
        AdManager.insertFeedAd(activity, container, "首页-信息流", 300, callback = callback())
        AdManager.insertFeedAd(activity, container, "首页-信息流", 300, callback = callback())
        runUntil { shows.size == 2 }
        runFor(2_500)
        // After the two first shows, one refresh period gives exactly one more show, and 800 ms
        // later there is still no fourth.
        runUntil { shows.size == 3 }
        runFor(800)
        assertEquals(3, shows.size)

        // A call without refresh on the same container shows once and ends the running loop; five
        // seconds of two-second periods add nothing.
        AdManager.insertFeedAd(activity, container, "首页-信息流", 300, refreshAd = false, callback = callback())
        runUntil { shows.size == 4 }
        runFor(5_000)
        assertEquals(4, shows.size)
    }

    @Test
    fun aPreloadedFeedAdIsShownFromTheCache() {
        // The preload uses its own name, but the later show is tracked only under the name the
        // caller passes.
        PreloadAdManager.preLoadFeedAd(activity, "预加载-信息流", 300, 0, null)
        val cached = PreloadAdManager.preLoadFeedAd!!
        runUntil { cached.isValid() }
        val container = container()
        AdManager.showFeedAdByCache(activity, container, "我的-信息流", 300, callback = callback())
        runUntil { shows.isNotEmpty() }
        assertEquals(listOf(true), shows)
        // After the show, the cached ad's loadStatus reads 2.
        assertEquals(2, cached.loadStatus())
        assertTrue(container.childCount > 0)
        assertEquals(listOf("我的-信息流"), trackedNames("advertising_show"))
    }

    @Test
    fun aBannerShowsInItsContainer() {
        val container = container()
        var shown: Boolean? = null
        assertNotNull(AdManager.showBannerAd(activity, container, "首页-banner", 320, 50) { shown = it })
        runUntil { shown != null }
        assertEquals(true, shown)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.childCount > 0)
        assertEquals(listOf("首页-banner"), trackedNames("advertising_show"))
    }

    @Test
    fun theFeedAdRowsOfTheHomeAndMineListsShowTheirAds() {
        val homeItem = FeedAdBean()
        val mineItem = FeedAdBean()
        // The two binders take the activity and the ad name in opposite order.
        val home = list(BaseBinderAdapter().addItemBinder(FeedAdBean::class.java, FeedAdItemBinder("首页-内容布局-信息流", activity)), homeItem)
        val mine = list(BaseBinderAdapter().addItemBinder(FeedAdBean::class.java, MineAdItemBinder(activity, "我的-信息流")), mineItem)
        runUntil { adIn(home) && adIn(mine) }
        // Only the mine binder keeps the loaded ad on its FeedAdBean; the home row's load is
        // checked through its tracked fill event instead.
        assertNotNull(mineItem.feedAd)
        assertNull(homeItem.feedAd)
        assertTrue(tracked("advertising_fill").any {
            it.getJSONObject("item_attr").optString("advertising_name") == "首页-内容布局-信息流" &&
                it.getJSONObject("item_attr").optString("advertising_type") == "信息流广告"
        })
    }

    /**
     * Builds a RecyclerView holding one item and attaches it 600 px tall, so that the row is laid
     * out and bound.
     */
    private fun list(adapter: BaseBinderAdapter, item: FeedAdBean): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        adapter.setList(listOf(item))
        (activity.binding.root as FrameLayout).addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        return list
    }

    /**
     * True once the first row's adContainer has a child; false while no row has been bound yet.
     */
    private fun adIn(list: RecyclerView) =
        (list.getChildAt(0)?.findViewById<FrameLayout>(R.id.adContainer)?.childCount ?: 0) > 0
}
