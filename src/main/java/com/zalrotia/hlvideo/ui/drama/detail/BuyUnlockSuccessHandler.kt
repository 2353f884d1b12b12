/*
 * Runs after a successful buy-to-unlock request. It stores the returned DramaBean and refreshes
 * the unlock tips, hides the unlock panel, closes the pause dialog and cancels the pending pause
 * job. It then resumes playback at the unlocked episode.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import android.view.View
import common.util.toast.ToastUtil
import com.zalrotia.hlvideo.bean.DramaBean
import com.xy.common.ext.debugLog

/**
 * 购买解锁成功回调逻辑
 * 解锁接口调用成功后的 UI 和播放恢复处理。
 */
internal class BuyUnlockSuccessHandler(
    private val dramaActivity: DramaDetailActivity,
    private val unlockIndex: Int?
) : (DramaBean?) -> Unit {
    override fun invoke(result: DramaBean?) {
        // A null result keeps the previous mDramaBean, but the toast, cleanup and playback resume
        // still run.
        result?.let {
            dramaActivity.mDramaBean = it
            dramaActivity.showUnlockRedTips(it)
        }
        ToastUtil.show("解锁成功")
        dramaActivity.binding.clBuyUnlock.visibility = View.GONE
        dramaActivity.pauseDramaPlayDialog?.setBtnCallBack(null)
        dramaActivity.pauseDramaPlayDialog?.dismissAllowingStateLoss()
        dramaActivity.playPauseJob?.cancel()
        dramaActivity.showingDialog = false
        "requestBuyUnlock:  playCurrentDramaIndex".debugLog(dramaActivity.TAG)
        dramaActivity.playCurrentDramaIndex(unlockIndex)
        dramaActivity.paySuccessByWeb = false
    }
}
