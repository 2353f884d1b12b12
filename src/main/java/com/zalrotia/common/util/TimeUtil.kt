/*
 * Formats times as China-locale date strings, checks whether a time falls on today, and runs
 * second-by-second countdowns on the main thread.
 */
package com.zalrotia.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * 日期，如 2026-12-15
     */
    fun getDateDay(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))

    /**
     * 日期时间，如 2026-12-15 08:30:00
     */
    fun getDefault(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(time))

    /**
     * Compares the year and the day of year in the device's time zone, so any time from today's
     * midnight to the next one matches.
     */
    fun isToday(time: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 倒计时：每秒回调剩余秒数（从 total 到 1），结束后回调 end；随 lifecycle 作用域取消
     */
    fun countDown(
        total: Int,
        second: ((Int) -> Unit)? = null,
        end: (() -> Unit)? = null,
        lifecycle: CoroutineScope = CoroutineScope(Dispatchers.Main)
    ): Job =
        lifecycle.launch(Dispatchers.Main) {
            // With a total of 3, the callback gets 3, 2 and 1 a second apart, and end comes about
            // 3 seconds after the start. A total of 0 or less calls end at once.
            for (left in total downTo 1) {
                second?.invoke(left)
                delay(1000)
            }
            end?.invoke()
        }

    /**
     * Passes the total on as an Int.
     */
    fun countDown(
        total: Long,
        second: ((Int) -> Unit)? = null,
        end: (() -> Unit)? = null,
        lifecycle: CoroutineScope = CoroutineScope(Dispatchers.Main)
    ): Job = countDown(total.toInt(), second, end, lifecycle)
}
