package com.zalrotia.hlvideo.bean

import java.io.Serializable

/**
 * 圆环任务信息（服务端下发）
 */
class CircleTaskInfoBean : Serializable {
    var circleCompleteNum: Int? = null //已完成圈数
    var circleMaxNum: Int? = null //每日最多圈数
    var circleSecondNum: Int? = null //转满一圈的秒数
    var circleAutoMaxNum: Int? = null //自动弹出最多次数
    var circleAutoSecondNum: Int? = null //转满后自动弹出的秒数
    var circleAutoShowAdSecond: Int? = null //红包弹窗自动看广告的秒数
    var cashTotal: String? = null
    var withdrawalTargetAmount: String? = null
    var dialogMaxRewardAmount: String? = null
    var dialogRewardMsg: String? = null
    var diamondWithdrawalMsg: String? = null
}
