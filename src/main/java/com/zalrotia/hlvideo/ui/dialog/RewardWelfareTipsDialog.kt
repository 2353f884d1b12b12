/*
 * Shows a non-cancelable, full-height prompt. Its title and content come from the item that was
 * serialized into the arguments, and a flag decides whether the exit button appears. Exit
 * dismisses the dialog and then runs the callback set through setBtnCallBack, while stay only
 * dismisses it.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.DialogRewardWelfareTipsBinding
import com.xy.xframework.extensions.setSingleClick

/**
 * 退出挽留弹窗（还有待领的福利）：显示福利提示，"退出"交给回调（退出应用），"继续"关闭弹窗；
 * 不是从退出流程打开时没有"退出"
 */
class RewardWelfareTipsDialog : MBBaseDialog<DialogRewardWelfareTipsBinding>() {
    companion object {
        /**
         * The tips item travels as JSON in the arguments so it survives fragment recreation.
         */
        fun newInstance(item: Any?, fromExit: Boolean = false): RewardWelfareTipsDialog {
            return RewardWelfareTipsDialog().apply {
                arguments = Bundle().apply {
                    putString("bean", JSON.toJSONString(item))
                    // Defaults to false, so the exit button stays hidden unless the caller asks
                    // for it.
                    putBoolean("fromExit", fromExit)
                }
            }
        }
    }

    /**
     * This is not kept in the arguments, so after recreation it is null and exit only dismisses
     * the dialog.
     */
    var block: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        // newInstance(null) stores "null", which parses to null and falls back to an empty object.
        // Missing keys leave the layout's default texts in place.
        val bean = JSON.parseObject(arguments?.getString("bean") ?: "{}") ?: JSONObject()
        bean.getString("title")?.let { binding.tvTitle.text = it }
        bean.getString("content")?.let { binding.tvContent.text = it }
        // 只有退出流程里才有"退出"按钮
        binding.tvExit.visibility = if (arguments?.getBoolean("fromExit") == true) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        binding.tvExit.setSingleClick {
            // The dialog is dismissed first, so the callback runs once it is gone.
            dismissAllowingStateLoss()
            block?.invoke()
        }
        binding.tvStay.setSingleClick {
            dismissAllowingStateLoss()
        }
    }

    fun setBtnCallBack(block: () -> Unit): RewardWelfareTipsDialog {
        this.block = block
        return this
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun cancelable(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_reward_welfare_tips
}
