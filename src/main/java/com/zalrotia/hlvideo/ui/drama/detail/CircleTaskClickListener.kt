/*
 * Opens the red-packet dialog from the circular task button once either the local animation has
 * finished or the progress reads exactly 100. Otherwise it only shows a hint toast.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import android.view.View
import common.util.toast.ToastUtil

/**
 * 环形任务点击监听器
 * 动画完成或进度转满一圈后才弹出红包弹窗，否则给出提示。
 */
internal class CircleTaskClickListener(private val dramaActivity: DramaDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        if (!dramaActivity.mLocalInfoBean.animationDone && dramaActivity.binding.circleProgress.getProgressValue() != 100) {
            ToastUtil.show("转满一圈即可领取奖励哦~")
        } else {
            dramaActivity.redPackDialogPause = false
            dramaActivity.dialogIsShowed = false
            dramaActivity.showRedPackDialog()
        }
    }
}
