/*
 * Runs the launch screen: once the user has agreed to the privacy rule, it starts app
 * initialization and waits on sticky event-bus signals for the device, ad, tab, tracking and
 * global-config stages, then shows one or two splash ads before routing on. Navigation is gated by
 * two flags: adReady comes from the ad chain, the no-ad flag or a loading-time cap, and
 * businessReady comes from the tab signal. initSplashAd has its own gate and waits for both the
 * device and ad signals before requesting an ad. The final screen depends on the new-user dialog
 * config and a router URL taken from the intent or the tracking signal.
 */
package com.zalrotia.common.ui.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.databinding.ActivitySplashBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.ShortCutManager
import com.zalrotia.common.ui.dialog.AgreementDialog
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.common.util.AppTrafficStatsUtils
import com.zalrotia.common.util.InsertAdShowUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.SplashAd
import com.zalrotia.xadv4.bean.AdLoadConfig
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.zalrotia.xadv4.iloadad.IAdLoadListener
import com.zalrotia.xadv4.iloadad.ITrackListener
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.xtheme.ext.isNull
import com.xtheme.ext.launchCatch
import com.xtheme.ext.launchMainCatch
import com.xtheme.util.XThemeTrackUtil
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * des：开屏页
 */
@Route(path = "/app/SplashActivity")
class SplashActivity : MBBaseActivity<ActivitySplashBinding, SplashViewModel>() {
    /**
     * Counts taps on binding.b in dev builds; a tap while it is already 2, the third, opens the
     * developer tool screen.
     */
    var clickNum: Int = 0

    /**
     * Injected by ARouter. In initSplashAd "2" forces the double splash and "1" forbids it.
     * handleTrackName overwrites it with "2" for push, widget and shortcut launches.
     */
    @Autowired
    @JvmField
    var adTime: String? = null

    /**
     * Injected launch source; it picks the track name and start way in handleTrackName and the
     * click tracking in initView.
     */
    @Autowired
    @JvmField
    var fromType: String? = null
    /**
     * Ad name passed to the splash request and its tracking; handleTrackName replaces this default
     * before any ad is requested.
     */
    private var trackAdName: String? = "冷启动非首次开屏"

    /**业务初始化是否完成**/
    var businessInitReady = false

    /**广告初始化是否完成**/
    var adInitReady = false

    /**结束加载**/
    var businessReady = false

    /**结束广告**/
    var adReady = false
    /**
     * While true, goMain returns before navigating.
     */
    var blackMan = false

    /**
     * Set once a splash ad reports a successful show; goMain then skips the finishing animation,
     * and the loading cap no longer sets adReady.
     */
    var hasAdShowing = false
    /**
     * Holds the 0 to 95 animation so goMain can cancel it before starting the 95 to 100 one on the
     * same property.
     */
    var progressBarAnimator: ObjectAnimator? = null
    /**
     * Five-second slow-network message job, cancelled in onDestroy.
     */
    var timeoutJob: Job? = null
    /**
     * Start of initBusiness; the loading cap subtracts the time elapsed since this moment.
     */
    internal var initBusinessStartTime: Long = 0

    /**
     * Deep link target from the intent extra, possibly replaced by the APP_INIT_TRACK payload;
     * null or blank means MainActivity.
     */
    var routerUrl: String? = null
    /**
     * Loading-cap coroutine, cancelled in onDestroy so it cannot call goMain after the activity is
     * gone.
     */
    var taskJob: Job? = null

    /** Set by the goMain call that navigates: the loading cap and the ad chain can both call it. */
    private var wentNext = false

    /*go去开发者工具*/
    var goToDevTool = false

    /**
     * With an ad already shown it navigates at once; otherwise it animates binding.c's progress
     * from 95 to 100 over 200 ms and navigates when that animation ends.
     */
    fun goMain() {

        // After the developer-tool tap has navigated away, this stops the splash flow from opening
        // another screen over it.
        if (goToDevTool) return

        Log.d("startApp", "goMain adReady=$adReady, businessReady=$businessReady adShowing=$hasAdShowing blackMan=$blackMan")
        MainActivity.init()
        // Navigation needs both flags set. adReady comes from the ad chain, the show-ad flag or
        // the loading timeout; businessReady comes from APP_INIT_TAB. Whichever arrives last
        // passes this check, once. MainActivity.init() above runs on every call, even when this
        // returns early.
        if (!adReady || !businessReady || blackMan || wentNext) {
            return
        }
        // Set before the 200 ms animation starts, so a later call during that animation cannot
        // start a second navigation.
        wentNext = true
        // onShow hid binding.c when the ad appeared, so there is no progress left to finish.
        if (hasAdShowing) {
            goNextActivity()
            return
        }
        progressBarAnimator?.cancel()
        val animator = ObjectAnimator.ofInt(binding.c, "progress", 95, 100)
        animator.duration = 200L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                goNextActivity()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Maps fromType to the ad name. Push, widget and shortcut launches also force adTime to "2",
     * and both push values set showStartWay to "2". For any other source, an examinePackageFlag of
     * "1" takes priority over isFirst. Example: fromType null, flag "0", isFirst true gives the
     * new-user single-splash name.
     */
    private fun handleTrackName(isFirst: Boolean) {
        when (fromType) {
            "pushCommon" -> {
                adTime = "2"
                TrackUtil.showStartWay = "2"
                trackAdName = "push开屏广告"
            }
            "push" -> {
                TrackUtil.showStartWay = "2"
                adTime = "2"
                trackAdName = "push开屏广告"
            }
            "widget" -> {
                adTime = "2"
                trackAdName = "桌面组件开屏广告"
            }
            "shortCut" -> {
                adTime = "2"
                trackAdName = "卸载挂件开屏广告"
            }
            else -> {
                val isCheckEnv = XAdDataStoreManager.workAdConfig.examinePackageFlag == "1"
                trackAdName = when {
                    isCheckEnv -> "过审包冷启动-开屏广告"
                    isFirst -> "新用户链路-单开屏"
                    else -> "冷启动非首次开屏"
                }
            }
        }
    }

    /**业务初始化**/
    private fun initBusiness(isFirst: Boolean) {

        showBuildTime()

        // Recorded before the observers below are registered, so the loading cap counts from this
        // point.
        initBusinessStartTime = System.currentTimeMillis()

        showProgressBar()

        Log.d("monitor1", "SplashActivity.initBusiness")
        // Starts the app-wide init whose stages report back through the sticky keys observed
        // below; sticky observation still delivers a signal posted before registration.
        MyApplication.instance.initBusiness()

        // First half of the initSplashAd gate.
        getString(LiveEventBusKey.APP_INIT_DEVICE).observeSticky(this) {
            businessInitReady = true
            initSplashAd(isFirst)
        }

        getString(LiveEventBusKey.APP_INIT_AD).observeSticky(this) {
            // A null config bean counts as an unfinished new-user link, so the dialog config is
            // fetched.
            if (DataStoreManager.newUserDialogConfigBean?.newUserLinkFinishFlag != true) {
                viewModel.getAdDialogConfigDataV2()
            }
            // binding.e is made visible on the UI thread unless the flag is "1".
            if (XAdDataStoreManager.workAdConfig.examinePackageFlag != "1") {
                runOnUiThread {
                    binding.e.visibility = View.VISIBLE
                }
            }
            //预加载-开屏
            val splashId = XAdDataStoreManager.adInitConfig.adConfigData?.splashAdData?.adSpaceCode
            debugLog("开屏广告ID = $splashId", "adLoad")
            // Preloads the same ad space code that showScreenAd later requests, under a scene name
            // that differs on first launch.
            PreloadAdManager.preLoadSplashAd(this, if (isFirst) "新用户首次-开屏" else "预加载-开屏", splashId, null)

            // Second half of the gate; whichever of the two observers runs last passes the check
            // in initSplashAd.
            adInitReady = true
            initSplashAd(isFirst)
        }

        getString(LiveEventBusKey.APP_INIT_TAB).observeSticky(this) {
            businessReady = true
            goMain()
        }

        getString(LiveEventBusKey.APP_INIT_TRACK).observeSticky(this) {
            try {
                // Only a payload of exactly two "@"-separated parts is used. Example: "x@/app/Foo"
                // sets routerUrl to "/app/Foo"; any other part count leaves it unchanged.
                val result = it.split("@")
                if (result.size == 2) {
                    routerUrl = result[1]
                }
            } catch (e: Exception) {
                e.message
            }
        }

        getString(LiveEventBusKey.APP_INIT_GLOBAL).observeSticky(this) {
            taskJob = CoroutineScope(Dispatchers.Main).launch {
                // Example: a config value of 8 gives 8000 ms; if 3000 ms have passed since
                // initBusinessStartTime, remainTime is 5000. A null value falls back to 10
                // seconds.
                val maxLoadingTime =
                    (DataStoreManager.getGlobalConfig().app_start_max_loading_time ?: 10L) * 1000
                val remainTime = maxLoadingTime - (System.currentTimeMillis() - initBusinessStartTime)
                Log.d("startApp", "GlobalConfig finish , maxLoadingTime = $maxLoadingTime ，remainTime = $remainTime")
                // For a zero or negative remainTime, delay returns at once.
                delay(remainTime)
                // Once an ad is on screen, its onAdClosed releases adReady instead of this cap.
                if (!hasAdShowing && !adReady) {
                    adReady = true
                    goMain()
                }
            }
        }
    }

    /**设备与广告都初始化完成后才请求开屏广告**/
    @Synchronized
    private fun initSplashAd(isFirst: Boolean) {
        // Both init observers call this; nothing runs until both flags are set. @Synchronized
        // serializes the calls.
        if (!adInitReady || !businessInitReady) return

        //过审包首次启动清除预加载的开屏广告
        val isCheckEnv = XAdDataStoreManager.workAdConfig.examinePackageFlag == "1"
        if (isCheckEnv && isFirst) {
            PreloadAdManager.clearPreLoadSplashAd()
        }
        // Must run before the name is read for the first request below.
        handleTrackName(isFirst)

        // A showAdFlag of 0 skips every ad and releases adReady at once.
        if (DataStoreManager.showAdFlag == 0) {
            //没看广告直接进入主页
            adReady = true
            goMain()
            return
        }

        //.单双开屏随机率
        val showDoubleAdRate = if (isFirst) {
            DataStoreManager.getSplashAdConfig()?.newUserFirstDoubleAdShowRate
        } else {
            DataStoreManager.getSplashAdConfig()?.doubleAdShowRate
        }

        // Example: adTime "2" always gives a double ad; "1" never does; any other value draws
        // randomly against the first-launch or regular rate.
        val doubleAd = ((adTime == "2" || InsertAdShowUtils.randomAd(showDoubleAdRate)) && adTime != "1")
        showScreenAd(
            isFirst = isFirst,
            time = 1,
            doubleAd = doubleAd,
            adName = trackAdName
        ) {
            // When the flag is "1", the second ad is skipped even if doubleAd was chosen.
            if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {
                adReady = true
                goMain()
            } else if (doubleAd) {
                if (isFirst) trackAdName = "新用户链路-双开屏"
                // Second request: time 2, and doubleAd false, so no appFirstStartFlag parameter is
                // sent.
                showScreenAd(isFirst, 2, false, trackAdName) {
                    adReady = true
                    goMain()
                }
            } else {
                //无双开屏
                adReady = true
                goMain()
            }
        }
    }

    /**路由跳转事件**/
    private fun routerNavigationEvent() {
        if (routerUrl.isNullOrBlank()) {
            "/app/MainActivity".navigation()
            finish()
        } else {
            routerUrl?.navigation()
            finish()
        }
    }

    /**
     * Confirming records the agreement and starts init as a first launch; refusing closes the
     * splash.
     */
    private fun showPrivacyPolicyDialog() {
        val dialog = AgreementDialog.newInstance()
        dialog.setClickBtnListener(object : AgreementDialog.ClickBtnListener {
            override fun onClickConfirmListener() {
                DataStoreManager.isAgreeFirstRule = true
                initBusiness(true)
            }

            override fun onClickRefuseListener() {
                finish()
            }
        })
        dialog.show(this)
    }

    private fun showProgressBar() {
        // Runs 0 to 95 over 2 s and stops at 95, leaving the last 5 for goMain.
        progressBarAnimator = ObjectAnimator.ofInt(binding.c, "progress", 0, 95)
        progressBarAnimator?.duration = 2000L
        progressBarAnimator?.start()
        // After 5 s the text of binding.f changes whatever the progress; the job is cancelled only
        // in onDestroy.
        timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5 * 1000)
            binding.f.text = "网络拥挤，正在加速，请稍后～"
        }
    }

    /**
     * @param time    1=第一次开屏 2=第二次开屏
     */
    private fun showScreenAd(isFirst: Boolean, time: Int = 0, doubleAd: Boolean, adName: String?, next: () -> Unit) {
        debugLog("app 开屏广告开始加载", "adLoad")
        Log.d("monitor1", "showScreenAd requestAd adTime = $time")
        // Each call creates a new SplashAd that renders into binding.d. next runs when the ad
        // closes or when its show fails, which moves the chain forward.
        val ad = SplashAd(this)
        // One timestamp serves both the load and the show durations.
        val first = System.currentTimeMillis()
        val splashId = XAdDataStoreManager.adInitConfig.adConfigData?.splashAdData?.adSpaceCode
        debugLog("开屏广告ID2222 = $splashId", "adLoad")
        val config = AdLoadConfig().apply {
            this.adName = adName
            forceAdId = splashId
            container = binding.d
            // Set only for the first ad of a first-launch double chain.
            if (doubleAd && isFirst) {
                adExpParams = "appFirstStartFlag=1"
            }
        }
        ad.requestAd(config, object : IAdLoadListener {
            override fun onAdClosed() {
                Log.d("startApp", "ad ad closed")
                next.invoke()
            }

            override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?, errorCode: String?, errorMsg: String?) {
                // Other ads are preloaded after the first splash show attempt, whether it
                // succeeded or not.
                if (time == 1) {
                    XAdManager.preLoadAd()
                }
                Log.d("monitor1", "Ad onShow  adTime = $time")
                XThemeTrackUtil.timeConsuming("show_splash_ad", System.currentTimeMillis() - first, if (result) "1" else "0")
                debugLog("app 开屏广告开始展示", "adLoad")
                Log.d("startApp", "ad show $result")
                // A failed show continues the chain at once, with hasAdShowing still false.
                if (!result) {
                    next.invoke()
                    return
                }
                // Hiding binding.c and marking the ad as showing makes goMain skip the finishing
                // animation.
                binding.c.visibility = View.GONE
                hasAdShowing = true
                TrackUtil.adShow(null, null, null, null, adId, adName, "开屏广告", null, XAdDataStoreManager.adShowTime.splashAd, null, ecpmInfo)
            }

            override fun onAdClick(adType: Int, adId: String?, codeBits: String?, adPrimeName: String?, ecpmInfo: MediationAdEcpmInfo?) {
                TrackUtil.adClick(null, null, null, null, adId, adName, "开屏广告", null, XAdDataStoreManager.adShowTime.splashAd, null, ecpmInfo)
            }
        }, object : ITrackListener {
            // Each hook keeps the default behaviour through super and forwards the data to
            // TrackUtil.
            override fun trackAdRequest(data: AdTrackInfoBean?) {
                super.trackAdRequest(data)
                TrackUtil.adRequestEvent(data)
                XThemeTrackUtil.timeConsuming("load_splash_ad", System.currentTimeMillis() - first, "${data?.adStatus}")
            }

            override fun trackAdShowFail(data: AdTrackInfoBean?) {
                super.trackAdShowFail(data)
                TrackUtil.adFailedEvent(data)
            }

            override fun trackAdFilling(data: AdTrackInfoBean?) {
                super.trackAdFilling(data)
                TrackUtil.adFillingEvent(data)
            }
        })
    }

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows() = false

    override fun getLayoutId() = R.layout.activity_splash

    /**
     * Sets up the full-screen bars and traffic stats, the dev tap, and the push, widget and
     * shortcut tracking, and reads routerUrl; it then either starts initBusiness or waits on the
     * privacy dialog.
     */
    override fun initView() {
        super.initView()

        Log.d("monitor1", "SplashActivity.initView")

        //隐藏状态栏和导航栏
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .statusBarDarkFont(true)
            .init()

        AppTrafficStatsUtils.start()

        binding.b.setOnClickListener {

            // Without braces, the whole if/else is the body of the isDev check, so taps in other
            // builds do nothing. Example: the first two taps raise clickNum to 1 and 2, and the
            // third navigates.
            if (XBaseConfig.isDev)
                if (clickNum == 2) {

                    goToDevTool = true

                    "/app/DevelopToolActivity".navigation()
                    finish()
                } else {
                    clickNum += 1
                }
        }
        val pushContent = intent?.getStringExtra("pushContent")
        val pushCount = intent?.getStringExtra("pushCount")
        if (!pushContent.isNull()) {
            TrackUtil.pushClick(pushCount, pushContent)
        }
        // Read before init starts; the APP_INIT_TRACK payload may replace it later.
        routerUrl = intent.getStringExtra("routerUrl")
        if (fromType == "widget") {
            TrackUtil.itemClick("desktop_widget_click", AMSecondLevel())
        } else if (fromType == "shortCut") {
            val shortCut = intent.getStringExtra("shortCut")
            TrackUtil.uninstallWidgetClick(shortCut)
        }

        //是否同意第一条隐私协议
        if (DataStoreManager.isAgreeFirstRule) {
            // A user who agreed earlier is treated as a non-first launch, with isFirst false.
            DataStoreManager.firstLaunchFlag = ("0")
            initBusiness(false)
        } else {
            DataStoreManager.firstLaunchFlag = ("1")
            //弹窗提示隐私政策
            showPrivacyPolicyDialog()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).observeSticky(this) {
            GlobalScope.launchMainCatch {
                onUserAccountDeleted(this@SplashActivity, it)
            }
        }
    }

    override fun interceptFinish() = false

    override fun onDestroy() {
        // Both jobs run in plain CoroutineScopes outside the lifecycle, so they are cancelled here
        // by hand.
        timeoutJob?.cancel()
        taskJob?.cancel()
        super.onDestroy()
    }

    override fun finish() {
        // The real finish runs 500 ms later inside lifecycleScope; each navigation call in this
        // class comes just before a finish.
        lifecycleScope.launchCatch {
            delay(500)
            super.finish()
        }
    }

    /**
     * Creates the shortcut, then picks the destination. A null bean, or a finished link, or
     * "showFinish" follows routerNavigationEvent. Otherwise routerUrl is cleared, and an empty
     * dialogStepShow opens MainActivity while any other value opens the drama detail screen.
     */
    fun goNextActivity() {
        ShortCutManager.createShortcut()
        if (DataStoreManager.newUserDialogConfigBean == null) {
            routerNavigationEvent()
        } else {
            DataStoreManager.newUserDialogConfigBean?.let { bean ->
                if (bean.newUserLinkFinishFlag || bean.dialogStepShow == "showFinish") {
                    routerNavigationEvent()
                } else {
                    routerUrl = null
                    if (bean.dialogStepShow.isNull()) {
                        "/app/MainActivity".navigation()
                        finish()
                    } else {
                        "/app/DramaDetailFakeActivity".navigation()
                        finish()
                    }
                }
            }
        }
    }

    override fun getPageName() = "开屏页"

    private fun showBuildTime() {
    }
}
