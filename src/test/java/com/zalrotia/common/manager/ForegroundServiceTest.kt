/*
 * Creates ForegroundService through Robolectric's service controller and reads what it posts
 * through its shadow. The bar's text comes from resident_notification_bar_config in the global
 * config, unless DataStoreManager holds a last watched drama. Nothing is posted when
 * examinePackageFlag is "1". A tap on the bar targets MainActivity and carries the route in its
 * "url" extra.
 */
package com.zalrotia.common.manager

import android.app.Notification
import android.app.Service
import com.xtheme.store.XThemeDataStoreManager
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.xadv4.bean.WorkAdConfigData
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Nothing in the app starts the service (it is kept for later): it is created here as Android would on a start. */
class ForegroundServiceTest : RealAppTest() {

    /**
     * The bar config is a JSON string nested inside the global config.
     */
    private val config = """{"resident_notification_bar_config":"{\"barTitle\":\"热门短剧免费看\",\"barDescribe\":\"每天更新\",\"linkUrl\":\"/app/HistoryActivity\"}"}"""

    @Test
    fun startedItShowsTheResidentBarInTheForegroundAndOnItsEndStartsItselfAgain() {
        XThemeDataStoreManager.globalConfig = config
        val service = Robolectric.buildService(ForegroundService::class.java).create()
        val shadow = shadowOf(service.get())
        // The notification is posted after create returns, so the test waits for it.
        runUntil { shadow.lastForegroundNotification != null }
        assertEquals(ForegroundService.NOTICE_ID, shadow.lastForegroundNotificationId)
        val bar = shadow.lastForegroundNotification
        assertEquals("热门短剧免费看", bar.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val tap = shadowOf(bar.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("/app/HistoryActivity", tap.getStringExtra("url"))
        // A sticky restart comes without an intent.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, 2))

        // Destroying the service makes it ask for its own start again, which shows up as the next
        // started service.
        service.destroy()
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun theLastWatchedDramaComesFirstAndTheReviewPackageShowsNothing() {
        XThemeDataStoreManager.globalConfig = config
        // A last watched drama takes precedence over the configured bar. Its link is built from
        // id, sourceType and exposedTypeFrom=22.
        DataStoreManager.lastWatchDramaBean = DramaBean().apply { id = 9; title = "逆袭"; episodeNumber = 3; sourceType = "API" }
        val shadow = shadowOf(Robolectric.buildService(ForegroundService::class.java).create().get())
        runUntil { shadow.lastForegroundNotification != null }
        assertEquals("逆袭", shadow.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("/app/DramaDetailActivity?dramaId=9&sourceType=API&exposedTypeFrom=22",
            shadowOf(shadow.lastForegroundNotification.contentIntent).savedIntent.getStringExtra("url"))

        XAdDataStoreManager.workAdConfig = WorkAdConfigData().apply { examinePackageFlag = "1" }
        val review = shadowOf(Robolectric.buildService(ForegroundService::class.java).create().get())
        // Gives the service time to post, then checks that it posted nothing while the flag is
        // "1".
        runFor(1000)
        assertNull(review.lastForegroundNotification)
    }

    @Test
    fun aConfiguredBarWithoutALinkStillBringsTheServiceToTheForeground() {
        XThemeDataStoreManager.globalConfig = """{"resident_notification_bar_config":"{\"barTitle\":\"热门短剧免费看\"}"}"""
        val shadow = shadowOf(Robolectric.buildService(ForegroundService::class.java).create().get())
        // Without a linkUrl, the bar is still posted, and a tap still opens MainActivity.
        runUntil(10_000) { shadow.lastForegroundNotification != null }
        assertEquals(MainActivity::class.java.name, shadowOf(shadow.lastForegroundNotification.contentIntent).savedIntent.component!!.className)
    }
}
