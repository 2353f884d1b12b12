/*
 * Runs a new-user cash reward dialog in up to three steps, each unlocked by watching a rewarded
 * ad. initView fetches the gift data and picks the starting step from how many ads the user has
 * already completed. playRewardAd launches an ad with flag "1", "2" or "3", and the ad's close
 * callback advances dialogType and the visible layout. playDialogAnimation then fills the progress
 * bar toward the maximum amount. The fields dialogType, requestRewardAd and timeDownJob are shared
 * by these paths, and every close path in this class goes through dismissAllowingStateLoss, which
 * fires the caller's block and stops any countdown.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.ad.RewardAdBean
import com.zalrotia.common.databinding.DialogRewardNewUserRedBinding
import com.zalrotia.common.ext.breathScaleAnimTogether
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.ext.request
import com.zalrotia.common.ext.startNumberDanceAnimation
import com.zalrotia.common.network.Request
import com.zalrotia.common.util.AnimatorUtil
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.hlvideo.bean.RewardNewGiftBagBean
import com.xtheme.dialog.operation.XThemeOperationBaseDialog
import com.xtheme.ext.launchMainCatch
import com.xy.xframework.extensions.format2F
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.ceil

@Route(path = "/app/RewardNewUserRedDialog")
class RewardNewUserRedDialog : XThemeOperationBaseDialog<DialogRewardNewUserRedBinding>() {

    private var mNewGiftBean: RewardNewGiftBagBean? = null

    /**
     * Step one's countdown. Every path that leaves step one cancels it and sets it to null, so the
     * automatic ad launch cannot fire later.
     */
    var timeDownJob: Job? = null

    /**
     * Set true once the first ad (flag "1") is requested. playRewardAd refuses flag "1" while it
     * is true, so the countdown ending and a tap on lottieReceive cannot both open an ad. It is
     * cleared when an ad shows, when the bottom claim button is tapped, or when a step animation
     * starts.
     */
    private var requestRewardAd: Boolean = false

    /**
     * Invoked with true from dismissAllowingStateLoss. setBtnCallBack assigns it.
     */
    var block: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return com.zalrotia.coconutslap.R.layout.dialog_reward_new_user_red
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Returns false, so the base dialog treats it as not cancelable. The code here closes it only
     * through dismissAllowingStateLoss.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // Fetches the gift data with the argument "10". Only the result lambda fills the amounts
        // and chooses the starting step. If the result is null, the layout keeps its defaults.
        Request.getNewUserUnlockGift("10").request(false) {
            mNewGiftBean = it
            mNewGiftBean?.let { item ->
                binding.tvMaxMoney.text = item.rewardMaxMoney ?: "100"
                // A missing maximum amount falls back to "100" in all three labels.
                binding.tvMaxMoneyTwo.text = item.rewardMaxMoney ?: "100"
                binding.tvMaxMoneyThree.text = item.rewardMaxMoney ?: "100"
                if (!item.dialogText1.isNull()) {
                    binding.tvDialogText.text = item.dialogText1
                }
                // The completed-ad count picks the step. Null, zero or negative shows step one, 1
                // resumes at step two, 2 at step three, and anything higher closes the dialog at
                // once.
                when(item.adCompleteNum ?: 0) {
                    in Int.MIN_VALUE..0 -> {
                        //一次都没有完成
                        dialogType = STEP_ONE_DIALOG
                        binding.clStepOne.visibility = View.VISIBLE
                        binding.clStepTwo.visibility = View.GONE
                        // Fades in step one's give-up link over 1500 ms.
                        AnimatorUtil.alphaAnim(binding.tvGiveUpRed, 0f, 1f, 1500).start()
                        // Defaults to 3 when the server sends no countdown. The first lambda
                        // updates the label on each tick. The second, at the end, launches the
                        // first ad automatically. requestRewardAd is set after playRewardAd, so
                        // the guard does not block that call itself.
                        timeDownJob = TimeUtil.countDown(item.countDown ?: 3,
                            {
                                binding.tvCountDown.text = "${it}后自动领取"
                            }, {
                                timeDownJob?.cancel()
                                timeDownJob = null
                                playRewardAd("1")
                                TrackUtil.newClickMoney("1", "领取100元--激励视频广告")
                                requestRewardAd = true
                            }, lifecycleScope)

                        TrackUtil.newShowMoney("1")
                    }

                    1 -> {
                        //领取第一件礼物
                        dialogType = STEP_TWO_DIALOG
                        binding.clStepOne.visibility = View.GONE
                        binding.clStepTwo.visibility = View.VISIBLE
                        binding.goodBg.visibility = View.VISIBLE
                        // Waits until the dialog is resumed, plus 100 ms, before running the
                        // step-two animation.
                        lifecycleScope.launchWhenResumed {
                            delay(100)
                            playDialogAnimation("1")
                        }
                        TrackUtil.newShowMoney("2")

                    }

                    2 -> {
                        //领取第二件礼物
                        dialogType = STEP_THREE_DIALOG
                        binding.clStepOne.visibility = View.GONE
                        binding.clStepTwo.visibility = View.VISIBLE
                        binding.goodBg.visibility = View.VISIBLE
                        // Same as the branch above, but plays animation branch "2", which fills
                        // the bar for step three.
                        lifecycleScope.launchWhenResumed {
                            delay(100)
                            playDialogAnimation("2")
                        }
                        TrackUtil.newShowMoney("3")
                    }

                    else -> {
                        dismissAllowingStateLoss()
                    }
                }
            }

        }

        // Resets the bar to 0 on a 0–100 scale. playDialogAnimation later sets it to a percentage
        // of the maximum amount.
        binding.progressMoney.initValue(0f, 100f)
    }


    override fun initListener() {
        // Give-up link for steps two and three. The tracking label depends on which step is
        // showing.
        binding.tvGiveUpRw.setSingleClick {
            dismissAllowingStateLoss()
            if (dialogType == STEP_TWO_DIALOG) {
                TrackUtil.newClickMoney("2", "领取90元--激励视频广告")
            } else {
                TrackUtil.newClickMoney("2", "领取95元--激励视频广告")
            }
        }

        // Give-up link for step one. It closes the dialog without playing an ad.
        binding.tvGiveUpRed.setSingleClick {
            dismissAllowingStateLoss()
            TrackUtil.newClickMoney("2", "领取100元--激励视频广告")
        }

        // Manual claim in step one. It cancels the countdown so the automatic launch cannot
        // follow.
        binding.lottieReceive.setSingleClick {
            timeDownJob?.cancel()
            timeDownJob = null
            TrackUtil.newClickMoney("1", "领取100元--激励视频广告")
            playRewardAd("1")
            requestRewardAd = true
        }

        // Bottom claim button. It plays ad "2" from step two and ad "3" from step three.
        binding.clBottomLq.setSingleClick {
            requestRewardAd = false
            if (dialogType == STEP_TWO_DIALOG) {
                playRewardAd("2")
                TrackUtil.newClickMoney("3", "领取90元--激励视频广告")
            } else {
                playRewardAd("3")
                TrackUtil.newClickMoney("4", "领取95元--激励视频广告")
            }
        }

    }

    /**
     * The caller's block hears true on every close, including from the give-up links. The
     * countdown is cancelled so it cannot fire after the dialog is gone.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        block?.invoke(true)
        timeDownJob?.cancel()
        timeDownJob = null
    }


    /**
     * The current step. Only the click handlers read it; the ad callbacks branch on their own flag
     * instead.
     */
    private var dialogType: String = STEP_ONE_DIALOG

    /**
     * Launches a rewarded ad tagged with a flag. The flag sets the tracking name, whether a
     * failure toast shows, and what happens when the ad closes.
     */
    private fun playRewardAd(dialogFlag: String? = "1") {
        // Blocks a second launch of the first ad while one is already requested.
        if (dialogFlag == "1" && requestRewardAd) {
            return
        }
        // Any exception while building or launching the ad closes the dialog. For example,
        // requireActivity throws when the fragment is detached.
        try {
            AdManager.playRewardAdV2(RewardAdBean(requireActivity()).apply {
                bizParams = "dialogFlag=$dialogFlag"
                bizAdType = "124"
                // The failure toast is suppressed only for the first ad.
                showFailToast = dialogFlag != "1"
                trackAdName = when (dialogFlag) {
                    "1" -> "领取100元--激励视频广告"
                    "2" -> "领取90元--激励视频广告"
                    "3" -> "领取95元--激励视频广告"
                    else -> "新人红包--激励视频广告"
                }
                // Releases the step-one guard. goodBg is hidden when the callback reports true and
                // shown otherwise.
                onAdShow = {
                    requestRewardAd = false
                    binding.goodBg.visibility = if (it) View.INVISIBLE else View.VISIBLE
                }
                // Advances by flag. "1" moves to step two whatever the result. "2" moves to step
                // three only when the callback reports true. "3" closes the dialog on true and
                // otherwise restores goodBg so the user can try again.
                onAdClose = {
                    when (dialogFlag) {
                        "1" -> {
                            dialogType = STEP_TWO_DIALOG
                            binding.clStepOne.visibility = View.GONE
                            binding.clStepTwo.visibility = View.VISIBLE
                            binding.goodBg.visibility = View.VISIBLE
                            // Cancels again, because the ad may have been started by a tap before
                            // the countdown ended.
                            timeDownJob?.cancel()
                            timeDownJob = null

                            TrackUtil.newShowMoney("2")
                            playDialogAnimation(dialogFlag)
                        }

                        "2" -> {
                            binding.goodBg.visibility = View.VISIBLE
                            if (it) {
                                dialogType = STEP_THREE_DIALOG
                                binding.clStepOne.visibility = View.GONE
                                binding.clStepTwo.visibility = View.VISIBLE
                                playDialogAnimation(dialogFlag)
                                TrackUtil.newShowMoney("3")
                            }
                        }

                        "3" -> {
                            if (it) {
                                dismissAllowingStateLoss()
                            } else {
                                binding.goodBg.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            dismissAllowingStateLoss()
        }
    }


    /**
     * Plays a step transition. Branch "1" fills the bar from 0 to the amount left after both
     * rewards. Any other value fills it to the maximum minus reward three. Does nothing when the
     * gift data is missing.
     */
    private fun playDialogAnimation(animationPoint: String?) {
        requestRewardAd = false
        binding.lottieReceive.stop()
        mNewGiftBean?.let { newGiftBean ->
            binding.clBottomLq.alpha = 0f
            // Both buttons stay invisible until they fade in at the end of the animation.
            binding.tvGiveUpRw.alpha = 0f
            if (animationPoint == "1") {
                lifecycleScope.launchMainCatch {
                    binding.lottieMoney.play()
                    binding.ivTagTwo.visibility = View.VISIBLE
                    binding.ivTagThree.visibility = View.INVISIBLE
                    binding.tvTotalMoney.text = "/${newGiftBean.rewardMaxMoney.format2F()}"
                    binding.tvIconText.text = newGiftBean.dialogIconText2 ?: "必得${newGiftBean.dialogReward2.format2F()}元"
                    // If any amount string contains a dot, the calculation uses Float with
                    // two-decimal labels; otherwise it uses Int. Values that fail to parse fall
                    // back to 100, 5 and 5.
                    val isFloat = newGiftBean.dialogReward2?.contains(".") == true ||
                            newGiftBean.dialogReward3?.contains(".") == true ||
                            newGiftBean.rewardMaxMoney?.contains(".") == true
                    if (isFloat) {
                        val totalMoney = newGiftBean.rewardMaxMoney?.toFloatOrNull() ?: 100f
                        val moneyTwo = newGiftBean.dialogReward2?.toFloatOrNull() ?: 5f
                        val moneyThree = newGiftBean.dialogReward3?.toFloatOrNull() ?: 5f
                        // With a maximum of 100 and rewards of 5 and 5, this is 90 and rat is 0.9,
                        // so the bar reaches 90 of 100 over 1500 ms. With a maximum of "99.5", it
                        // is 89.5 and the bar stops near 89.95.
                        val progressValue = totalMoney - moneyTwo - moneyThree
                        val rat = progressValue / totalMoney
                        binding.tvLeftMoney.text = "${progressValue.format2F()}元"

                        binding.progressMoney.setProgressValue(rat * 100, 100f, 1500) {
                            // The listener receives the bar's current 0–100 value and converts it
                            // back into money.
                            binding.tvCrtMoney.text = (it / 100 * totalMoney).format2F()
                        }
                        binding.tvCrtYuan.startNumberDanceAnimation(0f, progressValue, 1300)
                    } else {
                        val totalMoney = newGiftBean.rewardMaxMoney?.toIntOrNull() ?: 100
                        val moneyTwo = newGiftBean.dialogReward2?.toIntOrNull() ?: 5
                        val moneyThree = newGiftBean.dialogReward3?.toIntOrNull() ?: 5
                        val progressValue = totalMoney - moneyTwo - moneyThree
                        val rat = progressValue.toFloat() / totalMoney
                        binding.tvLeftMoney.text = "${progressValue}元"

                        binding.progressMoney.setProgressValue(rat * 100, 100f, 1500) {
                            // ceil rounds the running label up. For example, a bar value of 45.3
                            // with a maximum of 100 shows 46.
                            binding.tvCrtMoney.text = ceil(it / 100 * totalMoney).toInt().toString()
                        }
                        binding.tvCrtYuan.startNumberDanceAnimation(0, progressValue, 1300)
                        // Set just after the 1500 ms bar animation ends, so the label lands on
                        // the exact integer amount.
                        binding.tvCrtMoney.postDelayed({ binding.tvCrtMoney.text = progressValue.toString() }, 1550)
                    }

                    // The claim and give-up buttons start fading in 1 s after the bar starts.
                    delay(1000)
                    AnimatorUtil.alphaAnim(binding.clBottomLq, 0f, 1f, 1000)
                        .start()
                    binding.clBottomLq.breathScaleAnimTogether()
                    AnimatorUtil.alphaAnim(binding.tvGiveUpRw, 0f, 1f, 1000)
                        .start()
                }
            } else {
                lifecycleScope.launchMainCatch {
                    binding.lottieMoney.play()
                    // Shows reward three's amount on the step-three label.
                    binding.tvRewardThree.text = "${newGiftBean.dialogReward3.format2F()}元"
                    binding.ivTagTwo.visibility = View.INVISIBLE
                    binding.ivTagThree.visibility = View.VISIBLE
                    binding.tvTotalMoney.text = "/${newGiftBean.rewardMaxMoney.format2F()}"
                    binding.tvIconText.text = newGiftBean.dialogIconText3 ?: "必得${newGiftBean.dialogReward3.format2F()}元"
                    val isFloat = newGiftBean.dialogReward2?.contains(".") == true ||
                            newGiftBean.dialogReward3?.contains(".") == true ||
                            newGiftBean.rewardMaxMoney?.contains(".") == true
                    if (isFloat) {
                        val totalMoney = newGiftBean.rewardMaxMoney?.toFloatOrNull() ?: 100f
                        val moneyTwo = newGiftBean.dialogReward2?.toFloatOrNull() ?: 5f
                        val moneyThree = newGiftBean.dialogReward3?.toFloatOrNull() ?: 5f
                        // With a maximum of 100 and rewards of 5 and 5, the bar goes to 95 (0.95)
                        // in 500 ms. The number counts from 90, the amount after step two, up to
                        // 95.
                        val progressValue = totalMoney - moneyThree
                        val progressValueTwo = totalMoney - moneyTwo - moneyThree
                        val rat = progressValue / totalMoney
                        binding.progressMoney.setProgressValue(rat * 100, 100f, 500) {
                            binding.tvCrtMoney.text = (it / 100 * totalMoney).format2F()
                        }
                        binding.tvCrtYuan.startNumberDanceAnimation(progressValueTwo, progressValue, 500)
                        binding.tvLeftMoney.text = "${progressValue.format2F()}元"
                    } else {
                        // Integer variant of the same step-three numbers, with defaults of 100, 5
                        // and 5.
                        val totalMoney = newGiftBean.rewardMaxMoney?.toIntOrNull() ?: 100
                        val moneyTwo = newGiftBean.dialogReward2?.toIntOrNull() ?: 5
                        val moneyThree = newGiftBean.dialogReward3?.toIntOrNull() ?: 5
                        val progressValue = totalMoney - moneyThree
                        val progressValueTwo = totalMoney - moneyTwo - moneyThree
                        val rat = progressValue.toFloat() / totalMoney
                        binding.progressMoney.setProgressValue(rat * 100, 100f, 500) {
                            binding.tvCrtMoney.text = ceil(it / 100 * totalMoney).toInt().toString()
                        }
                        binding.tvCrtYuan.startNumberDanceAnimation(progressValueTwo, progressValue, 500)
                        binding.tvLeftMoney.text = "${progressValue}元"
                        // This waits out the 500 ms bar animation, then writes the exact
                        // integer amount.
                        delay(550)
                        binding.tvCrtMoney.text = "$progressValue"
                    }

                    // The float path reaches this line at once. The integer path arrives after its
                    // 550 ms wait.
                    AnimatorUtil.alphaAnim(binding.clBottomLq, 0f, 1f, 1000)
                        .start()
                    binding.clBottomLq.breathScaleAnimTogether()
                    AnimatorUtil.alphaAnim(binding.tvGiveUpRw, 0f, 1f, 1000)
                        .start()

                }
            }
        }
    }


    /**
     * Stores the close callback and returns the dialog so calls can be chained.
     */
    fun setBtnCallBack(block: (Boolean) -> Unit): RewardNewUserRedDialog {
        this.block = block
        return this
    }


    /**
     * The three values dialogType can take, one per step.
     */
    companion object {
        const val STEP_ONE_DIALOG = "stepOne"
        const val STEP_TWO_DIALOG = "stepTwo"
        const val STEP_THREE_DIALOG = "stepThree"
    }

}
