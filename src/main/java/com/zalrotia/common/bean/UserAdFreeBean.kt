/*
 * adFreeStatus defaults to 0, meaning not ad-free. The other flags stay null until set, and
 * tipsDialogList holds the retention dialogs, each marked by its type.
 */
package com.zalrotia.common.bean

/**
 * 用户免广告状态及挽留弹窗配置
 */
class UserAdFreeBean {
    var adFreeStatus: Int = 0 //1 = 免广告
    var moduleFloatShowFlag: Int? = null //1 = 展示悬浮模块与退出挽留
    var firstRewardFlag: Int? = null //0 = 未领取首次奖励
    var stillDelayCount: Int? = null //剩余可延迟次数
    var tipsDialogList: List<TipsDialog>? = null

    /**
     * One retention dialog; its default dialogType 0 matches none of the listed types.
     */
    class TipsDialog {
        var dialogType: Int = 0 //3 退出提示 4 继续领取 6 双倍奖励
        var title: String? = null
        var content: String? = null
        var buttonText: String? = null
        var rewardAmount: String? = null
    }
}
