/*
 * Waits 500 ms, then shows loading unless the reward ad already failed or the activity isn't
 * IAdLoading.
 */
package com.zalrotia.common.ad

import com.zalrotia.common.base.IAdLoading

import kotlinx.coroutines.delay

/**
 * desc   : 延迟后若激励视频未加载失败则显示加载中
 */
suspend fun playRewardAdAfterDelay(bean: RewardAdBean) {
    delay(500L)
    if (bean.adLoadFail == true) {
        return
    }
    (bean.activity as? IAdLoading)?.showAdLoading(bean.loadingType)
}
