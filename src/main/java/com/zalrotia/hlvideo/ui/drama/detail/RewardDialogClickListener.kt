/*
 * Handles the red-packet dialog's result. A click on the packet is reported through TrackUtil. A
 * dismissal while the dialog had paused playback clears that flag and restarts play.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import androidx.lifecycle.lifecycleScope
import com.zalrotia.common.util.TrackUtil
import com.xtheme.ext.launchMainCatch

/**
 * 红包弹窗点击结果回调
 * 跟踪点击埋点或在取消时恢复播放。
 */
internal class RewardDialogClickListener(private val dramaActivity: DramaDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isRedPacketClick: Boolean) {
        if (isRedPacketClick) {
            TrackUtil.rewardDialogClick(
                dramaActivity.mDramaBean?.id.toString(),
                dramaActivity.mDramaBean?.title,
                dramaActivity.mDramaBean?.sourceType,
                "短剧"
            )
        } else if (dramaActivity.redPackDialogPause) {
            dramaActivity.redPackDialogPause = false
            // Play starts at once, and RedPackResume checks again 1.5 seconds later, calling
            // startPlay a second time only if the widget is not playing by then.
            dramaActivity.startPlay()
            //延迟1.5秒之后再开始
            dramaActivity.lifecycleScope.launchMainCatch {
                RedPackResume(dramaActivity).resume()
            }
        }
    }
}
