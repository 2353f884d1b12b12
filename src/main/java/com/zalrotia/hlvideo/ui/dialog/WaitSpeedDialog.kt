/*
 * Shows a full-screen, non-cancelable queue dialog that steps the user through up to two ad rounds
 * before it closes. initView reads the saved step from DataStoreManager to pick the starting
 * adNum, wires both buttons and calls initUI. initUI inserts a feed ad, lowers adNum, animates the
 * queue number and starts a countdown whose end calls clickPlayAd by itself. clickPlayAd plays an
 * ad of the configured type: an ad that shows saves the next step through saveNextStepFlag, and
 * the ad's result calls initUI again. When adNum reaches zero, or finish is tapped, endDialog
 * saves the finished step, runs a shrink animation, and one second later posts WAIT_DIALOG_END and
 * dismisses.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.ad.SecondSplashAdDialog
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.databinding.DialogWaitSpeedBinding
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.toIntOrZero
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.TrackUtil
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.screenHeight
import com.xy.xframework.extensions.screenWidth
import com.xy.xframework.extensions.screenWidthDp
import com.xy.xframework.extensions.setSelfSingleClick
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaitSpeedDialog : MBBaseDialog<DialogWaitSpeedBinding>() {

    /**
     * Set by the first endDialog call so that later calls return at once; the dialog can be closed
     * from the finish button, from initUI and from clickPlayAd.
     */
    private var hasEnd = false

    /**
     * The running countdown. Both buttons cancel it so its end callback cannot fire clickPlayAd
     * after a manual choice.
     */
    private var timeJob: Job? = null
    var adNum = 3 //剩余广告次数
    private var waitNum = 3 //当前显示的排队数
    private var stepCount = 2 //剩余步骤数
    private var trackAdName = "新用户链路-一次加速排队弹窗"

    override fun cancelable(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId() = R.layout.dialog_wait_speed

    override fun initView() {
        super.initView()
        val newUserDialogConfig = DataStoreManager.newUserDialogConfigBean

        // A saved step of "showLineUpThree" means the first round was done in an earlier showing,
        // so the dialog starts one round later with adNum 2 and goes straight to the second
        // screen.
        adNum = if (newUserDialogConfig?.dialogStepShow == "showLineUpThree") {
            2
        } else {
            3
        }

        // From 3 this gives 2, so one shown ad takes saveNextStepFlag to 1 and saves
        // "showLineUpThree" for the next opening.
        stepCount = adNum - 1

        trackAdName = when {
            adNum > 2 -> "新用户链路-一次加速排队弹窗"
            else -> "新用户链路-二次加速排队弹窗"
        }

        // Seeds the digits the first scrollNum call animates from.
        waitNum = DataStoreManager.waitVideoNum

        binding.tvTitle.text = "剧名「${DataStoreManager.newUserVideoDataBean?.videoTitle ?: ""}」"
        binding.btnAd.setSelfSingleClick(1000) {
            timeJob?.cancel()
            clickPlayAd(false)
        }

        binding.btnFinish.setSelfSingleClick(1000) {
            // Its end would play an ad while the dialog closes.
            timeJob?.cancel()
            // Status "3" marks an early finish. Status "1" and "2" are sent from clickPlayAd for
            // manual and automatic clicks.
            when {
                adNum >= 2 -> TrackUtil.itemClick("accelerate_queuing_one_click", AMSecondLevel().apply { queuing_one_click_status = "3" })
                else -> TrackUtil.itemClick("accelerate_queuing_two_click", AMSecondLevel().apply { queuing_two_click_status = "3" })
            }
            endDialog()
        }
        initUI()
    }

    /**
     * Each call spends one round. Starting at 3: first call gives 2 (first screen); after an ad
     * the next gives 1 (second screen); the click after that goes through clickPlayAd into a call
     * that gives 0 and ends the dialog.
     */
    private fun initUI() {
        // Called before the decrement, because showFeedAd picks its ad name from the value adNum
        // has before it is lowered.
        showFeedAd()
        adNum--
        if (adNum <= 0) {
            endDialog()
            return
        }
        val countDownTime: Long
        if (adNum >= 2) {
            TrackUtil.itemShow("accelerate_queuing_one_show")
            scrollNum(DataStoreManager.waitVideoNum2, 1000)
            countDownTime = DataStoreManager.newUserDialogConfigBean?.lineUpPopSpeedFirstCountDown ?: 0
        } else {
            TrackUtil.itemShow("accelerate_queuing_two_show")
            // The second screen shows a random queue number from 1 to 4, since the upper bound of
            // nextInt is exclusive.
            scrollNum(Random(System.currentTimeMillis()).nextInt(1, 5), 500)
            countDownTime = DataStoreManager.newUserDialogConfigBean?.lineUpPopSpeedSecondCountDown ?: 0
        }
        debugLog("clickPlayAd adNum= $adNum, countDownTime= $countDownTime", "WaitSpeedDialog")
        // The tip replaces the title only on the last screen.
        binding.tvTip.isVisible = adNum <= 1
        binding.tvTitle.isVisible = !binding.tvTip.isVisible

        // A countdown of zero, or a missing config, starts no timer, so the screen waits for a
        // tap.
        if (countDownTime > 0) {
            // The timer waits until the dialog is resumed. Cancelling the old job first keeps
            // repeated initUI calls from stacking timers that would each fire clickPlayAd.
            lifecycleScope.launchWhenResumed {
                timeJob?.cancel()
                timeJob = TimeUtil.countDown(countDownTime,
                    second = {
                        if (adNum <= 1) {
                            binding.tvAdButton.text = " 稍后查看(${it}s)"
                        } else {
                            binding.tvAdButton.text = "再次看广告加速(${it}s)"
                        }
                    },
                    end = {
                        if (adNum <= 1) {
                            binding.tvAdButton.text = " 稍后查看"
                        } else {
                            binding.tvAdButton.text = "再次看广告加速"
                        }
                        clickPlayAd(true)
                    },
                    lifecycle = this@WaitSpeedDialog.lifecycleScope
                )
            }
        }
    }

    /**
     * 记录下一步的延续状态
     */
    private fun saveNextStepFlag() {
        // Counts down from adNum - 1. A value of 0 means the flow is finished, 1 means only the
        // second screen is left, and anything else falls back to "showLineUpTwo".
        stepCount--
        val nextStep = when (stepCount) {
            0 -> "showFinish"
            1 -> "showLineUpThree"
            else -> "showLineUpTwo"
        }
        DataStoreManager.newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean?.apply {
            dialogStepShow = nextStep
            // The finish flag is saved together with the step, so the two never disagree.
            newUserLinkFinishFlag = nextStep == "showFinish"
        }
    }

    /**
     * isAuto is true when the countdown ran out and false for a tap. This only changes the tracked
     * status: "2" for an automatic click, "1" for a tap.
     */
    fun clickPlayAd(isAuto: Boolean) {
        when {
            adNum >= 2 -> {
                TrackUtil.itemClick("accelerate_queuing_one_click", AMSecondLevel().apply { queuing_one_click_status = if (isAuto) "2" else "1" })
                trackAdName = "新用户链路-一次加速排队弹窗"
            }

            else -> {
                TrackUtil.itemClick("accelerate_queuing_two_click", AMSecondLevel().apply { queuing_two_click_status = if (isAuto) "2" else "1" })
                trackAdName = "新用户链路-二次加速排队弹窗"
            }
        }

        // On the last screen no ad is played. initUI lowers adNum to 0, which closes the dialog.
        if (adNum <= 1) {
            initUI()
            return
        }
        val adType = DataStoreManager.newUserDialogConfigBean?.lineUpPopSpeedSecondAdType
        debugLog("clickPlayAd adType= $adType", "WaitSpeedDialog")
        // Without an activity no ad can be shown. The dialog then posts the end event and
        // dismisses at once, skipping endDialog, its saved step and its animation.
        if (activity == null) {
            getString(LiveEventBusKey.WAIT_DIALOG_END).post("1")
            dismissAllowingStateLoss()
            return
        }

        when (adType) {
            2 -> {
                //激励视频
                val rewardAdBean = RewardAdBean(requireActivity())
                rewardAdBean.bizAdType = "199"
                rewardAdBean.trackAdName = "$trackAdName-激励视频"
                rewardAdBean.showFailToast = false
                rewardAdBean.onAdShow = {
                    if (it) {
                        // The step is saved only when the ad actually shows; a failed show leaves
                        // the stored step as it was.
                        saveNextStepFlag()
                    }
                }
                // Every ad path, whether it succeeded or not, continues through initUI to the next
                // screen.
                rewardAdBean.onAdResult = {
                    initUI()
                }
                AdManager.playRewardAdV2(rewardAdBean)
            }

            1, 4 -> {
                val adName = "$trackAdName-插屏"
                // The third argument is true only for type 1, so types 1 and 4 reach the same call
                // with different flags.
                AdManager.showInsertAd(requireActivity(), adName, adType == 1, showCallback = {
                    if (it) {
                        saveNextStepFlag()
                    }
                }, resultCallback = {
                    initUI()
                })
            }

            3 -> {
                SecondSplashAdDialog().apply {
                    val bundle = Bundle()
                    bundle.putString("adName", "$trackAdName-开屏")
                    bundle.putString("fromType", "WaitThroughDialog")
                    bundle.putString("adTime", "1")
                    arguments = bundle
                    setBtnCallBack {
                        initUI()
                    }
                    setAdShowCallBack {
                        if (it) {
                            saveNextStepFlag()
                        }
                    }
                    show(this@WaitSpeedDialog.requireActivity())
                }
            }

            else -> {
                // An unknown or missing ad type moves on without an ad and without saving a step.
                initUI()
            }
        }
    }

    /**
     * Over one second, ivAnim shrinks to nothing while it moves up and to the right. For example,
     * with screenH 2000 px and 159 dp = 477 px, it rises by 1000 - 477 = 523 px.
     */
    private fun dismissAnim() {
        binding.adContainer.isVisible = false
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "scaleX", 1f, 0f).setDuration(1000)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "scaleY", 1f, 0f).setDuration(1000)
        val screenW = requireActivity().screenWidth
        val screenH = requireActivity().screenHeight
        val translationYAnimator = ObjectAnimator.ofFloat(
            binding.ivAnim, "translationY", 0f,
            -(screenH / 2 - 159.dpToPx()).toFloat()
        ).setDuration(1000)
        val translationXAnimator = ObjectAnimator.ofFloat(
            binding.ivAnim, "translationX", 0f, (screenW / 2 - 39.dpToPx()).toFloat()
        ).setDuration(1000)
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator, translationYAnimator, translationXAnimator)
        set.start()
    }

    /**
     * Synchronized together with hasEnd, so the saved state, the animation and the end event
     * happen only once.
     */
    @Synchronized
    private fun endDialog() {
        if (hasEnd) return
        hasEnd = true
        DataStoreManager.newUserDialogConfigBean = DataStoreManager.newUserDialogConfigBean?.apply {
            newUserLinkFinishFlag = true
            dialogStepShow = "showFinish"
        }
        dismissAnim()
        lifecycleScope.launch {
            // Waits for the one-second dismissAnim to finish before the dialog is removed.
            delay(1000)
            getString(LiveEventBusKey.WAIT_DIALOG_END).post("1")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Counts from the last shown number up or down to num. For example, 357 is split into the
     * digits 3, 5 and 7. A value of 1000 or more puts more than one digit into tvHundreds.
     */
    private fun scrollNum(num: Int, durationTime: Long = 800) {
        ValueAnimator.ofInt(waitNum, num).setDuration(durationTime).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val curNum = it.animatedValue.toString().toIntOrZero()
                binding.tvHundreds.text = "${curNum / 100}"
                binding.tvTens.text = "${curNum / 10 % 10}"
                binding.tvUnits.text = "${curNum % 10}"
            }
        }.start()
        // Updated at once rather than at the end of the animation, so the next call starts from
        // this target.
        waitNum = num
    }

    private fun showFeedAd() {
        // Returns without inserting an ad when the dialog is not attached to an activity.
        val activity = activity ?: return
        val width = activity.screenWidthDp
        // Runs before initUI lowers adNum: 3 is the first screen, 2 the second.
        val adName = "${if (adNum > 2) "新用户链路-一次加速排队弹窗" else "新用户链路-二次加速排队弹窗"}-信息流"
        AdManager.insertFeedAd(activity, binding.adContainer, adName, width.toInt())
    }
}
