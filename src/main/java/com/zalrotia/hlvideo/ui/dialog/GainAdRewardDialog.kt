/*
 * Shows a non-cancelable dialog as wide as the screen, with an undimmed background and a progress
 * bar on a 0 to 100 scale that is driven toward a start value each time the dialog resumes.
 * newInstance stores the start value and duration in the arguments, and initView reads them back.
 * Without those arguments the fallbacks are 90f and 300. completeDismiss then drives the bar to
 * 100 and dismisses the dialog.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.DialogGainAdRewardBinding
import com.xy.xframework.extensions.getScreenWidth

class GainAdRewardDialog : MBBaseDialog<DialogGainAdRewardBinding>() {
    private var mInitProValue: Float? = null
    private var mDuration: Long? = null

    companion object {
        /**
         * A null duration becomes 300 before it is stored, so the arguments always hold a long;
         * the keys must match the ones initView reads.
         */
        fun newInstance(progressInitValue: Float, duration: Long? = 300L): GainAdRewardDialog {
            return GainAdRewardDialog().apply {
                val bundle = Bundle().apply {
                    putFloat("progressValue", progressInitValue)
                    putLong("animationDuration", duration ?: 300L)
                }
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.zalrotia.coconutslap.R.layout.dialog_gain_ad_reward
    }

    override fun getWidth(): Int {
        return requireContext().getScreenWidth()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun cancelable(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // If the dialog was created without newInstance, both fields stay null and onResume falls
        // back to 90f and 300.
        arguments?.let {
            mInitProValue = it.getFloat("progressValue", 90f)
            mDuration = it.getLong("animationDuration", 300)
        }
        binding.cusProbar.initValue(0f, 100f)
    }

    override fun initListener() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first. For example, newInstance(60f, null)
        // passes 60f, 100f and 300 here.
        binding.cusProbar.setProgressValue(mInitProValue ?: 90f, 100f, mDuration ?: 300)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dimAmount of 0 leaves the content behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0.0f
    }

    fun completeDismiss(time: Long = 0, block: (() -> Unit)? = null) {
        binding.b.visibility = View.VISIBLE
        binding.b.setBackgroundColor(resources.getColor(com.zalrotia.pay.R.color.color_000000_80))
        // Clearing these two flags lets the window take focus and touch input while the bar
        // finishes.
        dialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        binding.cusProbar.setProgressValue(100f, 100f, time) {
            // The callback comes each frame; the last one brings 100.
            if (it < 100f) return@setProgressValue
            // The dialog is dismissed before the caller's block runs; dismissAllowingStateLoss
            // does not throw if the state is already saved.
            dismissAllowingStateLoss()
            block?.invoke()
        }
    }
}
