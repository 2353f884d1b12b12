/*
 * A full-screen, non-cancelable dialog that plays a splash ad and, depending on arguments and
 * remote config, a second splash ad after it. It then routes onward and reports back to the
 * caller. initView starts the first request through showScreenAd, whose completion callback picks
 * between a second ad and goNext. A coroutine meanwhile clears the loading indicator if no ad
 * result arrives in time. Each SplashAd request reports its show result through adShowBlock and
 * its final outcome through the next callback. goNext runs the optional route, invokes block and
 * dismisses the dialog.
 */
package com.zalrotia.common.ad

import android.view.View
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.ActivitySecondSplashAdBinding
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecondSplashAdDialog : MBBaseDialog<ActivitySecondSplashAdBinding>() {

    /**
     * Set through setBtnCallBack and invoked once by goNext with whether the last requested ad was
     * shown.
     */
    var block: ((Boolean) -> Unit)? = null

    /**
     * Invoked from every onShow, so it fires once per ad request and can fire twice when a second
     * ad runs.
     */
    private var adShowBlock: ((Boolean) -> Unit)? = null

    /**
     * Read into each AdLoadConfig at request time, so showDoubleAd renaming it only affects the
     * second request.
     */
    var adName: String? = null
    /**
     * Timeout coroutine started in initView; onShow and onDestroy cancel it.
     */
    var job: Job? = null

    val routerUrl by lazy {
        arguments?.getString("routerUrl")
    }

    //有值时, onPause 会把主页面所在的任务移到后台
    val finishToHome by lazy {
        arguments?.getString("finishToHome")
    }

    //2 展示第二次开屏, 1 不展示第二次开屏, 其他值 按配置比例随机展示第二次开屏
    val adTime by lazy {
        arguments?.getString("adTime")
    }

    //广告页来源类型
    val fromType by lazy {
        arguments?.getString("fromType")
    }

    /**
     * These four arguments are passed unchanged to AdManager.adFlowView when the floating view is
     * built.
     */
    val clearType by lazy {
        arguments?.getString("clearType")
    }
    val price by lazy {
        arguments?.getString("price")
    }
    val dramaNum by lazy {
        arguments?.getString("dramaNum")
    }
    val imgName by lazy {
        arguments?.getString("imgName")
    }

    override fun getLayoutId() = R.layout.activity_second_splash_ad

    override var pageName: String = "二次开屏广告页"

    override fun fitsSystemWindows() = false

    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun cancelable() = false


    override fun initView() {
        super.initView()

        adName = arguments?.getString("adName")

        // Sets the page name and show event by source; "shortVideo" and "dramaLoading" share the
        // same values, and any other value keeps the default page name.
        when (fromType) {

            "clearTool" -> {
                pageName = "缓存清理页"
                TrackUtil.itemShow("cleanup_show")
            }

            "NewUserLinkDramaStepTwo" -> {
                pageName = "短剧资源加载页"
                TrackUtil.itemShow("play_loading_show")
            }

            "shortVideo" -> {
                pageName = "视频资源加载页"
                TrackUtil.itemShow("video_loading_show")
            }

            "dramaLoading" -> {
                pageName = "视频资源加载页"
                TrackUtil.itemShow("video_loading_show")
            }

            else -> {

            }
        }

        debugLog("SecondSplashAdDialog show ad", "@AD")
        showLoading("广告加载中, 请稍后....")
        // This callback runs after the first ad closes or fails to show. When examinePackageFlag
        // is "1", a second ad always follows whatever adTime says, and goNext receives only the
        // second ad's result.
        showScreenAd {
            val flag = XAdDataStoreManager.workAdConfig.examinePackageFlag
            debugLog("SecondSplashAdDialog examinePackageFlag=$flag", "@AD")
            if (flag == "1") {
                showScreenAd {
                    goNext(it)
                }
                return@showScreenAd
            }

            val doubleAdShowRate = DataStoreManager.getSplashAdConfig()?.doubleAdShowRate
            debugLog("SecondSplashAdDialog doubleAdShowRate=$doubleAdShowRate,adTime=$adTime", "@AD")

            // For example, adTime "2" always shows a second ad and "1" never does. A null or other
            // value leaves it to InsertAdShowUtils.randomAd with doubleAdShowRate. When a second
            // ad runs, the first ad's result is dropped.
            if (adTime == "2") {
                showDoubleAd()
            } else if (adTime == "1") {
                goNext(it)
            } else {
                if (InsertAdShowUtils.randomAd(doubleAdShowRate)) {
                    showDoubleAd()
                } else {
                    goNext(it)
                }
            }
        }
        // 超时后关闭加载框
        job = CoroutineScope(Dispatchers.Main).launch {

            // With no ad config the wait is 5 seconds; a configured 3 gives a 3000 ms delay.
            val failSkipSecond = XConfig.ad?.adFailSkipSecond ?: 5
            delay(failSkipSecond * 1000)
            dismissLoading()
            // On timeout, only the loading state is cleared and the flag reset; the dialog stays
            // open and goNext is not called here.
            splashAdShowed = false
            dismissLoading()
        }
    }

    /**
     * The scope is not tied to the dialog's lifecycle, so cancelling here stops the timeout from
     * running after destruction.
     */
    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    private fun showDoubleAd() {
        debugLog("SecondSplashAdDialog show second ad", "@AD")
        adName = "热启动第二次开屏-开屏广告"
        showScreenAd {
            goNext(it)
        }
    }

    /**
     * Holds the latest onShow result, and the timeout resets it to false.
     */
    private var splashAdShowed = false

    override fun onPause() {
        super.onPause()
        // Only when finishToHome is non-blank; if no MainActivity is found, nothing is moved.
        if (!finishToHome.isNullOrBlank()) {
            (ActivityManager.getActivity(MainActivity::class.java)
                ?: return).moveTaskToBack(true)
        }
    }

    /**
     * Each call builds a new SplashAd and floating view. next(false) fires as soon as showing
     * fails, and next(true) fires only when a shown ad is closed.
     */
    private fun showScreenAd(next: (showed: Boolean) -> Unit) {
        val activity = requireActivity()
        val ad = SplashAd(activity)

        val view = AdManager.adFlowView(
            activity, fromType,
            clearType = clearType, price = price, dramaNum = dramaNum, imgName = imgName
        )
        val config = AdLoadConfig().apply {
            adName = this@SecondSplashAdDialog.adName
            floatViewHeight = 96.dpToPx()
            container = binding.adContainer
            this.floatView = view
            // The request timeout is in milliseconds, so 5 seconds becomes 5000L. Without ad
            // config it becomes 0, unlike the 5-second default used by initView.
            this.requestTimeOut = (XConfig.ad?.adFailSkipSecond ?: 0) * 1000L
            floatViewGravity = 2
        }


        ad.requestAd(
            config,

            object : IAdLoadListener {
                override fun onAdClick(
                    adType: Int,
                    adId: String?,
                    codeBits: String?,
                    adPrimeName: String?,
                    ecpmInfo: MediationAdEcpmInfo?
                ) {
                    TrackUtil.adClick(
                        null, null, null, null, adId,
                        adName, "开屏广告", null, XAdDataStoreManager.adShowTime.splashAd,
                        null, ecpmInfo
                    )
                }

                override fun onShow(
                    adType: Int,
                    result: Boolean,
                    adId: String?,
                    adPrimeName: String?,
                    ecpmInfo: MediationAdEcpmInfo?,
                    errorCode: String?,
                    errorMsg: String?
                ) {
                    AdManager.adFlowView(activity, fromType, view)
                    dismissLoading()
                    splashAdShowed = result
                    // Once a show result arrives, the timeout is stopped so it cannot clear the
                    // loading state later.
                    job?.cancel()
                    adShowBlock?.let {
                        // A throwing caller callback is caught so that the visibility, tracking
                        // and next handling below still run.
                        try {
                            it.invoke(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On success the container is shown and tracked, and progress waits for
                    // onAdClosed.
                    if (result) {
                        binding.adContainer.visibility = View.VISIBLE
                        TrackUtil.adShow(
                            null, null, null, null, adId,
                            adName, "开屏广告", null, XAdDataStoreManager.adShowTime.splashAd,
                            null, ecpmInfo
                        )
                    } else {
                        next(false)
                    }

                }

                override fun onAdClosed() {
                    next(true)
                }

            }, object : ITrackListener {
                // Both filling and request events are reported through the same adRequestEvent
                // call.
                override fun trackAdFilling(bean: AdTrackInfoBean?) {
                    super.trackAdFilling(bean)
                    TrackUtil.adRequestEvent(bean)
                }

                override fun trackAdRequest(bean: AdTrackInfoBean?) {
                    super.trackAdRequest(bean)
                    TrackUtil.adRequestEvent(bean)
                }

                override fun trackAdShowFail(bean: AdTrackInfoBean?) {
                    super.trackAdShowFail(bean)
                    TrackUtil.adFailedEvent(bean)
                }
            }
        )
    }

    private fun goNext(showed: Boolean) {
        // Navigation happens before the caller's callback and the dismissal.
        if (!routerUrl.isNullOrBlank()) {
            routerUrl?.let { VestRouterManager.navigation(it) }
        }
        // Exceptions from block are caught so dismissDialog is still reached.
        try {
            block?.invoke(showed)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dismissDialog()
    }

    /**
     * Both setters return this for chaining. They must be called before the ad callbacks fire,
     * since those read the fields at invocation time.
     */
    fun setAdShowCallBack(block: (show: Boolean) -> Unit): SecondSplashAdDialog {
        this.adShowBlock = block
        return this
    }

    fun setBtnCallBack(block: (showed: Boolean) -> Unit): SecondSplashAdDialog {
        this.block = block
        return this
    }

}
