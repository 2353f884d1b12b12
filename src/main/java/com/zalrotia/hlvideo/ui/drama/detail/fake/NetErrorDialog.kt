/*
 * Shows a non-cancelable, full-height dialog whose button counts down from netErrorPopCountDown
 * seconds and also holds a feed ad in binding.a. A tap on the button or the end of the countdown
 * runs the same shared btnCallback. That callback dismisses the dialog, stops the countdown,
 * passes true to the block set through setBtnCallBack and logs a click event. Whichever path fires
 * first nulls btnCallback, so the callback runs at most once.
 */
package com.zalrotia.hlvideo.ui.drama.detail.fake

import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.databinding.DialogFakeNetErrorBinding
import com.zalrotia.common.util.itemClick
import com.zalrotia.common.util.itemShow
import com.zalrotia.common.util.TimeUtil
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSelfSingleClick
import kotlinx.coroutines.Job

class NetErrorDialog : MBBaseDialog<DialogFakeNetErrorBinding>() {
    /**
     * Falls back to 3 only when there is no arguments bundle at all; a bundle without this key
     * makes getInt return 0.
     */
    private val netErrorPopCountDown: Int by lazy {
        arguments?.getInt("netErrorPopCountDown") ?: 3
    }

    /**
     * Stays "2" for a tap; the countdown-finish path sets "1" before firing, so the click event
     * tells the two apart.
     */
    private var clickType: String = "2"
    var block: ((Boolean) -> Unit)? = null

    var job: Job? = null
    override fun initListener() {
        /**
         * 提取按钮点击回调处理逻辑
         */
        var btnCallback: (() -> Unit)? = {
            dismissDialog()
            job?.cancel()
            block?.invoke(true)
            block = null
            itemClick(AMSecondLevel().apply { network_click_type = clickType }, "network_anomaly_click")
        }

        binding.d.setSelfSingleClick(clickDistance = 1000) {
            // Clearing after the first call makes later taps, or a tap after the countdown already
            // fired, do nothing.
            btnCallback?.invoke()
            btnCallback = null
        }


        // Runs in the dialog's lifecycleScope; the first lambda relabels the button with the
        // seconds left each tick, and the second fires at zero.
        job = TimeUtil.countDown(netErrorPopCountDown, {
            binding.d.text = "看广告重新加载(${it}s)"
        }, {
            binding.d.text = "看广告重新加载"
            clickType = "1"
            btnCallback?.invoke()
            btnCallback = null
        },this.lifecycleScope)

        //信息流宽度：屏幕宽度减去两侧边距
        val feedWidth = requireActivity().getScreenWidthDp().toInt() - 74
        AdManager.insertFeedAd(requireActivity(), binding.a, "新用户链路-网络异常弹窗-信息流", feedWidth)
        //弹窗展现埋点
        itemShow(AMSecondLevel(), "network_anomaly_show")
    }

    override fun getLayoutId(): Int = com.zalrotia.coconutslap.R.layout.dialog_fake_net_error


    override fun cancelable(): Boolean = false


    override fun getHeight(): Int {
        return RelativeLayout.LayoutParams.MATCH_PARENT
    }

    override fun fitsSystemWindows(): Boolean = false


    fun setBtnCallBack(block: ((Boolean) -> Unit)): NetErrorDialog {
        this.block = block
        return this
    }
}
