/*
 * Adds the app's home-screen widget the way a user would, through AddWidgetDialog on a page, with
 * Robolectric's AppWidgetManager shadow acting as the launcher. The test then delivers the
 * system's broadcasts by calling RecorderAppWidget.onReceive directly. A tap on the widget's
 * background view returns the activity it starts, which must be SplashActivity carrying a
 * routerUrl. That url is built from the linkUrl in the global config's
 * abtest_desktop_float_config. Tests also cover how widget ids are stored and forgotten,
 * re-reading the link after the cached settings are cleared, a failing background picture, and
 * launchers that cannot pin.
 */
package com.zalrotia.common.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import com.xtheme.store.XThemeDataStoreManager
import com.xy.track.TrackManager
import com.zalrotia.coconutslap.R
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.ui.dialog.AddWidgetDialog
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RecorderAppWidgetTest : RealAppTest() {

    /**
     * Both getters rebuild their value on every access, so each call sees the current shadow
     * state.
     */
    private val widgets get() = AppWidgetManager.getInstance(app)
    private val provider get() = ComponentName(app, RecorderAppWidget::class.java)

    private fun deskLink(link: String) {
        // The config value is itself a JSON string holding an object, hence the escaped inner
        // quotes. An unescaped link would break the outer JSON.
        XThemeDataStoreManager.globalConfig = """{"abtest_desktop_float_config":"{\"linkUrl\":\"$link\"}"}"""
    }

    /** What the system sends the app's widget provider. */
    private fun system(action: String, vararg ids: Int) = RecorderAppWidget().onReceive(
        app, Intent(action).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    )

    /** Taps the widget [id] on the launcher: what its picture starts. */
    private fun tap(id: Int): Intent {
        // Clicks the view the shadow inflated for this widget id, then takes the next activity
        // started on the application. Each tap therefore consumes exactly one started intent.
        shadowOf(widgets).getViewFor(id)!!.findViewById<android.view.View>(R.id.widgetBg)!!.performClick()
        return shadowOf(app).nextStartedActivity
    }

    private fun addWithItsDialog(): Int {
        // The shadow must report pinning as supported, or the dialog closes at once without
        // placing a widget (see the last test).
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        val page = launch(TestActivity::class.java)
        val dialog = AddWidgetDialog(page)
        page.addPriorityDialog(dialog)
        runFor(100)
        assertTrue(dialog.isShown())
        // The launcher places it: the provider is enabled, then asked for its views.
        val id = widgets.getAppWidgetIds(provider).single()
        // ENABLED carries an empty id array. Its arrival is what closes the dialog, so the UPDATE
        // with the id is sent only afterwards.
        system(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        runFor(100)
        assertFalse("the dialog closes once the widget is there", dialog.isShown())
        system(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
        return id
    }

    @Test
    fun theAddDialogPinsTheWidgetWhoseTapOpensTheConfiguredPageThroughTheSplash() {
        deskLink("coconut://app/MainActivity?tabName=shortVideo")
        val id = addWithItsDialog()
        assertTrue(DataStoreManager.existWidget && WidgetManager.hasWidget())
        assertEquals(listOf(id), DataStoreManager.widgetIds)
        // The widget's first show is tracked exactly once.
        assertEquals(1, TrackManager.events.count { it.optString("item_code") == "desktop_widget_show" })

        val start = tap(id)
        assertEquals(SplashActivity::class.java.name, start.component!!.className)
        assertEquals("widget", start.getStringExtra("fromType"))
        DataStoreManager.isAgreeFirstRule = true
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
        launch(SplashActivity::class.java, start)
        // The tabName in the configured link's query passes through the splash into MainActivity's
        // intent.
        assertEquals("shortVideo", runUntilOpened(MainActivity::class.java).intent.getStringExtra("tabName"))
    }

    @Test
    fun aLinkNotOfTheAppsSchemeOpensTheMainPageAndRemovingTheWidgetForgetsIt() {
        deskLink("/app/HistoryActivity")
        val id = addWithItsDialog()
        // A link without the coconut scheme falls back to the bare main-page url.
        assertEquals("coconut://app/MainActivity", tap(id).getStringExtra("routerUrl"))
        // A second update of the same widget keeps one id.
        system(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
        // A repeated UPDATE for an id already stored adds no duplicate.
        assertEquals(listOf(id), DataStoreManager.widgetIds)

        system(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
        assertFalse(DataStoreManager.existWidget)
        assertTrue(DataStoreManager.widgetIds.isEmpty())
        // hasWidget stays true after DISABLED because it records that a widget was ever added.
        // existWidget and widgetIds are cleared.
        assertTrue("it was added once", WidgetManager.hasWidget())
    }

    @Test
    fun aLinkChangedForALaterStartIsTheOneTheTapOpens() {
        deskLink("coconut://app/MainActivity?tabName=shortVideo")
        val id = addWithItsDialog()
        assertEquals("coconut://app/MainActivity?tabName=shortVideo", tap(id).getStringExtra("routerUrl"))
        // A later start of the app reads the new link from the server's global config.
        deskLink("coconut://app/HistoryActivity")
        // Clears DataStoreManager's cached settings through reflection, so the next read parses
        // the new global config. Without this, the old link would still be served.
        DataStoreManager::class.java.getDeclaredField("mSysConfigBean").apply { isAccessible = true }.set(DataStoreManager, null)
        system(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
        assertEquals("coconut://app/HistoryActivity", tap(id).getStringExtra("routerUrl"))
    }

    @Test
    fun aPictureThatFailsToLoadLeavesTheDefaultBackgroundWithoutACrash() {
        val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread, including the picture loader's background thread,
        // are collected instead of ending the run. The finally block restores the previous handler
        // for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            XThemeDataStoreManager.globalConfig =
                """{"abtest_desktop_float_config":"{\"linkUrl\":\"coconut://app/MainActivity\",\"showImageUrl\":\"http://127.0.0.1:18080/none.png\"}"}"""
            // loadBg turns on loading showImageUrl into the widget. The url points at the local
            // stub server, which has no such file.
            WidgetManager.loadBg = true
            addWithItsDialog()
            // The server answers 404 at once; the failed load ends on a background thread.
            repeat(30) { if (crashes.isEmpty()) { host.step(); Thread.sleep(100) } }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun whereTheLauncherCannotPinTheDialogClosesAtOnce() {
        shadowOf(widgets).setRequestPinAppWidgetSupported(false)
        val page = launch(TestActivity::class.java)
        val dialog = AddWidgetDialog(page)
        page.addPriorityDialog(dialog)
        runFor(100)
        assertFalse(dialog.isShown())
        // When pinning is unsupported, no callback is left registered and no widget id exists.
        assertNull(AddWidgetDialog.callback)
        assertTrue(widgets.getAppWidgetIds(provider).isEmpty())
    }
}
