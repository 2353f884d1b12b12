/*
 * Shows one or two full-screen splash ads in a row, then passes an optional route on and closes
 * itself. initView names the page from fromType and requests the first ad through showScreenAd.
 * When that ad closes or fails to show, its callback picks either a second request or goNext. A
 * coroutine timer runs alongside and closes the page if no ad reports onShow in time. Each exit
 * calls finish, which posts fromType on the FINISH_SPLASH bus key and fires the shared
 * finishCallback.
 */
package com.zalrotia.common.ad

import android.graphics.Point
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.databinding.ActivitySecondSplashAdBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.XConfig
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.SplashAd
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xy.common.ext.debugLog
import com.xy.vest.manager.VestRouterManager
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.lifecycle.ActivityManager

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/SecondSplashAdActivity")
class SecondSplashAdActivity : MBBaseActivity<ActivitySecondSplashAdBinding, MBBaseViewModel>() {
    /**
     * Passed to VestRouterManager.navigation in goNext; if it is null or blank, goNext only
     * finishes.
     */
    @Autowired
    @JvmField
    var routerUrl: String? = null

    @Autowired
    @JvmField
    var adName: String? = null

    @Autowired
    @JvmField
    var finishToHome: String? = null

    /**
     * "2" always shows the second ad and "1" never does; any other value, null included, leaves
     * the choice to doubleAdShowRate.
     */
    @Autowired
    @JvmField
    var adTime: String? = null

    /**
     * 来源页面
     */
    @Autowired
    @JvmField
    var fromType: String? = null

    @Autowired
    @JvmField
    var clearType: String? = null

    @Autowired
    @JvmField
    var price: String? = null

    @Autowired
    @JvmField
    var dramaNum: String? = null

    @Autowired
    @JvmField
    var imgName: String? = null

    /**
     * Also cancelled in onDestroy, so the timer cannot finish a destroyed page.
     */
    var job: Job? = null

    companion object {
        /**
         * Lives in the companion, so every instance shares it; finish calls it with fromType and
         * then clears it, so each assignment fires at most once.
         */
        var finishCallback: ((String?) -> Unit)? = null
    }

    /** 是否显示了闪屏广告 */
    private var splashAdShowed = false

    private var pageName: String = "二次开屏广告页"

    override fun getPageName(): String {
        return pageName
    }

    /**
     * Ends each ad path that completes normally: it navigates only when routerUrl has text, then
     * finishes.
     */
    fun goNext() {
        if (!routerUrl.isNullOrBlank()) {
            routerUrl?.let {
                VestRouterManager.navigation(it)
            }
        }
        finish()
    }

    override fun initView() {
        super.initView()
        // A null or unlisted fromType keeps the default name and sends no show event; dramaLoading
        // and shortVideo record the same name and event.
        when (fromType) {
            "clearTool" -> {
                pageName = "缓存清理页"
                TrackUtil.itemShow("cleanup_show")
            }

            "dramaLoading" -> {
                pageName = "视频资源加载页"
                TrackUtil.itemShow("video_loading_show")
            }

            "shortVideo" -> {
                pageName = "视频资源加载页"
                TrackUtil.itemShow("video_loading_show")
            }

            "NewUserLinkDramaStepTwo" -> {
                pageName = "短剧资源加载页"
                TrackUtil.itemShow("play_loading_show")
            }
        }

        debugLog("SecondSplashAdActivity show ad", "@AD")
        setRmbViewPoint(Point(22, 22))
        setCoinViewPoint(Point(22, 22))
        showLoading("广告加载中, 请稍后....")

        // This lambda runs only after the first ad closes or reports a failed show, so the second
        // ad never overlaps the first.
        showScreenAd {
            val examinePackageFlag = XAdDataStoreManager.workAdConfig.examinePackageFlag
            debugLog("showScreenAd SecondSplashAdActivity examinePackageFlag = $examinePackageFlag", tag = "@AD")
            // With examinePackageFlag "1", a second request always follows and keeps the caller's
            // adName; adTime and the rate are not consulted.
            if (examinePackageFlag == "1") {
                showScreenAd(::goNext)
            } else {
                val doubleAdShowRate = DataStoreManager.getSplashAdConfig()?.doubleAdShowRate
                debugLog("showScreenAd SecondSplashAdActivity doubleAdShowRate = $doubleAdShowRate， adTime = $adTime",
                    tag = "@AD")
                if (adTime == "2") {
                    showDoubleAd()
                } else if (adTime == "1") {
                    goNext()
                } else {
                    // When adTime is neither "1" nor "2", InsertAdShowUtils.randomAd turns the
                    // configured rate into a show-or-skip choice.
                    if (InsertAdShowUtils.randomAd(doubleAdShowRate)) {
                        showDoubleAd()
                    } else {
                        goNext()
                    }
                }
            }
        }


        // Closes the page after adFailSkipSecond seconds, or after 5 s (5 * 1000 = 5000 ms)
        // without ad config; it calls finish directly, so routerUrl is not opened.
        job = CoroutineScope(Dispatchers.Main).launch {
            delay((XConfig.ad?.adFailSkipSecond ?: 5) * 1000)
            dismissLoading()
            splashAdShowed = false
            finish()
        }

    }

    private fun showDoubleAd() {
        debugLog("SecondSplashAdActivity show second ad", "@AD")
        // Renamed before the request, so the second ad's load config and its show and click
        // tracking carry this name.
        adName = "热启动第二次开屏-开屏广告"
        showScreenAd {
            goNext()
        }
    }

    private fun showScreenAd(next: () -> Unit) {
        // Each call builds a fresh SplashAd and float view; next runs when the ad closes, or at
        // once when onShow reports a failure.
        val splashAd = SplashAd(this)
        val flowViewLayout = AdManager.adFlowView(this,
            fromType, clearType = clearType, price = price, dramaNum = dramaNum, imgName = imgName)

        val adLoadConfig = AdLoadConfig().apply {
            this.adName = this@SecondSplashAdActivity.adName
            floatViewHeight = 96.dpToPx()
            container = binding.adContainer
            floatView = flowViewLayout
            // Without ad config the request timeout is 0 ms, while the fallback timer in initView
            // still waits 5 s.
            requestTimeOut = (XConfig.ad?.adFailSkipSecond ?: 0) * 1000L
            floatViewGravity = 2
        }
        splashAd.requestAd(adLoadConfig, object : IAdLoadListener {
            override fun onShow(adType: Int, result: Boolean, adId: String?,
                adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?, errorCode: String?, errorMsg: String?) {
                AdManager.adFlowView(
                    refreshView = flowViewLayout,
                    activity = this@SecondSplashAdActivity,
                    type = fromType
                )
                dismissLoading()
                splashAdShowed = result
                // Cancelled on both outcomes, so from here only next, directly or through
                // onAdClosed, leads to finish.
                job?.cancel()
                if (result) {
                    binding.adContainer.visibility = View.VISIBLE
                    TrackUtil.adShow(null, null, null, null, adId, this@SecondSplashAdActivity.adName, "开屏广告",
                        null, XAdDataStoreManager.adShowTime.splashAd, null, ecpmInfo)
                } else {
                    next()
                }
            }

            override fun onAdClosed() {
                next()
            }

            override fun onAdClick(adType: Int, adId: String?, codeBits: String?,
                adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?) {
                TrackUtil.adClick(null, null, null, null, adId, this@SecondSplashAdActivity.adName, "开屏广告",
                    null, XAdDataStoreManager.adShowTime.splashAd, null, ecpmInfo)
            }
        }, object : ITrackListener {
            // Fill and request events both go to adRequestEvent; only show failures go to
            // adFailedEvent.
            override fun trackAdFilling(adTrackInfoBean: AdTrackInfoBean?) {
                super.trackAdFilling(adTrackInfoBean)
                TrackUtil.adRequestEvent(adTrackInfoBean)
            }

            override fun trackAdRequest(adTrackInfoBean: AdTrackInfoBean?) {
                super.trackAdRequest(adTrackInfoBean)
                TrackUtil.adRequestEvent(adTrackInfoBean)
            }

            override fun trackAdShowFail(adTrackInfoBean: AdTrackInfoBean?) {
                super.trackAdShowFail(adTrackInfoBean)
                TrackUtil.adFailedEvent(adTrackInfoBean)
            }
        })
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // 将主页所在的任务移到后台
        if (!finishToHome.isNullOrBlank()) {
            ActivityManager.getActivity(MainActivity::class.java)?.moveTaskToBack(true)
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    /**
     * The bus post and the callback run after super.finish; clearing the callback stops a later
     * finish from calling it again.
     */
    override fun finish() {
        super.finish()
        getString(LiveEventBusKey.FINISH_SPLASH).post(fromType)
        finishCallback?.invoke(fromType)
        finishCallback = null
    }

    /**
     * Left empty, so the back key does nothing and the page leaves only through goNext or the
     * fallback timer.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_second_splash_ad
    }
}
