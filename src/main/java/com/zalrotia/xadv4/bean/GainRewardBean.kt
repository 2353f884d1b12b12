/*
 * Carries a reward video's reward amount as text and whether popup data comes with it.
 */
package com.zalrotia.xadv4.bean

/**
 * 激励视频奖励结果
 */
class GainRewardBean {
    var rewardAmount: String? = null
    var havePopupDataList: Boolean = false
}
