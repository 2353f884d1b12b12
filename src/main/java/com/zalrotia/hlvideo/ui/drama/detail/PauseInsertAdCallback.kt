/*
 * Receives the pause interstitial result and logs it under the activity's TAG. It then clears the
 * activity's showingDialog flag whether the ad was closed or failed to show.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

/**
 * 暂停插屏广告结果：广告关闭或展示失败后，页面不再处于弹窗中
 */
internal class PauseInsertAdCallback(private val dramaActivity: DramaDetailActivity) : (Boolean) -> Unit {
    override fun invoke(closed: Boolean) {
        "pause insert ad result closed=$closed".debugLog(dramaActivity.TAG)
        dramaActivity.showingDialog = false
    }
}
