/*
 * Gives each ad test a fresh app under Robolectric. startApp clears the ad library's and the
 * config's static state, starts the stub server and runs the app's business init. It then launches
 * TestActivity and steps the host until the ad SDK reports ready and the start-up network answers
 * are in. stopApp closes the pages, clears leftover static state, stops the server and puts back
 * the ad client found before the test. In between, tests move time with runUntil, runFor and
 * runSlowly, and read results from the server's eCPM reports and from the tracking library's event
 * list.
 */
package com.zalrotia.common.ad

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.xy.common.device.DeviceInfo
import com.xy.network.NetworkManager
import com.xy.track.TrackManager
import com.xy.xframework.lifecycle.ActivityManager
import com.zalrotia.AndroidHost
import com.zalrotia.common.MyApplication
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.NetServiceManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.common.util.AdIgnoreUtils
import com.zalrotia.common.util.DynamicDataListUtils
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.net.AdApi
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import java.net.BindException

/**
 * Runs the app as it starts from its manifest (MyApplication), with its server on the default
 * domain's port and the user having agreed to the privacy terms, so that the business init (theme
 * and vest hooks, start-up, global config, ad SDK) runs as after the splash; a page of the app's
 * own kind (TestActivity, an MBBaseActivity) is in front.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppAdTestBase {
    /**
     * Owns the simulated clock and the launched activities for the whole test.
     */
    val host = AndroidHost()
    lateinit var server: StubServer
    lateinit var activity: TestActivity
    /**
     * The ad client in place before this test; stopApp restores it, even if it is null.
     */
    private var otherAdApi: AdApi? = null
    /**
     * Kept so stopApp can remove this forever-observer; otherwise it would outlive the test.
     */
    private var adInit: Observer<String>? = null

    /**
     * The !! throws if the device id is not yet set.
     */
    val deviceId: String get() = DeviceInfo.deviceId!!

    @Before
    fun startApp() {
        // Animations take their time: a frame does not move the clock on by itself.
        ShadowChoreographer.setPaused(true)
        // Started before the client below is built, so the ad requests reach this run's server.
        server = startServer()
        // The ad library keeps the first client it is given; the ad-library tests may have built
        // it for their own port, so the app's (its domain and head interceptor) is put back here.
        otherAdApi = adApiField.get(null) as AdApi?
        XAdManager.mAdApi = NetworkManager.buildWithBaseUrl(NetServiceManager.domain, "XAd")
            .addInterceptor(NetServiceManager.headInterceptor).createService(AdApi::class.java)
        // Clearing the init flag and the preloaded ads makes initBusiness run ad init again and
        // keeps ads from earlier tests from being shown.
        XAdManager.isInit = false
        XAdManager.adConfig = null
        PreloadAdManager.preLoadSplashAd = null
        PreloadAdManager.preLoadFeedAd = null
        PreloadAdManager.preLoadRewardAd = null
        PreloadAdManager.preLoadFullScreenAd = null
        PreloadAdManager.preLoadHalfInsertAd = null
        // The global config is parsed once and kept: this run reads the one its server sends.
        configFields.forEach { it.set(null, null) }
        AdIgnoreUtils.mCheckUserAdFreeBean.value = null
        InsertAdShowUtils.inited = false
        SecondSplashAdActivity.finishCallback = null
        TrackManager.events.clear()
        var adSdkReady = false
        // The flag is set once the app posts APP_INIT_AD.
        adInit = Observer<String> { adSdkReady = true }.also { getString(LiveEventBusKey.APP_INIT_AD).observeForever(it) }
        DataStoreManager.isAgreeFirstRule = true
        // Runs after all the clearing above, because the init reads that state.
        MyApplication.instance.initBusiness()
        activity = host.launch(TestActivity::class.java)
        // Network answers take real time, however fast the main thread's clock runs. The start-up
        // ends with the value prediction asking for the slot ids again; its answer is let in too.
        runUntil(600_000) {
            // Waits for the SDK to be ready, the ad config and the reward slot id to be loaded,
            // the start request to have been answered twice and the start config's flag to read
            // "0".
            adSdkReady && XConfig.ad != null && XAdDataStoreManager.adIdsConfig.rewardVideoAd != null &&
                server.hits("api/adprimeuser/getAdDataOfStart") >= 2 &&
                XAdDataStoreManager.adInitConfig.adConfigData?.userEcpmTagLoadFlag == "0"
        }
        // Thirty more steps with short real sleeps let posted work and late answers settle before
        // the test body runs.
        repeat(30) {
            host.step()
            Thread.sleep(10)
        }
    }

    @After
    fun stopApp() {
        // Closes the pages this test opened: their lifecycle-bound work would run on into the next test.
        ActivityManager.finishAllActivity()
        // Gives the finishing pages time to reach destroy before the shared state is cleared.
        runFor(600)
        // What the tests' ads leave for the app's next start: a popup announced by a reward, the ad-free state.
        DynamicDataListUtils.hasAnimationDialogWillShow = false
        AdIgnoreUtils.mCheckUserAdFreeBean.value = null
        adInit?.let { getString(LiveEventBusKey.APP_INIT_AD).removeObserver(it) }
        server.stop()
        adApiField.set(null, otherAdApi)
        ShadowChoreographer.setPaused(false)
    }

    /** The app's server on the default domain's port (waiting while another run holds it). */
    private fun startServer(): StubServer {
        // Up to 600 tries at 200 ms each, about two minutes, then the BindException is rethrown.
        var tries = 0
        while (true) {
            try {
                return StubServer.start(18080)
            } catch (e: BindException) {
                if (++tries > 600) throw e
                Thread.sleep(200)
            }
        }
    }

    /** A container on the page, as the app's layouts hold one for an ad. */
    fun container(): FrameLayout = FrameLayout(activity).also { (activity.binding.root as FrameLayout).addView(it) }

    fun front(): Activity? = ActivityManager.getCurrentActivity()

    /**
     * The default cap is one minute of the host's time.
     */
    fun runUntil(maxMillis: Long = 60_000, done: () -> Boolean) = host.runUntil(maxMillis, done)

    fun runFor(millis: Long) = host.runFor(millis)

    /**
     * Lets the page's time pass at a quarter of real time: the pages' resumed-state waits
     * (launchWhenResumed) count real time, and the ads' orders go over the network.
     */
    fun runSlowly(maxMillis: Long = 150_000, done: () -> Boolean) {
        // elapsed grows by 100 per step, so the default cap of 150000 allows 1500 steps, about 33
        // s of real sleep.
        var elapsed = 0L
        while (!done()) {
            // The failure message lists the tracked shows, to show how far the ad flow got.
            check(elapsed < maxMillis) { "not done after $maxMillis ms; ads ${trackedNames("advertising_show")}" }
            host.step()
            Thread.sleep(22)
            elapsed += 100
        }
    }

    /** The ad types the server was told were shown (eCPM reports, which come in over the network), in order. */
    fun shownAds(): List<String> = server.aupecReports().map { JSON.parseObject(it).getString("bizAdType") }

    /** Tracked events with this item code (tracked on the main thread as things happen) ("advertising_show", "video_loading_show", ...). */
    fun tracked(itemCode: String): List<JSONObject> =
        TrackManager.events.toList().filter { it.optString("item_code") == itemCode }

    /** The ad names of the tracked events with this item code. */
    fun trackedNames(itemCode: String): List<String> =
        tracked(itemCode).map { it.getJSONObject("item_attr").optString("advertising_name") }

    /**
     * Reflection on private static fields; isAccessible lets get(null) and set(null, …) read and
     * change them.
     */
    private companion object {
        val adApiField = XAdManager::class.java.getDeclaredField("mAdApi").apply { isAccessible = true }
        /**
         * getDeclaredField throws as soon as this companion loads if either name is not a field of
         * DataStoreManager.
         */
        val configFields = listOf("mSysConfigBean", "splashAdConfig")
            .map { DataStoreManager::class.java.getDeclaredField(it).apply { isAccessible = true } }
    }
}
