package com.zalrotia

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The Android host's part that Robolectric leaves to the caller: it starts the activities the app
 * asks for, closes the ones that finish, and lets time pass on the main looper while the app's
 * server threads run.
 */
class AndroidHost {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // A device has an Android id; Robolectric's settings start without one.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        }
        // The router starts once a process and keeps the application and main thread of the
        // first test; each test's app is a new one.
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        router.getDeclaredField("mHandler").apply { isAccessible = true }.set(null, Handler(Looper.getMainLooper()))
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()

    /** 100 ms of the main looper for each few real milliseconds, until [done]. */
    fun runUntil(maxMillis: Long = 20_000, done: () -> Boolean) {
        var elapsed = 0L
        while (!done()) {
            check(elapsed < maxMillis) { "not done after $maxMillis ms" }
            step()
            elapsed += 100
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun runFor(millis: Long) {
        var elapsed = 0L
        runUntil(millis + 100) { (elapsed >= millis).also { elapsed += 100 } }
    }

    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        hostActivities()
        Thread.sleep(3)
    }

    private fun hostActivities() {
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = instrumentation.nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            controllers += Robolectric.buildActivity(cls, intent).setup()
        }
        controllers.filter { it.get().isFinishing }.forEach {
            controllers.remove(it)
            it.pause().stop().destroy()
        }
    }
}
