/*
 * Shows a non-cancelable reward dialog that fills its texts and a progress view from a
 * LocalInfoBean and offers two actions. Button d requests a circle-task verify ad, and button n
 * closes the dialog without one. When the bean sets circleAutoShowAdSecond, a ValueAnimator counts
 * down and then clicks d itself. onPause and onResume pause and resume that countdown. Both
 * actions finish through resetCircleTask, which updates and saves the circle task state only when
 * the host is a DramaDetailActivity.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.zalrotia.coconutslap.R
import com.zalrotia.common.ad.AdKey
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.DialogRedPackRewardBinding
import com.zalrotia.common.ext.setStringLink
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.util.SoundUtil
import com.zalrotia.hlvideo.bean.LocalInfoBean
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.setSingleClick

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedPackRewardDialog : MBBaseDialog<DialogRedPackRewardBinding>() {

    companion object {
        fun newInstance(bean: LocalInfoBean): RedPackRewardDialog {
            return RedPackRewardDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("bean", bean)
                }
            }
        }
    }

    var bean: LocalInfoBean? = null
    /**
     * Receives false when the user closes the dialog with n. It receives true right after d is
     * clicked, before the ad has finished.
     */
    var block: ((Boolean) -> Unit)? = null
    /**
     * Holds the delayed-resume coroutine so that onPause can cancel a resume that is still
     * pending.
     */
    private var resumeJob: Job? = null

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun fitsSystemWindows() = false

    override fun cancelable() = false

    override fun getLayoutId() = R.layout.dialog_red_pack_reward

    override fun initListener() {
        SoundUtil.playSound(requireContext(), "mp3/红包来啦.mp3")
        // The argument bean takes priority, and the stored current circle info is the fallback.
        // One of them must be non-null, because the !! below throws otherwise.
        bean = arguments?.getSerializable("bean") as? LocalInfoBean
        if (bean == null) {
            bean = DataStoreManager.getCurrentCircleLocalInfo()
        }

        binding.n.setSingleClick {
            dismissAllowingStateLoss()
            block?.invoke(false)
            (activity as? DramaDetailActivity)?.apply {
                dialogIsShowed = false
            }
            resetCircleTask(activity)
        }


        bean!!.data.run {
            // Missing amounts default to "0" collected out of a "100" target. Both values must
            // parse as floats, or toFloat throws. For example, cashTotal "35.5" with no target
            // shows "35.5/100".
            cashTotal = cashTotal ?: "0"
            withdrawalTargetAmount = withdrawalTargetAmount ?: "100"

            binding.h.text = dialogMaxRewardAmount
            binding.g.text = dialogRewardMsg

            binding.j.setStringLink(diamondWithdrawalMsg)
            binding.k.text = withdrawalTargetAmount
            binding.i.text = "$cashTotal/$withdrawalTargetAmount"
            binding.e.initValue(cashTotal!!.toFloat(), withdrawalTargetAmount!!.toFloat())

        }


        // A missing or non-positive value means no auto countdown. For example, 5 gives a 5000ms
        // animation that clicks d when it ends.
        val second = bean?.data?.circleAutoShowAdSecond ?: -1
        if (second > 0) {
            autoClickAni = ValueAnimator.ofInt(0,100).apply {
                duration = second * 1000L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        "RedPackRewardDialog auto click perform".debugLog("@AD")
                        binding.d.performClick()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
            autoClickAni?.start()
        }


        binding.d.setSingleClick {
            "RedPackRewardDialog click show ad".debugLog("@AD")
            autoClickAni?.run {
                cancel()
            }
            // Clearing the animator keeps onPause and onResume from touching it after the ad has
            // been requested.
            autoClickAni = null
            (activity as? MBBaseActivity<*, *>)?.apply {
                val resultJob = this@RedPackRewardDialog.lifecycleScope.launch {
                    "RedPackRewardDialog loading ad".debugLog("@AD")
                }
                // The ad request is made only when the host is an MBBaseActivity. The task is
                // reset and the dialog dismissed when the ad reports completion, or immediately
                // when onShow reports that the ad did not show.
                AdManager.circleVerifyAd(this, AdKey.CIRCLE_TASK, callback = {

                    resetCircleTask(this)
                    dismissAllowingStateLoss()
                    resultJob?.cancel()
                }, onShow = { if (!it) {
                    resetCircleTask(this)
                    dismissAllowingStateLoss()
                } })
            }
            block?.invoke(true)
        }

        binding.b.scaleX = 0.7f
        binding.b.scaleY = 0.7f
        binding.b.alpha = 0f
        binding.b.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .apply {
                duration = 500L
            }
            .start()
        binding.a.postDelayed( {
            binding.a.animate()
                .apply {
                    alpha(1f)
                    duration = 500L
                }
                .start()
        }, 1000L)

    }

    override fun onPause() {
        super.onPause()
        resumeJob?.cancel()
        resumeJob = null
        autoClickAni?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming waits 2 seconds. For example, pausing 3 seconds into a 5-second countdown and
        // coming back continues the remaining 2 seconds only after that delay.
        resumeJob = lifecycleScope.launchWhenResumed {
            try {
                delay(2000L)
            } catch (e: Exception) {
                // Cancelled by onPause: the countdown stays paused.
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
            autoClickAni?.resume()
        }
    }

    /**
     * Resets the circle animation flag, reprocesses the task and persists the circle info. Any
     * other host is ignored.
     */
    private fun resetCircleTask(act: FragmentActivity?) {
        if (act is DramaDetailActivity) {
            act.apply {
                mLocalInfoBean.animationDone = false
                processCircleTask()
                DataStoreManager.saveCircleLocalInfo()
            }
        }
    }

    /**
     * Stays null unless a positive auto-show delay was configured in initListener.
     */
    var autoClickAni: ValueAnimator? = null

    /**
     * Returns this for chaining after newInstance.
     */
    fun setBtnCallBack(block: (Boolean) -> Unit): RedPackRewardDialog {
        this.block = block
        return this
    }
}
