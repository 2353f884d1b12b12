/*
 * Provides a shared base for ad library tests that run the library the way the app does. Before
 * each test it starts the stub server, clears the library's static state and preloaded ads, and
 * points the library at the server. It also redirects the collector host to the server and
 * launches a HostActivity. The server is stopped after each test. Events collects what an ad
 * reports, in the order it arrives, for assertions.
 */
package com.zalrotia.xadv4

import android.app.Activity
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.AndroidHost
import com.xy.network.NetworkManager
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.base.XBaseApplication
import com.zalrotia.xadv4.bean.AdConfig
import com.zalrotia.xadv4.bean.GainRewardBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** An activity of the app's own kind, as the ad library's callers are. */
class HostActivity : XBaseActivity<ViewDataBinding, ViewModel>()

/** Records what an ad reports to the app, in order. */
class Events : IAdLoadListener {
    /**
     * The entries are "show:<id>", "fail:<code>", "close" or "reward:<amount>", so a shown and
     * closed ad logs ["show:<id>", "close"].
     */
    val log = mutableListOf<String>()
    /**
     * This holds the last reward reported, including a null result.
     */
    var reward: GainRewardBean? = null

    override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?, errorCode: String?, errorMsg: String?) {
        log += if (result) "show:$adId" else "fail:$errorCode"
    }

    override fun onAdClosed() {
        log += "close"
    }

    override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
        reward = result
        // A null result is logged as "reward:null".
        log += "reward:${result?.rewardAmount}"
    }
}

/**
 * Runs the ad library as the app does: an XBaseApplication, the app server's stand-in on this
 * machine, and a host that starts and closes the activities that the code asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XBaseApplication::class)
abstract class AdTestBase {
    companion object {
        /**
         * One port for the run: the library keeps the base URL it was first given, and tests that
         * start the app itself (MyApplication) give it the app's default domain, on port 18080.
         */
        const val port: Int = 18080
    }

    /**
     * Launching and running the looper both go through this one host, so test code and library
     * code advance on the same looper.
     */
    private val host = AndroidHost()
    lateinit var activity: HostActivity
    lateinit var server: StubServer

    @Before
    fun setUpAdLibrary() {
        server = StubServer.start(port)
        // These fields are global state that would otherwise carry one test's init flag, config
        // and preloaded ads into the next test, so they are cleared before preInit.
        XAdManager.isInit = false
        XAdManager.adConfig = null
        PreloadAdManager.preLoadSplashAd = null
        PreloadAdManager.preLoadFeedAd = null
        PreloadAdManager.preLoadRewardAd = null
        PreloadAdManager.preLoadFullScreenAd = null
        PreloadAdManager.preLoadHalfInsertAd = null
        XAdManager.preInit(server.baseUrl())
        // Requests made to the collector host are sent to the stub server instead.
        NetworkManager.hostRedirects["collector.example"] = server.baseUrl()
        // The activity is launched last, after the library is set up and pointed at the server.
        activity = launch(HostActivity::class.java)
    }

    @After
    fun stopServer() = server.stop()

    fun <T : Activity> launch(cls: Class<T>): T = host.launch(cls)

    /**
     * Each call sets a new FrameLayout as the content view, replacing whatever the activity showed
     * before.
     */
    fun container() = FrameLayout(activity).also { activity.setContentView(it) }

    /** Starts the ad SDK as the app does, with the slot ids of the server. */
    fun initAd(config: AdConfig = AdConfig().apply { appAdId = "5001001"; userId = "10001" }): Boolean {
        var result: Boolean? = null
        XAdManager.initAd(activity, config) { ok, _, _ -> result = ok }
        runUntil { result != null }
        XAdManager.updateAdConfig(config.userId)
        runUntil { XAdDataStoreManager.adIdsConfig.splashAd != null }
        return result!!
    }

    /**
     * By default this waits up to 20 seconds of looper time for done to become true.
     */
    fun runUntil(maxMillis: Long = 20_000, done: () -> Boolean) = host.runUntil(maxMillis, done)

    fun runFor(millis: Long) = host.runFor(millis)
}
