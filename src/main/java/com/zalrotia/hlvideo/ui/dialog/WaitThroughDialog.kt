/*
 * Runs a new-user wait dialog that offers a short chain of ads as a shortcut to the video.
 * initView works out how many ad steps are left from the stored step flag, and initUI counts one
 * step down each time it runs, including the first time in initView. clickPlayAd shows the ad set
 * for the current step, either on a button click or when the countdown ends. Each ad's result
 * callback returns to initUI, and a successful show calls saveNextStepFlag to store progress. When
 * no steps are left, the finish flag is stored, WAIT_DIALOG_END is posted with "2", and the dialog
 * closes.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.databinding.DialogWaitThroughBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.TrackUtil
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.screenWidthDp
import com.xy.xframework.extensions.setSelfSingleClick
import kotlinx.coroutines.Job

/**
 * @Description: 等待弹窗
 */
class WaitThroughDialog : MBBaseDialog<DialogWaitThroughBinding>() {
    /**
     * Countdown started by initUI; a button click or a new countdown cancels it, so only one runs
     * at a time.
     */
    private var timeJob: Job? = null
    /**
     * Steps left plus one. initUI decrements it before showing anything, so 3 shows "2 ads left".
     */
    private var adNum = 3
    /**
     * Ad shows still to record; only saveNextStepFlag lowers it, and only when an ad really shows.
     */
    private var stepCount = 2

    override fun initView() {
        super.initView()
        val newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean
        // A stored "showStraightTwo" means the first ad was already watched, so the chain resumes
        // at its second step.
        adNum = if (newUserDialogConfigBean?.dialogStepShow == "showStraightTwo") {
            2
        } else {
            3
        }
        // From 3: two successful shows give stepCount 1 and then 0, saved as "showStraightTwo" and
        // then "showFinish".
        stepCount = adNum - 1
        val waitVideoNum = DataStoreManager.waitVideoNum
        binding.i.text = "剧名「${DataStoreManager.newUserVideoDataBean?.videoTitle ?: ""}」"
        // Splits the count into hundreds, tens and units digits; for example 357 gives "3", "5",
        // "7".
        binding.f.text = (waitVideoNum / 100).toString()
        binding.g.text = (waitVideoNum / 10 % 10).toString()
        binding.h.text = (waitVideoNum % 10).toString()
        // A manual click stops the countdown so it cannot also open an ad, and is tracked as type
        // "2".
        binding.b.setSelfSingleClick(1000) {
            timeJob?.cancel()
            clickPlayAd(false)
        }
        initUI()
    }

    /**
     * Picks the first-popup ad type while at least two steps remain, otherwise the second-popup
     * type. isAutoOpen only changes the tracked click type ("1" for the countdown, "2" for a
     * click).
     */
    fun clickPlayAd(isAutoOpen: Boolean = false) {
        val adType: Int?
        var adTitle : String
        if (adNum >= 2) {
            TrackUtil.itemClick("direct_pop_one_click", AMSecondLevel().apply {
                network_click_type = if (isAutoOpen) "1" else "2"
            })
            adTitle = "新用户链路-第一个直通弹窗"
            adType = DataStoreManager.newUserDialogConfigBean?.lineUpPopStraightSecondAdType
        } else {
            TrackUtil.itemClick("direct_pop_two_click", AMSecondLevel().apply {
                network_click_type = if (isAutoOpen) "1" else "2"
            })
            adTitle = "新用户链路-第二个直通弹窗"
            adType = DataStoreManager.newUserDialogConfigBean?.lineUpPopStraightThirdAdType
        }
        debugLog("clickPlayAd adNum= $adNum, adType= $adType", "WaitThroughDialog")
        // With no activity, no ad can show, so the chain ends here without storing the finish
        // flag.
        if (activity == null) {
            getString(LiveEventBusKey.WAIT_DIALOG_END).post("2")
            dismissAllowingStateLoss()
            return
        }
        // Types 1 and 4 share the interstitial path, and the boolean passed tells them apart.
        // Every branch returns to initUI through its result callback.
        if (adType == 1 || adType == 4) {
            AdManager.showInsertAd(requireActivity(),
                adTitle + "-插屏",
                adType == 1,
                showCallback = { isSuccess ->
                    if (isSuccess) {
                        // 保存标志位
                        saveNextStepFlag()
                    }
                },
                resultCallback = {
                    initUI()
                })
        } else if (adType == 2) {
            val rewardAdBean = RewardAdBean(requireActivity())
            rewardAdBean.bizAdType = "199"
            rewardAdBean.trackAdName = adTitle + "-激励视频"
            rewardAdBean.showFailToast = false
            rewardAdBean.onAdShow = { isSuccess ->
                if (isSuccess) {
                    // 保存标志位
                    saveNextStepFlag()
                }
            }
            rewardAdBean.onAdResult = {
                initUI()
            }
            AdManager.playRewardAdV2(rewardAdBean)
        } else if (adType == 3) {
            val splashAdDialog = SecondSplashAdDialog()
            val bundle = Bundle().apply {
                putString("adName", "$adTitle-开屏")
                putString("fromType", "WaitVideoDialog")
                putString("adTime", "1")
            }
            splashAdDialog.arguments = bundle
            splashAdDialog.setBtnCallBack {
                initUI()
            }
            splashAdDialog.setAdShowCallBack {
                if (it) {
                    // 保存标志位
                    saveNextStepFlag()
                }
            }
            splashAdDialog.show(requireActivity())
        } else {
            // Null or unknown ad type: the step is used up without an ad and without saving
            // progress.
            initUI()
        }
    }

    /**
     * Refreshes the feed ad, then uses up one step.
     */
    private fun initUI() {
        showFeedAd()
        adNum--
        if (adNum <= 0) {
            // All steps are done, so the chain is marked finished before the end event is posted.
            val newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean
            newUserDialogConfigBean?.newUserLinkFinishFlag = true
            DataStoreManager.newUserDialogConfigBean = newUserDialogConfigBean
            getString(LiveEventBusKey.WAIT_DIALOG_END).post("2")
            dismissAllowingStateLoss()
            return
        }

        val timeDown: Long
        if (adNum >= 2) {
            TrackUtil.itemShow("direct_pop_one_show")
            timeDown = DataStoreManager.newUserDialogConfigBean?.lineUpPopStraightFirstCountDown ?: 0L
        } else {
            TrackUtil.itemShow("direct_pop_two_show")
            timeDown = DataStoreManager.newUserDialogConfigBean?.lineUpPopStraightSecondCountDown ?: 0L
        }
        binding.e.text = "再看${adNum}个广告直通播放"
        // A countdown of zero, or a missing config, starts no timer, so the user must tap the
        // button.
        if (timeDown > 0) {
            // Starts the countdown only while the dialog is resumed. When it ends, it opens the ad
            // on its own.
            lifecycleScope.launchWhenResumed {
                timeJob?.cancel()
                timeJob = TimeUtil.countDown(timeDown, {
                    binding.d.text = "直通通道(${it}s)"
                }, {
                    binding.d.text = "直通通道"
                    clickPlayAd(true)
                }, lifecycleScope)
            }
        }
    }

    /**
     * Maps the remaining count to the flag that initView reads the next time the dialog opens; 0
     * also sets the finish flag.
     */
    private fun saveNextStepFlag() {
        stepCount--
        val nextStep = when (stepCount) {
            0 -> "showFinish"
            1 -> "showStraightTwo"
            else -> "showStraightOne"
        }
        val newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean
        newUserDialogConfigBean?.apply {
            dialogStepShow = nextStep
            newUserLinkFinishFlag = nextStep == "showFinish"
        }
        DataStoreManager.newUserDialogConfigBean = newUserDialogConfigBean
    }

    private fun showFeedAd() {
        activity?.let { act ->
            val width = act.screenWidthDp.toInt()
            // Called before initUI decrements, so only the first pass (adNum 3) uses the
            // first-popup title.
            val adTitle = if (adNum > 2) {
                "新用户链路-第一个直通弹窗-信息流"
            } else {
                "新用户链路-第二个直通弹窗-信息流"
            }
            AdManager.insertFeedAd(act, binding.a, adTitle, width)
        }
    }

    override fun getHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The dialog cannot be dismissed by the user; it closes only when the ad chain ends.
     */
    override fun cancelable(): Boolean = false

    override fun getLayoutId(): Int =
        R.layout.dialog_wait_through

    override fun fitsSystemWindows(): Boolean = false
}
