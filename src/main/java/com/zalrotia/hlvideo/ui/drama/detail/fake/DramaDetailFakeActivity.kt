/*
 * Builds a short-drama detail screen from the new-user dialog config in DataStoreManager and opens
 * whichever dialog its stored dialogStepShow step names, chaining a network-error dialog into ad
 * flows. initView fills the cash and coin labels from UserManager and shows the matching video
 * entry. It then either opens the dialog for the saved step, or plays a loading animation for four
 * seconds before the network-error dialog and records "showNetError". That dialog's button runs
 * one of four ad types chosen by netErrorPopAdType. A shown ad stores "showNetErrorReward", while
 * a failed or closed ad reaches showRewardLoadingDialog, which callFlag lets run at most once per
 * instance.
 */
package com.zalrotia.hlvideo.ui.drama.detail.fake

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.base.RawDrawable
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.databinding.ActivityDramaDetailFakeBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.coinFormat
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.isMainThread
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.util.DynamicDataListUtils
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.ui.dialog.RewardNewUserLinkRedDialog
import com.zalrotia.hlvideo.ui.dialog.WaitSpeedDialog
import com.zalrotia.hlvideo.ui.dialog.WaitThroughDialog
import com.zalrotia.hlvideo.ui.dialog.WaitVideoDialog
import com.zalrotia.xadv4.manage.XAdManager
import com.xtheme.base.load
import com.xtheme.ext.getCenterPointInGlobalVisibleRect
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.setSelfSingleClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Route(path = "/app/DramaDetailFakeActivity")
class DramaDetailFakeActivity :
    MBBaseActivity<ActivityDramaDetailFakeBinding, MBBaseViewModel>() {

    /**
     * Read from DataStoreManager on first access and cached for this instance; it may be null, in
     * which case every config-driven choice below takes its fallback.
     */
    private val mConfigBean: AdDialogConfigBeanV2? by lazy {
        DataStoreManager.newUserDialogConfigBean
    }

    override fun initView() {
        super.initView()

        UserManager.userInfoLiveData.observe(this) { info: UserInfo ->
            binding.tvRmb.text = info.cashTotal?.coinFormat() ?: "0"
            // A null total shows "0" rather than an empty label.
            binding.tvCoin.text = info.coinTotal?.coinFormat() ?: "0"
        }

        // Picks the first video entry whose code equals the config's videoCode; with no match or
        // no config it is null.
        val videoDataBean = mConfigBean?.videoDataList?.firstOrNull { it.code == mConfigBean?.videoCode }
        binding.tvVideoTitle.text = videoDataBean?.videoTitle.toString()
        binding.tvVideoDesc.text = videoDataBean?.videoDesc.toString()

        // An empty path is passed when there is no matching entry or image.
        binding.ivBg.load(videoDataBean?.videoPlayImg?: "")

        // The stored step picks the entry dialog, e.g. "showLineUpThree" opens WaitSpeedDialog;
        // null or any unlisted value takes the loading branch at the end.
        if (mConfigBean?.dialogStepShow == "showNetError") {
            showNetErrorDialog()
        } else if (mConfigBean?.dialogStepShow == "showNetErrorReward") {
            showRewardLoadingDialog()
        } else if (mConfigBean?.dialogStepShow == "showLineUpOne") {
            WaitVideoDialog().show()
        } else if (mutableListOf("showLineUpTwo", "showLineUpThree").contains(mConfigBean?.dialogStepShow)) {
            WaitSpeedDialog().show()
        } else if (mutableListOf("showStraightOne", "showStraightTwo").contains(mConfigBean?.dialogStepShow)) {
            WaitThroughDialog().show()
        } else {
            binding.pagNetLoading.play()
            binding.clNetLoading.visibility = View.VISIBLE
            // Because this is launchWhenResumed, if the activity is paused when the 4000 ms
            // elapse, the error dialog waits until it resumes.
            lifecycleScope.launchWhenResumed {
                delay(4000)
                showNetErrorDialog()
                // Storing "showNetError" makes the next visit open the error dialog directly,
                // skipping this four-second wait.
                saveCurrentStepFlag()
            }
        }

        // Clicking the floating view only records a tracking event here.
        binding.pagWaitFloat.setSelfSingleClick(1000) {
            TrackUtil.itemClick("suspend_window_click")
        }

        // Each WAIT_DIALOG_END event starts two coroutines: one navigates to the new-user video
        // link, the other finishes the screen after a fixed wait.
        getString(LiveEventBusKey.WAIT_DIALOG_END).observe(this@DramaDetailFakeActivity) {
            lifecycleScope.launch {
                // Only the value "1" shows the floating view and loading text and waits 1500 ms
                // first; any other value navigates at once.
                if (it == "1") {
                    // 显示浮窗
                    TrackUtil.itemShow("suspend_window_show")
                    binding.pagWaitFloat.visibility = View.VISIBLE
                    binding.pagWaitFloat.play()
                    showLoading(3, "等待时间将为您播放其他短剧…")
                    delay(1500)
                }

                // Navigation happens only when a link exists and withParams returns non-null;
                // reaching the target finishes this activity.
                DataStoreManager.newUserVideoDataBean?.linkUrl?.let { linkUrl ->
                    linkUrl.withParams("imgName", DataStoreManager.newUserVideoDataBean?.videoTitle)?.let {
                        it.navigation { _, _ -> finish() }
                    }
                }
            }
            // This timer closes the screen after 8000 ms even if the link is missing or navigation
            // never completes.
            lifecycleScope.launch {
                delay(8000)
                finish()
            }
        }
        TrackUtil.itemShow(
            "fake_playlet_show",
            AMSecondLevel().apply {
                    picture_name = videoDataBean?.videoTitle
            }
        )
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drama_detail_fake
    }


    /**
     * Pairs with the DynamicDataListUtils.onResume registration so queued beans are not handled
     * while paused.
     */
    override fun onPause() {
        super.onPause()
        DynamicDataListUtils.onPause(this);

    }

    override fun onResume() {
        super.onResume()
        // Waits 100 ms, then polls every 100 ms until the cash icon has a visible area, giving up
        // after 5000 ms; e.g. if the icon becomes visible after 350 ms, the positions are set on
        // the fourth check, and on timeout none are set.
        lifecycleScope.launchWhenResumed {
            delay(100L)
            withTimeoutOrNull(5000L) {
                // 延后检测金币view位置和刷新视图高度
                val localVisibleRect = Rect()
                while (!binding.vRmbIcon.getGlobalVisibleRect(localVisibleRect)) {
                    delay(100L)
                }
                // Passes on the root height and the global centre points of the cash and coin
                // icons once layout has placed them.
                setViewHeight(binding.root.height)
                setRmbViewPoint(binding.vRmbIcon.getCenterPointInGlobalVisibleRect())
                setCoinViewPoint(binding.vCoinIcon.getCenterPointInGlobalVisibleRect())
            }
        }
        // The callback may see the same bean again; the consumed flag makes each bean act only
        // once.
        DynamicDataListUtils.onResume(this) { bean ->
            if (bean.consumed.not()) {
                bean.consumed = true
                "bean.flushType=${bean.flushType} ${javaClass.simpleName}".debugLog("@dynamicDataList")
                // Cash arriving here is the compensation bonus: its reward dialog shows it. Every
                // item dismisses the bean's virtual dialog.
                when (bean.flushType) {
                    "coinsAddAnim" -> {
                        // Only a bean with dynamicCode 2 and a non-null dataBean opens the reward
                        // dialog.
                        if (bean.dynamicCode == 2) bean.dataBean?.let { RewardNewUserLinkRedDialog.newInstance(it).show(this) }
                        bean.virtualDialog?.dismissDialog()
                    }
                    else -> {
                        bean.virtualDialog?.dismissDialog()
                    }
                }
            }

        }
    }

    /**
     * 当前弹窗显示步骤
     */
    private fun saveCurrentStepFlag() {
        // Reads, edits and writes the config back so the step persists; if no config is stored,
        // null is written back unchanged.
        val configBean = DataStoreManager.newUserDialogConfigBean
        configBean?.dialogStepShow = "showNetError"
        DataStoreManager.newUserDialogConfigBean = configBean
    }

    /**
     * 下一次弹窗显示步骤
     */
    fun saveNextStepFlag() {
        // Public because the ad callbacks in showNetErrorDialog call it once an ad has shown.
        val configBean = DataStoreManager.newUserDialogConfigBean
        configBean?.dialogStepShow = "showNetErrorReward"
        DataStoreManager.newUserDialogConfigBean = configBean
    }

    /**
     * The instance lock makes checking and setting callFlag one step, so ad callbacks racing on
     * several threads open at most one dialog.
     */
    @Synchronized
    fun showRewardLoadingDialog() {
        if (callFlag) {
            return
        }
        callFlag = true

        // 弹窗需在主线程显示
        if (isMainThread()) {
            RewardLoadingDialog().show()
        } else {
            // Posting to the root view defers the show onto the main thread.
            binding.root.post {
                RewardLoadingDialog().show()
            }
        }
    }

    /**
     * The loading animation is stopped and hidden before the dialog replaces it.
     */
    private fun showNetErrorDialog() {
        binding.pagNetLoading.stop()
        binding.clNetLoading.visibility = View.GONE

        // A missing or non-numeric value falls back to 3, e.g. "5" gives 5 and "abc" gives 3.
        val countDown = mConfigBean?.netErrorPopCountDown?.toIntOrNull() ?: 3
        NetErrorDialog().apply {
            arguments = Bundle().apply {
                putInt("netErrorPopCountDown", countDown)
            }
            setBtnCallBack {
                // "1" full-screen insert, "2" reward video, "3" splash, "4" half-screen insert;
                // any other value skips ads. Both the fail and close paths call
                // showRewardLoadingDialog, and callFlag stops a second call.
                when (mConfigBean?.netErrorPopAdType) {
                    "1" -> {
                        // 插全屏
                        AdManager.showInsertAd(
                            this@DramaDetailFakeActivity.requireActivity(),
                            "新用户链路-网络异常弹窗-插全屏",
                            true,
                            showCallback = { isShow ->
                                if (isShow) {
                                    // 广告显示成功
                                    saveNextStepFlag()
                                } else {
                                    // 广告显示失败
                                    showRewardLoadingDialog()
                                }
                            },
                            resultCallback = { _ ->
                                // 继续显示弹窗
                                showRewardLoadingDialog()
                            },
                        )
                    }

                    "2" -> {
                        // 激励视频
                        XAdManager.flowPicSizeByCenter = Point(335, 64)
                        // The centre flow image and its size are global XAdManager settings;
                        // onAdClose clears the image so it does not carry over to other ads.
                        XAdManager.flowPicByCenter = RawDrawable().apply {
                            setImageResource(R.drawable.reward_flow_center2)
                        }.drawable()
                        XAdManager.flowPicShowTimeByCenter = 5000


                        AdManager.playRewardAdV2(
                            RewardAdBean(activity = this@DramaDetailFakeActivity.requireActivity()).apply {
                                bizAdType = "199"
                                trackAdName = "新用户链路-网络异常弹窗-激励视频"
                                showFailToast = false
                                onAdShow = { isShow ->
                                    if (isShow) {
                                        // 广告显示成功
                                        saveNextStepFlag()
                                    } else {
                                        // 广告显示失败
                                        showRewardLoadingDialog()
                                    }
                                }
                                // Runs after the reward video closes, whether or not it was shown.
                                onAdClose = {
                                    XAdManager.flowPicByCenter = null
                                    // 继续显示弹窗
                                    showRewardLoadingDialog()
                                }
                            }
                        )
                    }

                    "3" -> {
                        // 开屏
                        SecondSplashAdDialog()
                            .apply {
                                // The splash dialog reads its ad name and time from these argument
                                // keys.
                                arguments = Bundle().apply {
                                    putString("adName", "新用户链路-网络异常弹窗-开屏")
                                    putString("adTime", "1")
                                }
                            }
                            .setAdShowCallBack {
                                saveNextStepFlag()
                            }
                            .setBtnCallBack {
                                // 继续显示弹窗
                                showRewardLoadingDialog()
                            }
                            .show()
                    }

                    "4" -> {
                        // 半插
                        AdManager.showInsertAd(
                            this@DramaDetailFakeActivity.requireActivity(),
                            "新用户链路-网络异常弹窗-半插屏",
                            false,
                            showCallback = { isShow ->
                                if (isShow) {
                                    // 广告显示成功
                                    saveNextStepFlag()
                                } else {
                                    // 广告显示失败
                                    showRewardLoadingDialog()
                                }
                            },
                            resultCallback = { _ ->
                                // 继续显示弹窗
                                showRewardLoadingDialog()
                            },
                        )
                    }

                    else -> showRewardLoadingDialog()
                }
            }
        }.show()
    }

    override fun getPageName(): String {
        return "假短剧详情"
    }


    override fun getPageCode(): String {
        return "fakeVideoDetailsPage"
    }

    /**
     * Never reset in this class, so once a reward-loading dialog has been requested, later
     * requests on this instance return early.
     */
    private var callFlag: Boolean = false

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    /**
     * Back presses are consumed without calling super, so the screen closes only through the
     * finish calls in initView.
     */
    override fun onBackPressed() {
    }

    fun requireActivity(): DramaDetailFakeActivity {
        return this
    }

}
