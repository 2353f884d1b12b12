/*
 * Holds MainActivity's start-up and lifecycle tasks as extensions that the activity calls from its
 * own coroutines and callbacks. One suspend task adds a daily calendar reminder through the
 * calendar provider on the IO dispatcher, and another waits and then exits the process. The rest
 * supply the tab WebView's link handler, the notification-guide tracking callbacks, a wait for the
 * root height, and the flag that lets page-switch interstitials start.
 */
package com.zalrotia.common.ui.main

import android.content.ContentValues
import android.provider.CalendarContract
import android.webkit.WebView
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.NotificationManager
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.web.WebCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone

private const val SIGN_REMINDER_TITLE = "签到领奖励"

/**
 * 每天 20:00 的签到日历提醒，已添加过则不再添加
 */
internal suspend fun MainActivity.autoSignReminderTask() = withContext(Dispatchers.IO) {
    val resolver = contentResolver
    // Takes the first calendar the provider lists; with none, no reminder is added.
    val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
        ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return@withContext
    // Looks for an event by title alone, so one with this title on any calendar stops a second
    // from being added.
    val exists = resolver.query(
        CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
        "${CalendarContract.Events.TITLE} = ?", arrayOf(SIGN_REMINDER_TITLE), null
    )?.use { it.count > 0 } == true
    if (exists) return@withContext
    // Starts today at 20:00 in the device time zone, even when that hour has already passed. The
    // daily rule then repeats it every evening.
    val start = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 20)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }.timeInMillis
    val event = resolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
        put(CalendarContract.Events.CALENDAR_ID, calendarId)
        put(CalendarContract.Events.TITLE, SIGN_REMINDER_TITLE)
        put(CalendarContract.Events.DTSTART, start)
        put(CalendarContract.Events.DURATION, "PT10M")
        put(CalendarContract.Events.RRULE, "FREQ=DAILY")
        put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
    }) ?: return@withContext
    // The reminder is tied to the new event's id, which is the last path segment of the returned
    // URI, and it alerts at the start time (0 minutes before).
    resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
        put(CalendarContract.Reminders.EVENT_ID, event.lastPathSegment?.toLong())
        put(CalendarContract.Reminders.MINUTES, 0)
        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
    })
}

/**
 * H5 tab 页内应用链接交给路由
 */
internal fun MainActivity.webFragmentCallback() = object : WebCallback {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        url.startsWith("coconut://").also { if (it) url.navigation() }
}

/**
 * 页面关闭后结束进程（页面销毁不打断）
 */
internal suspend fun MainActivity.exitAppTask() = withContext(NonCancellable) {
    delay(500)
    ActivityManager.exitApp()
}

/** 通知权限引导展示 */
internal val MainActivity.onCreateDialogShowCallback: () -> Unit
    get() = { TrackUtil.pushDialogShow() }

/** 通知权限引导点击：去开启时打开系统通知设置 */
internal val MainActivity.onCreateDialogBlock: (Boolean) -> Unit
    get() = { open ->
        TrackUtil.pushDialogClick(if (open) "1" else "0")
        if (open) NotificationManager.notificationEnabled(true)
    }

/**
 * 页面绘制完成后记录页面高度，供金币飞入动画定位
 */
internal suspend fun MainActivity.onResumeTimeoutTask() {
    // Polls every 100 ms until layout gives the root a height. If the height stays 0, it loops
    // until the caller's scope is cancelled.
    while (binding.root.height == 0) delay(100)
    setViewHeight(binding.root.height)
}

/**
 * 主页首次进入前台后，切换页面插屏开始生效
 */
internal fun MainActivity.onResumeInitTask() {
    InsertAdShowUtils.inited = true
}
