/*
 * Base class that starts the real MyApplication under Robolectric for each test. Before each test
 * it starts a host and a stub server on port 18080 and records every created activity. It resets
 * the state Robolectric keeps in Kotlin objects between tests, including the LiveEventBus map, so
 * no sticky event from an earlier test remains. After each test it closes all pages, runs the
 * looper a little and stops the server. Subclasses drive time only through runFor and runUntil.
 */
package com.zalrotia.common

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.track.TrackManager
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.AndroidHost
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.NetServiceManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubserver.StubServer
import java.net.BindException

/**
 * The real app as Android starts it: MyApplication from the manifest, its server on this machine
 * at the app's default domain (port 18080), and a host that starts the activities it asks for.
 * Robolectric keeps the app's Kotlin objects between tests, so what a start relies on is reset
 * here: the ad library's init, the sticky start-up events, the cached configs, the user and the
 * ad-free state in memory, and the recorded events.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RealAppTest {
    /**
     * A new server per test, started in startRealApp and stopped in stopRealApp.
     */
    lateinit var server: StubServer
    lateinit var host: AndroidHost
    /**
     * The application Robolectric created from the manifest, cast to the app's class.
     */
    val app get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Every page of the app created during the test, in order. */
    val opened = mutableListOf<Activity>()

    @Before
    fun startRealApp() {
        host = AndroidHost()
        // Registered before anything runs, so opened also holds pages the app starts on its own.
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                opened += activity
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        server = startServer()
        // The ad library's init flag, config and API client are cleared before preInit runs again
        // against this test's server.
        XAdManager.isInit = false
        XAdManager.adConfig = null
        XAdManager::class.java.getDeclaredField("mAdApi").apply { isAccessible = true }.set(null, null)
        XAdManager.preInit(NetServiceManager.domain, NetServiceManager.headInterceptor)
        // Preloaded ads from an earlier test are dropped.
        PreloadAdManager.preLoadSplashAd = null
        PreloadAdManager.preLoadFeedAd = null
        PreloadAdManager.preLoadRewardAd = null
        PreloadAdManager.preLoadFullScreenAd = null
        PreloadAdManager.preLoadHalfInsertAd = null
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        // Clears the in-memory copies so nothing cached from an earlier test survives.
        listOf("mSysConfigBean", "splashAdConfig").forEach {
            DataStoreManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(DataStoreManager, null)
        }
        // The user LiveData is set to an empty UserInfo, as on a fresh start.
        @Suppress("UNCHECKED_CAST")
        (UserManager::class.java.getDeclaredField("mUserInfoLiveData").apply { isAccessible = true }
            .get(UserManager) as MutableLiveData<UserInfo>).value = UserInfo()
        // No ad-free state yet, as on a start (the pages' observers take only a real one).
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(AdIgnoreUtils.mCheckUserAdFreeBean, -1)
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }.set(
            AdIgnoreUtils.mCheckUserAdFreeBean,
            LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        )
        // The one-click guard of the app's buttons (a page's clock starts again with each test).
        Class.forName("com.xy.xframework.extensions.ExtensionsKt").getDeclaredField("lastGlobalClick")
            .apply { isAccessible = true }.set(null, 0L)
        // The recorded track and analysis events start empty for each test.
        TrackManager.events.clear()
        AnalysisManager.getInstance().events.clear()
        TrackUtil.showStartWay = "1"
    }

    /** The app's server on its port; another run on this machine may hold the port a while. */
    private fun startServer(): StubServer {
        // Up to 60 tries 500 ms apart. The last try outside the loop lets its BindException fail
        // the test.
        repeat(60) {
            try {
                return StubServer.start(18080)
            } catch (e: BindException) {
                Thread.sleep(500)
            }
        }
        return StubServer.start(18080)
    }

    @After
    fun stopRealApp() {
        // Closes the pages this test opened: their lifecycle-bound work would run on into the next test.
        ActivityManager.finishAllActivity()
        // 600 ms of looper time lets the finishing pages run through their lifecycle before the
        // server stops.
        runFor(600)
        server.stop()
        // Resets dev mode, since XBaseConfig is shared.
        XBaseConfig.isDev = false
        // Other tests give the ad library another server.
        XAdManager::class.java.getDeclaredField("mAdApi").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Throws when the device id has not been set yet.
     */
    val deviceId get() = DeviceInfo.deviceId!!

    /**
     * A later start of the app: MyApplication as Android creates it in a new process, on this
     * install's files (it becomes MyApplication.instance; the pages stay with the test's one).
     */
    fun startNewProcess(): MyApplication = MyApplication().also {
        // attachBaseContext is protected, so it is called through reflection with the current
        // app's base context before onCreate, as Android would.
        ReflectionHelpers.callInstanceMethod<Any>(
            ContextWrapper::class.java, it, "attachBaseContext", ClassParameter.from(Context::class.java, app.baseContext)
        )
        it.onCreate()
    }

    /**
     * The top activity as the app's ActivityManager sees it.
     */
    val current: Activity? get() = ActivityManager.getCurrentActivity()

    /** Runs until the app has opened a page of [cls] (another page, e.g. an ad, may come on top). */
    fun <T : Activity> runUntilOpened(cls: Class<T>): T {
        // Takes the last page of the class, since several may have been opened.
        runUntil { opened.any { cls.isInstance(it) } }
        return cls.cast(opened.last { cls.isInstance(it) })
    }

    /** Every value posted on a start-up event so far (sticky: the last one before this call too). */
    fun posted(key: LiveEventBusKey): List<String> = mutableListOf<String>().also { values ->
        LiveEventBus.get(key.name, String::class.java).observeStickyForever { values += it }
    }

    /**
     * Without an intent, the page gets a plain explicit intent for its class.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        host.launch(cls, intent ?: Intent(app, cls))

    /**
     * The host's steps (100 ms of the main looper each) until [done], with a little more real time
     * per step than the host gives, so that the server's answers keep pace with the page's timers
     * (the splash's loading cap) on a busy machine.
     */
    fun runUntil(maxMillis: Long = 60_000, done: () -> Boolean) {
        // Each pass counts 100 ms, so 60 000 allows 600 steps. The extra 7 ms sleep adds to the
        // host's 3 ms, giving 10 ms of real time per step. Unlike the host's runUntil, this one
        // does not idle the looper at the end.
        var elapsed = 0L
        while (!done()) {
            check(elapsed < maxMillis) { "not done after $maxMillis ms" }
            host.step()
            Thread.sleep(7)
            elapsed += 100
        }
    }

    /**
     * Uses the host's stepping, with only the host's 3 ms of real time per step.
     */
    fun runFor(millis: Long) = host.runFor(millis)
}
