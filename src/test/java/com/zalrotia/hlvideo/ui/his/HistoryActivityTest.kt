/*
 * Checks the history page opened by its route, against the server from AppAdTestBase. Before each
 * test, two watch reports and two favourites are sent one at a time, so the server lists each set
 * in a known newest-first order. The page holds two HistoryListFragment instances:
 * mHistoryListFragment for followed dramas and the other, found by recent(), for watched ones.
 * Tests drive edit mode, selection and deletion through the page's binding views, then read back
 * both adapters and the server.
 */
package com.zalrotia.hlvideo.ui.his

import android.view.View
import com.zalrotia.common.ad.AppAdTestBase
import com.zalrotia.common.bean.UserAdFreeBean
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** E1-E2: the history page ("追剧助手") as the app opens it, by its route. */
class HistoryActivityTest : AppAdTestBase() {

    @Before
    fun watchAndFollow() {
        // A fresh UserAdFreeBean replaces any ad-free state that an earlier test left.
        AdIgnoreUtils.mCheckUserAdFreeBean.value = UserAdFreeBean()
        XConfig.ad!!.videoDetailShowAdType = 1
        // Resets the global last-click time so that this test's first tap is not measured against
        // an earlier test's tap.
        Class.forName("com.xy.xframework.extensions.ExtensionsKt").getDeclaredField("lastGlobalClick")
            .apply { isAccessible = true }.set(null, 0L)
        // One counter serves all four requests; each wait targets the count its request brings it
        // to (1 to 4), so each request is sent only after the one before it succeeded.
        var done = 0
        // One after the other: the newest is listed first.
        listOf("101" to 3, "102" to 2).forEach { (id, episode) ->
            Request.reportDramaWatch(id, episode, "API").request(showToast = false, onSuccess = { done++ })
            runUntil { done == if (id == "101") 1 else 2 }
        }
        // Favourites 103 and then 104 are added under the current user.
        listOf("103", "104").forEach { id ->
            Request.addFavorite(UserManager.getUserID(), "1", id, null, "API", "剧$id", "60")
                .request(showToast = false, onSuccess = { done++ })
            runUntil { done == if (id == "103") 3 else 4 }
        }
    }

    private fun openHistory(): HistoryActivity {
        "/app/HistoryActivity".navigation()
        runUntil { front() is HistoryActivity }
        val page = front() as HistoryActivity
        // Returns only once the followed list has its data.
        runUntil { page.mHistoryListFragment.mHistoryItemAdapter.data.isNotEmpty() }
        return page
    }

    /**
     * The watched-list fragment is the one that is not mHistoryListFragment.
     */
    private fun HistoryActivity.recent() =
        supportFragmentManager.fragments.filterIsInstance<HistoryListFragment>().first { it !== mHistoryListFragment }

    private fun HistoryListFragment.ids() = mHistoryItemAdapter.data.map { it.videoId }

    @Test
    fun bothTabsListTheirDramasNewestFirstAndOpenOne() {
        val page = openHistory()
        runUntil { page.recent().mHistoryItemAdapter.data.isNotEmpty() }
        // 102 was reported last, so it comes first.
        assertEquals(listOf(102, 101), page.recent().ids())
        // 104 was followed last, so it comes first.
        assertEquals(listOf(104, 103), page.mHistoryListFragment.ids())

        runUntil { page.recent().binding.rvHistory.findViewHolderForAdapterPosition(0) != null }
        // Row 0 of the watched list is drama 102, which the opened page's extras confirm.
        page.recent().binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { front() is DramaDetailActivity }
        assertEquals("102", front()!!.intent.getStringExtra("dramaId"))
        front()!!.finish()
        runUntil { front() === page }
        // Tapping binding.f finishes the page.
        page.binding.f.performClick()
        runUntil { page.isDestroyed }
    }

    @Test
    fun editModeSelectsAndDeletesMyDramas() {
        val page = openHistory()
        // Moves to page 1, the followed list, where binding.g becomes visible.
        page.binding.j.currentItem = 1
        runFor(300)
        assertEquals(View.VISIBLE, page.binding.g.visibility)
        // Entering edit mode shows binding.c and sets binding.i's text.
        page.binding.g.performClick()
        assertEquals(View.VISIBLE, page.binding.c.visibility)
        assertEquals("取消", page.binding.i.text.toString())

        page.binding.b.performClick()
        runFor(1_100)
        // Deleting with nothing selected only toasts.
        assertEquals("请先选择需要删除的项", ShadowToast.getTextOfLatestToast())

        val list = page.mHistoryListFragment.binding.rvHistory
        // Selecting one row makes the count read 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        runFor(300)
        assertEquals("删除(1)", page.binding.b.text.toString())
        assertEquals("全选", page.binding.a.text.toString())
        // Select-all raises the count to both rows and changes its own label.
        page.binding.a.performClick()
        runFor(1_100)
        assertEquals("删除(2)", page.binding.b.text.toString())
        assertEquals("取消全选", page.binding.a.text.toString())

        // Deleting both removes them from the server and empties the list.
        page.binding.b.performClick()
        runUntil { server.favourites(deviceId).isEmpty() && page.mHistoryListFragment.mHistoryItemAdapter.data.isEmpty() }
        // An empty list shows the xemTip view.
        assertTrue(page.mHistoryListFragment.binding.xemTip.visibility == View.VISIBLE)
        // The watched list is left untouched.
        assertEquals(listOf(102, 101), page.recent().ids())
    }

    @Test
    fun leavingMyDramasEndsItsEditMode() {
        val page = openHistory()
        page.binding.j.currentItem = 1
        runFor(300)
        page.binding.g.performClick()
        // Returning to page 0 hides binding.c and turns the adapter's edit mode off.
        page.binding.j.currentItem = 0
        runFor(300)
        assertEquals(View.GONE, page.binding.c.visibility)
        assertEquals(false, page.mHistoryListFragment.mHistoryItemAdapter.editMode)
    }
}
