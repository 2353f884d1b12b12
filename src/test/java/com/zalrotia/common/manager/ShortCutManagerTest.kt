/*
 * Checks the app's dynamic launcher shortcuts from start to tap. A start through the splash after
 * consent leaves the configured shortcuts in the system. Tapping one goes back through the splash,
 * is tracked as a click and opens the main page on a tab. Config entries without a title or link
 * are dropped, the launcher's per-activity limit caps the count, and the shortcut bean survives a
 * parcel round trip. The shortcuts are always read back from the system through
 * ShortcutManagerCompat, so each assertion checks what was really set.
 */
package com.zalrotia.common.manager

import android.content.pm.ShortcutManager
import android.os.Bundle
import android.os.Parcel
import androidx.core.content.pm.ShortcutManagerCompat
import com.xtheme.store.XThemeDataStoreManager
import com.xy.track.TrackManager
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.bean.ShortcutBean
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ShortCutManagerTest : RealAppTest() {

    /** The app's shortcuts in the order it gave them. */
    private fun shortcuts() = ShortcutManagerCompat.getDynamicShortcuts(app).sortedBy { it.id }
    private fun labels() = shortcuts().map { it.shortLabel.toString() }

    @Test
    fun theStartSetsTheConfiguredShortcutsAndATapOpensItsPageThroughTheSplash() {
        // Consent and a finished new-user flow are stored before the launch, the same two flags
        // MainActivityTest's startMain sets for a plain start.
        DataStoreManager.isAgreeFirstRule = true
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        runUntilOpened(MainActivity::class.java)
        assertEquals(listOf("继续看剧", "领红包"), labels())

        // Index 1 of the id-sorted list is the shortcut whose label is the second one asserted
        // above.
        val tap = shortcuts()[1].intent
        launch(SplashActivity::class.java, tap)
        // single() fails if the tap tracked its click twice or not at all.
        val click = TrackManager.events.single { it.optString("item_code") == "uninstall_widget_click" }
        assertEquals("领红包", click.getJSONObject("item_attr").getString("choose_name"))
        // Two MainActivity instances are expected: one from the first start and one from the tap,
        // so the tap's page is the last one opened.
        runUntil { opened.count { it is MainActivity } == 2 }
        assertEquals("shortVideo", opened.last { it is MainActivity }.intent.getStringExtra("tabName"))
    }

    @Test
    fun entriesWithoutATitleOrLinkAreLeftOutAndNoMoreThanTheLauncherTakes() {
        // With the launcher capped at two, only the first two valid entries can be kept.
        shadowOf(app.getSystemService(ShortcutManager::class.java)).setMaxShortcutCountPerActivity(2)
        // Of the five entries, the second has an empty title and the third has no linkUrl, so a, c
        // and d are valid; the cap of two keeps a and c and leaves out d.
        XThemeDataStoreManager.globalConfig = """{"shortcut_list":[{"title":"a","linkUrl":"/app/TestActivity"},
            {"title":"","linkUrl":"/app/TestActivity"},{"title":"b"},{"title":"c","linkUrl":"/app/HistoryActivity"},
            {"title":"d","linkUrl":"/app/MainActivity"}]}"""
        ShortCutManager.createShortcut()
        assertEquals(listOf("a", "c"), labels())
        // A config without the list takes them away.
        XThemeDataStoreManager.globalConfig = "{}"
        ShortCutManager.createShortcut()
        assertTrue(labels().isEmpty())
    }

    @Test
    fun aShortcutKeepsItsFieldsThroughABundlesParcel() {
        val bundle = Bundle().apply {
            putParcelable("shortcut", ShortcutBean().apply { title = "领红包"; iconUrl = "https://h5/icon.png"; linkUrl = "/app/TestActivity" })
        }
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        // The read must start from position 0; left at the end of the written data, readBundle
        // would find nothing.
        parcel.setDataPosition(0)
        // The bean's own class loader is passed so the bundle can build ShortcutBean again when it
        // unparcels.
        val back = parcel.readBundle(ShortcutBean::class.java.classLoader)!!.getParcelable<ShortcutBean>("shortcut")!!
        parcel.recycle()
        assertEquals(listOf("领红包", "https://h5/icon.png", "/app/TestActivity"), listOf(back.title, back.iconUrl, back.linkUrl))
    }
}
