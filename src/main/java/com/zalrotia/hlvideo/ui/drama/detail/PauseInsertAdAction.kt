/*
 * Shows the pause-scene interstitial ad, with PauseInsertAdCallback handling the result against
 * the same activity.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import com.zalrotia.common.ad.AdManager

/**
 * 暂停插屏广告展示
 * 短剧暂停时显示插屏广告。
 */
internal class PauseInsertAdAction(private val dramaActivity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        AdManager.showInsertAd(
            dramaActivity,
            "短剧播放详情页暂停--插屏广告",
            resultCallback = PauseInsertAdCallback(dramaActivity)
        )
    }
}
