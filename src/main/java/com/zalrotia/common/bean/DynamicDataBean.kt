/*
 * Keeps amounts as strings, and every field is null until filled; flyFlag 1 is the only value with
 * a stated meaning.
 */
package com.zalrotia.common.bean

/**
 * 服务端下发的动态数据（奖励到账、红包进度等弹窗的数据）
 */
class DynamicDataBean {
    var totalRedPackAmount: String? = null //红包累计金额
    var redPackAmount: String? = null //本次到账红包金额
    var totalQuantity: String? = null //金币累计数量
    var quantity: String? = null //本次到账金币数量
    var withdrawalTargetAmount: String? = null //提现目标金额
    var flyFlag: Int? = null //1 = 播放金币飞入动画
}
