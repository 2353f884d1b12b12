/*
 * Checks AdManager.adFlowView, which builds a loading overlay for a given type and returns null
 * for types that have none. When it is handed an existing overlay as refreshView, it runs that
 * overlay's timed fill and then calls onClose. Each test builds an overlay and places it either on
 * an OtherPage launched in front or in a container on the app's own page. It then calls adFlowView
 * again with refreshView and a counting onClose, and moves the host's clock on to see when onClose
 * runs and which page finishes.
 */
package com.zalrotia.common.ad

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zalrotia.coconutslap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.libpag.PAGView

/** A page that is not the app's own, as an ad SDK's page is. */
class OtherPage : Activity()

/** The loading overlays shown over ads (AdManager.adFlowView). */
class AdFlowViewTest : AppAdTestBase() {

    /**
     * Reads a child TextView's text; the !! makes a missing id fail the test at once.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** An ad page in front with [overlay] on it. */
    private fun adPageWith(overlay: View) = host.launch(OtherPage::class.java).also { it.setContentView(overlay) }

    @Test
    fun aRefreshedOverlayFillsForFiveSecondsThenHidesAndClosesTheAdPageUnderIt() {
        // The first call only builds the view; the timer starts with the second call below, which
        // passes this same view as refreshView.
        val overlay = AdManager.adFlowView(activity, "shortVideo")!!
        val adPage = adPageWith(overlay)
        var closed = 0
        AdManager.adFlowView(activity, "shortVideo", refreshView = overlay, onClose = { closed++ })
        // At four seconds the overlay is still filling, so nothing is closed and the ad page is
        // still running.
        runFor(4_000)
        assertEquals(0, closed)
        assertFalse(adPage.isFinishing)

        // After the close runs once, the page the overlay sits on is finishing and the overlay
        // itself is hidden.
        runUntil { closed == 1 }
        assertTrue(adPage.isFinishing)
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun eachOverlayTypeHasItsOwnView() {
        assertEquals("《霸总》正在加载，资源稀缺，请稍等…", AdManager.adFlowView(activity, "dramaLoading", imgName = "霸总")!!.text(R.id.tvTips))
        assertEquals("短剧正在加载，资源稀缺，请稍等…", AdManager.adFlowView(activity, "dramaLoading")!!.text(R.id.tvTips))
        assertNotNull(AdManager.adFlowView(activity, "shortVideo")!!.findViewById(R.id.cusProbar))
        val drama = AdManager.adFlowView(activity, "NewUserLinkDramaStepTwo", price = "8.88", dramaNum = "第12集")!!
        assertEquals("8.88", drama.text(R.id.tvPriceView))
        assertEquals("第12集", drama.text(R.id.tvDramaNum))
        // Each clearType has its own range for the shown progress number, and null falls to the
        // last one; for example, "2" must show a number from 301 to 600.
        for ((clearType, range) in listOf("1" to 100..300, "2" to 301..600, null to 601..980)) {
            val clear = AdManager.adFlowView(activity, "clearTool", clearType = clearType)!!
            assertTrue(clear.text(R.id.tvProgress).toInt() in range)
            assertNotNull(clear.findViewById<PAGView>(R.id.pagLoader))
        }
        // A type with no overlay and a null type both give null rather than a view.
        assertNull(AdManager.adFlowView(activity, "WaitVideoDialog"))
        assertNull(AdManager.adFlowView(activity, null))
    }

    @Test
    fun theClearCacheOverlaySaysTheCacheIsClearedThenClosesTheAdPage() {
        val overlay = AdManager.adFlowView(activity, "clearTool", clearType = "1")!!
        val adPage = adPageWith(overlay)
        var closed = 0
        AdManager.adFlowView(activity, "clearTool", refreshView = overlay, onClose = { closed++ })
        runUntil { closed == 1 }
        assertEquals("已为您清除缓存", overlay.text(R.id.tvTip2))
        assertEquals(View.GONE, overlay.findViewById<View>(R.id.tvProgress)!!.visibility)
        assertTrue(adPage.isFinishing)
    }

    @Test
    fun overTheAppsOwnPageAFullOverlayClosesNothing() {
        val overlay = AdManager.adFlowView(activity, "dramaLoading")!!
        container().addView(overlay)
        var closed = 0
        AdManager.adFlowView(activity, "dramaLoading", refreshView = overlay, onClose = { closed++ })
        // Six seconds is past the five-second fill, yet over the app's own page onClose never runs
        // and the activity keeps running.
        runFor(6_000)
        assertEquals(0, closed)
        assertFalse(activity.isFinishing)
    }
}
