/*
 * Holds reward verification fields. RequestAd.adCompleteV2 sends each of them as a request
 * parameter, with errorCode turned into text.
 */
package com.zalrotia.xadv4.bean

/**
 * 激励视频奖励验证参数
 */
class RewardAdVerifyResult {
    var extra: String? = null
    var transId: String? = null
    var adId: String? = null
    var adPlatform: String? = null
    var errorCode: Int? = null
    var errorMsg: String? = null
    var eventCode: String? = null
}
