/*
 * Runs the app's NotificationManager through real app start-up. mainPage stores a global config,
 * runs initBusiness, waits for ad init and the tab list, then starts MainActivity, which sets up
 * the notifications. Sending the main page to the background posts the resident bar. With
 * notice_push_switch on, it also posts push bars one after another from push_bar_config_new, each
 * replacing the last under one id. freshPushList resets the manager's process-wide pushCount and
 * pushBarList and marks the user as past the new-user pages. Push shows are read from
 * TrackManager.events.
 */
package com.zalrotia.common.manager

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.xtheme.store.XThemeDataStoreManager
import com.xy.track.TrackManager
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.app.NotificationManager as SystemNotificationManager

class NotificationManagerTest : RealAppTest() {

    /**
     * A getter over the shadow of the system notification manager, read again on each use.
     */
    private val system get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as SystemNotificationManager)
    /**
     * The resident bar and the push bars are each posted under one fixed id, so the latest one
     * replaces the earlier one.
     */
    private fun resident(): Notification? = system.getNotification(23900)
    private fun pushBar(): Notification? = system.getNotification(23905)
    private val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    /**
     * The intent a tap would send, read from the PendingIntent's shadow.
     */
    private val Notification.tap: Intent get() = shadowOf(contentIntent).savedIntent

    @Before
    fun freshPushList() {
        // The push list and how far it got live with the process.
        NotificationManager::class.java.getDeclaredField("pushCount").apply { isAccessible = true }.set(NotificationManager, 0)
        NotificationManager::class.java.getDeclaredField("pushBarList").apply { isAccessible = true }.set(NotificationManager, null)
        // A later start of the app, by a user past the new-user pages.
        DataStoreManager.isAgreeFirstRule = true
        DataStoreManager.firstLaunchFlag = "0"
        DataStoreManager.newUserDialogConfigBean = AdDialogConfigBeanV2().apply { newUserLinkFinishFlag = true }
    }

    /** The business init on this global config (the app keeps the first it reads), then the main page, which sets up the notifications. */
    private fun mainPage(config: String = CONFIG): ActivityController<MainActivity> {
        XThemeDataStoreManager.globalConfig = config
        // Parsing here makes the manager cache this config before initBusiness reads it.
        DataStoreManager.getGlobalConfig()
        app.initBusiness()
        runUntil { XAdManager.isInit && XThemeDataStoreManager.getMainTabList().isNotEmpty() }
        // MainActivity.init runs only after ad init and the tab list are ready.
        MainActivity.init()
        return host.start(MainActivity::class.java)
    }

    @Test
    fun inTheBackgroundTheLastWatchedDramaIsShownAndItsTapReopensItThroughTheSplash() {
        DataStoreManager.lastWatchDramaBean = DramaBean().apply { id = 101; title = "霸道总裁"; episodeNumber = 5; sourceType = "API" }
        val main = mainPage()
        // Pausing and stopping the page puts the app in the background, which is when the resident
        // bar is posted.
        main.pause().stop()
        runUntil { resident() != null }
        val bar = resident()!!
        assertEquals("霸道总裁", bar.title)
        assertEquals("观看至第5集", bar.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap goes through SplashActivity with fromType "pushCommon", which then routes on to
        // the drama's detail page.
        assertEquals(SplashActivity::class.java.name, bar.tap.component!!.className)
        assertEquals("pushCommon", bar.tap.getStringExtra("fromType"))

        launch(SplashActivity::class.java, bar.tap)
        // Back in front: the resident bar goes.
        assertNull(resident())
        // The splash routes on after starting, so the test waits for the detail page to open.
        val drama = runUntilOpened(DramaDetailActivity::class.java)
        assertEquals("101", drama.intent.getStringExtra("dramaId"))
        assertEquals("22", drama.intent.getStringExtra("exposedTypeFrom"))
    }

    @Test
    fun withThePushSwitchOnTheConfiguredBarsFollowOneAnotherAtTheirDelaysUntilTheListIsUsedUp() {
        // The push switch turns on push bars in addition to the resident bar.
        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { notice_push_switch = 1 }
        val main = mainPage()
        main.pause().stop()
        // Nothing watched yet: the resident bar is the configured one (with the same link as the first push bar).
        runUntil { resident() != null }
        assertEquals("热门短剧免费看", resident()!!.title)
        runUntil { pushBar() != null }
        val first = pushBar()!!
        assertEquals("你追的剧更新啦", first.title)
        assertEquals("push", first.tap.getStringExtra("fromType"))
        assertEquals("/app/HistoryActivity", first.tap.getStringExtra("routerUrl"))
        assertEquals("你追的剧更新啦", first.tap.getStringExtra("pushContent"))
        // The pushCount extra counts the push bars posted so far: 1 for the first and 2 for the
        // second.
        assertEquals("1", first.tap.getStringExtra("pushCount"))
        runUntil { pushBar()!!.title == "今日红包待领取" }
        assertEquals("2", pushBar()!!.tap.getStringExtra("pushCount"))
        // Each push_note_show event carries the same count as its push_code_id.
        assertEquals(listOf("1", "2"), pushShows())

        // The list is used up: another stay in the background brings the resident bar only.
        main.restart().resume()
        assertNull(resident())
        main.pause().stop()
        runUntil { resident() != null }
        // Real time passes and the looper then runs, so any further push bar has its chance. None
        // comes, because both configured bars have been used.
        Thread.sleep(2500)
        runFor(500)
        assertEquals(listOf("1", "2"), pushShows())
    }

    @Test
    fun aConfiguredResidentBarWithoutALinkIsStillShownAndOpensTheSplash() {
        val main = mainPage("""{"resident_notification_bar_config":"{\"barTitle\":\"热门短剧免费看\"}"}""")
        main.pause().stop()
        runUntil(10_000) { resident() != null }
        assertEquals(SplashActivity::class.java.name, resident()!!.tap.component!!.className)
    }

    @Test
    fun aPushBarWithoutALinkIsStillPosted() {
        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { notice_push_switch = 1 }
        val main = mainPage("""{"push_bar_count":"1,1","push_bar_config_new":"[{\"barTitle\":\"你追的剧更新啦\"}]"}""")
        main.pause().stop()
        // The longer wait allows for the configured delay before the single push bar.
        runUntil(30_000) { pushBar() != null }
        assertEquals("你追的剧更新啦", pushBar()!!.title)
    }

    private fun pushShows() = TrackManager.events.filter { it.optString("item_code") == "push_note_show" }
        .map { it.getJSONObject("item_attr").getString("push_code_id") }

    @Test
    fun withNotificationsOffNothingIsPostedAndTheSettingsOpenOnlyWhenAsked() {
        system.setNotificationsEnabled(false)
        // With false the call only checks the setting. With true it also opens the app's
        // notification settings, carrying the package name.
        assertFalse(NotificationManager.notificationEnabled(false))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(NotificationManager.notificationEnabled(true))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        NotificationManager.showNotification(title = "t", channelId = "c", channelName = "n", channelDesc = "d", notificationId = 7)
        // While notifications are disabled, showNotification posts nothing; once they are enabled,
        // it posts under the given id.
        assertEquals(0, system.size())
        system.setNotificationsEnabled(true)
        NotificationManager.showNotification(title = "t", channelId = "c", channelName = "n", channelDesc = "d", notificationId = 7)
        assertNotNull(system.getNotification(7))
    }

    private companion object {
        /**
         * Sets push_bar_count to "1,1", a resident bar with a link and two push bars. The first
         * push bar has the same link as the resident bar.
         */
        const val CONFIG = """{"push_bar_count":"1,1",
            "resident_notification_bar_config":"{\"barTitle\":\"热门短剧免费看\",\"barDescribe\":\"每天更新\",\"linkUrl\":\"/app/HistoryActivity\"}",
            "push_bar_config_new":"[{\"barTitle\":\"你追的剧更新啦\",\"linkUrl\":\"/app/HistoryActivity\"},{\"barTitle\":\"今日红包待领取\",\"linkUrl\":\"/app/MainActivity?tabName=shortVideo\"}]"}"""
    }
}
