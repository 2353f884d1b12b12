/*
 * Checks that TrackUtil builds events into TrackManager.events in the running app, with the fields
 * of each event kind. The page fields come from the top app page, from the caller's names, or stay
 * empty. lastPage joins page and page_code with "|", so "|" alone means both were empty. The
 * events list is cleared before each test, so single() and last() refer only to that test's
 * events.
 */
package com.zalrotia.common.util

import androidx.appcompat.app.AppCompatActivity
import com.xy.analytics.sdk.AnalysisManager
import com.xy.track.TrackManager
import com.zalrotia.AndroidHost
import com.zalrotia.common.manager.AppManager
import com.zalrotia.common.ui.devtool.DevelopToolActivity
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.xadv4.HostActivity
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tracking in the running app (MyApplication): each event with the page it happened on. */
@RunWith(RobolectricTestRunner::class)
class TrackUtilTest {

    private val host = AndroidHost()

    @Before
    fun clearEvents() = TrackManager.events.clear()

    private fun lastEvent(): JSONObject = TrackManager.events.last()

    private fun lastPage(): String = lastEvent().run { getString("page") + "|" + getString("page_code") }

    @Test
    fun adShowReachesTheTrackerWithThePageOfTheTopAppPage() {
        host.launch(TestActivity::class.java)
        host.launch(DevelopToolActivity::class.java)

        // Called with DevelopToolActivity on top of TestActivity, so the event takes the top
        // page's name and code.
        TrackUtil.adShow(advSpace = "home_feed", adName = "首页信息流", adType = "信息流")

        val event = TrackManager.events.single()
        assertEquals("item_show", event.getString("event"))
        assertEquals("advertising_show", event.getString("item_code"))
        assertEquals("开发者模式|DevelopToolActivity", lastPage())
        val attr = event.getJSONObject("item_attr")
        assertEquals("home_feed", attr.getString("advertising_space"))
        assertEquals("首页信息流", attr.getString("advertising_name"))
        // An ordinary ad show reports show_start_way "1".
        assertEquals("1", attr.getString("show_start_way"))
        // The app's channel is stamped on the event itself, not inside item_attr.
        assertEquals(AppManager.channel, event.getString("app_channel"))
    }

    @Test
    fun theCallersNamesWinAndOnlyAMissingOneComesFromThePage() {
        host.launch(TestActivity::class.java)

        TrackUtil.adRequestEvent(AdTrackInfoBean().apply { advertisingName = "插屏" }, "福利页", "welfare")
        assertEquals("advertising_apply", lastEvent().getString("event"))
        assertEquals("插屏", lastEvent().getJSONObject("item_attr").getString("advertising_name"))
        // Both names come from the caller, so the page's own name and code are not used.
        assertEquals("福利页|welfare", lastPage())

        TrackUtil.adFillingEvent(null, "福利页", null)
        assertEquals("advertising_fill", lastEvent().getString("item_code"))
        // A null page code is filled from the top page, TestActivity. The caller's page name still
        // wins.
        assertEquals("福利页|TestActivity", lastPage())
    }

    @Test
    fun onlyTheAppsOwnPagesNameThePage() {
        TrackUtil.itemClick("no_page")
        // With no activity at all, both page fields stay empty.
        assertEquals("|", lastPage())

        // A framework page that doesn't name itself for tracking.
        host.launch(HostActivity::class.java)
        TrackUtil.itemClick("framework_page")
        // HostActivity names no page for tracking, so the fields stay empty.
        assertEquals("|", lastPage())

        // A page of another kind on top (an SDK's, say): the app page below it names the event.
        host.launch(TestActivity::class.java)
        host.launch(AppCompatActivity::class.java)
        TrackUtil.itemShow("under_sdk_page")
        // The plain AppCompatActivity on top is skipped. TestActivity below it supplies both page
        // fields.
        assertEquals("TestActivity|TestActivity", lastPage())
    }

    @Test
    fun aWatchedAdCarriesItsDrama() {
        TrackUtil.adPlayFinish("reward", "激励视频", "101", skitsId = "7", skitsName = "重生", partNo = "3")
        val watch = lastEvent().getJSONObject("item_attr")
        // optString gives "" for a missing key, so the list shows exactly which drama fields
        // reached item_attr.
        assertEquals(listOf("7", "重生", "3"), listOf("skits_id", "skits_name", "part_no").map { watch.optString(it) })
    }

    @Test
    fun aDramaShownInAListCarriesItsRow() {
        TrackUtil.playShow("home_list", "7", "重生", itemPosition = 4)
        // itemPosition is sent as the string "4" under the key position.
        assertEquals("4", lastEvent().getJSONObject("item_attr").optString("position"))
    }

    @Test
    fun aPropConfirmClickCarriesTheCallersPageAndBox() {
        host.launch(TestActivity::class.java)
        TrackUtil.usePropConfirmClick("福利页", "welfare", "9", "https://h5/box", boxId = "5")
        assertEquals("redbag_group", lastEvent().getString("item_code"))
        assertEquals("福利页|welfare", lastPage())
        assertEquals("5", lastEvent().getJSONObject("item_attr").optString("box_id"))
    }

    @Test
    fun aSourceThatTheRuleEmptiesIsSentEmpty() {
        host.launch(TestActivity::class.java)
        TrackUtil.event_source = "home"
        // The property's setter empties "home" as it is stored, so reading it back gives "".
        assertEquals("", TrackUtil.event_source)
        TrackUtil.timeConsuming("probe", 1, "1")
        // The empty source reaches the analysis SDK's event unchanged, as an empty string rather
        // than a missing field.
        assertEquals("", AnalysisManager.getInstance().events.last().getString("event_source"))
    }
}
