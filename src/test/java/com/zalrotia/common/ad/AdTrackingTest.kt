/*
 * Checks the events that ad listeners record in TrackManager.events, filtered by ad name. For an
 * insert ad it checks the whole trail from apply to close, with its page, type and slot id. For a
 * feed ad it checks that the page name and code come from the FeedCallback.
 */
package com.zalrotia.common.ad

import com.xy.track.TrackManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ad events the app's listeners track through TrackUtil into the tracking library. */
class AdTrackingTest : AppAdTestBase() {

    /**
     * Copies the event list before filtering it.
     */
    private fun eventsOf(adName: String) =
        TrackManager.events.toList().filter { it.optJSONObject("item_attr")?.optString("advertising_name") == adName }

    @Test
    fun anInsertAdsRequestFillShowAndCloseAreTrackedUnderItsNameAndPage() {
        val slot = XAdDataStoreManager.adIdsConfig.insertAd
        var closed = false
        AdManager.showInsertAd(activity, "看剧-插屏", resultCallback = { closed = true })
        runUntil { closed }
        val trail = eventsOf("看剧-插屏")
        // distinct keeps each code's first appearance, so this also checks the order in which the
        // four kinds first occur.
        assertEquals(
            listOf("advertising_apply", "advertising_fill", "advertising_show", "advertising_close"),
            trail.map { it.getString("item_code") }.distinct()
        )
        assertTrue(trail.all { it.getString("page") == activity.pageName })
        val show = trail.single { it.getString("item_code") == "advertising_show" }.getJSONObject("item_attr")
        assertEquals("插屏广告", show.getString("advertising_type"))
        // The space recorded is the configured insert slot id.
        assertEquals(slot, show.getString("advertising_space"))
    }

    @Test
    fun feedAdEventsCarryThePageTheCallerNames() {
        var shown = false
        AdManager.insertFeedAd(activity, container(), "剧场-信息流", 300, refreshAd = false, callback = FeedCallback().apply {
            // These caller-given page fields, not the activity's own, appear on the fill event.
            pageName = "剧场"
            pageCode = "theatre"
            onShow = { _, _ -> shown = true }
        })
        runUntil { shown }
        val fill = eventsOf("剧场-信息流").single { it.getString("item_code") == "advertising_fill" }
        assertEquals("剧场", fill.getString("page"))
        assertEquals("theatre", fill.getString("page_code"))
    }
}
