/*
 * Shows a non-cancelable, full-height exit prompt. Its title and content come from the item that
 * was serialized into the arguments. The exit button dismisses the dialog and then runs the
 * callback set through setBtnCallBack, while the stay button only dismisses it.
 */
package com.zalrotia.hlvideo.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseDialog
import com.zalrotia.common.databinding.DialogRewardWelfareDoubleBinding
import com.xy.xframework.extensions.setSingleClick

/**
 * 退出挽留弹窗（首次福利翻倍）：显示福利提示，"退出"交给回调（退出应用），"继续"关闭弹窗
 */
class RewardWelfareDoubleDialog : MBBaseDialog<DialogRewardWelfareDoubleBinding>() {
    companion object {
        /**
         * The tips item travels as JSON in the arguments so it survives fragment recreation.
         */
        fun newInstance(item: Any?): RewardWelfareDoubleDialog {
            return RewardWelfareDoubleDialog().apply {
                arguments = Bundle().apply {
                    putString("bean", JSON.toJSONString(item))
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

    fun setBtnCallBack(block: () -> Unit): RewardWelfareDoubleDialog {
        this.block = block
        return this
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun cancelable(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_reward_welfare_double
}
