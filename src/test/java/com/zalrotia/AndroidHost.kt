/*
 * Robolectric helper that plays the device's part for the app under test. Activities the app
 * starts are taken from the shadow application and put on a task stack. Finishing ones are removed
 * in the order a device uses, and the page below is paused, stopped, restarted and resumed as
 * pages come and go. Tests move time forward with step, runUntil or runFor. Each step advances the
 * main looper 100 ms, hosts activities, then sleeps a few real milliseconds so background threads
 * can answer.
 */
package com.zalrotia

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.animation.AnimationUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The Android host's part that Robolectric leaves to the caller: it starts the activities the app
 * asks for on top of the task, closes the ones that finish, and lets time pass on the main looper
 * while the app's server threads run. As on a device, the page that a new one covers is paused
 * and stopped, and the page that comes back to the top is restarted and resumed.
 */
class AndroidHost {
    /** The task's pages, the top one last. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // A device has an Android id; Robolectric's settings start without one.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // The id is set only when absent, so an id a test stored itself is kept.
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        }
        // A device with a network: Robolectric's starts without the internet capability.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capability is attached to the current active network, which is what the app's
        // connectivity checks query.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The router starts once a process and keeps the application and main thread of the
        // first test; each test's app is a new one.
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        // Both static fields are replaced for every host, so the router uses this test's
        // application and main looper instead of the first test's.
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        router.getDeclaredField("mHandler").apply { isAccessible = true }.set(null, Handler(Looper.getMainLooper()))
        // Each test's clock starts again, but the animation clock keeps the last time it read, so
        // scrolls and animations would stand still until the new clock passed it.
        ReflectionHelpers.getStaticField<ThreadLocal<*>>(AnimationUtils::class.java, "sAnimationState").remove()
    }

    /**
     * Same as start, but returns the resumed activity instead of its controller.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T = start(cls, intent).get()

    /** Starts a page on top: the one below is paused first and stopped once the new one is resumed. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> {
        // Order matters: the page below is paused before the new one is created, and stopped only
        // after setup has resumed the new one.
        val below = controllers.lastOrNull()
        below?.let(::pause)
        return Robolectric.buildActivity(cls, intent).setup().also {
            controllers += it
            below?.let(::stop)
        }
    }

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
        // The check itself counts: for millis = 300 it is false at 0, 100 and 200 and true at 300,
        // so three steps run. The extra 100 keeps the limit from firing first.
        runUntil(millis + 100) { (elapsed >= millis).also { elapsed += 100 } }
    }

    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        hostActivities()
        // A little real time per step, so threads off the main looper can make progress.
        Thread.sleep(3)
    }

    private fun hostActivities() {
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Drains every start request queued so far. A page started here is pushed on top like
            // any other.
            val intent = instrumentation.nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        }
        // Finishing pages are paused, the page that comes back to the top is resumed, then they are stopped and destroyed.
        val finishing = controllers.filter { it.get().isFinishing }
        // Nothing to close: the stack and lifecycles stay as they are.
        if (finishing.isEmpty()) return
        finishing.forEach(::pause)
        controllers.removeAll(finishing)
        controllers.lastOrNull()?.let {
            // A page brought back to the top is restarted when it was stopped and resumed when it
            // is not resumed yet, as on a device.
            if (it.get().stopped) it.restart()
            if (!it.get().isResumed) it.resume().topActivityResumed(true)
        }
        // Finishing pages are stopped and destroyed only after the new top page has resumed.
        finishing.forEach { stop(it).destroy() }
    }

    /**
     * Read by reflection from the Activity's private field.
     */
    private val Activity.stopped: Boolean get() = ReflectionHelpers.getField(this, "mStopped")

    private fun pause(controller: ActivityController<out Activity>) {
        // Pausing only a resumed page means that pausing twice, or pausing a page never resumed,
        // does nothing.
        if (controller.get().isResumed) controller.topActivityResumed(false).pause()
    }

    /**
     * Stops only a page that is not already stopped. It returns the controller so that destroy can
     * follow.
     */
    private fun stop(controller: ActivityController<out Activity>) =
        controller.apply { if (!get().stopped) stop() }
}
