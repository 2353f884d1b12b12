package com.zalrotia.hlvideo.bean

class RewardNewGiftBagBean {
    /**
     * Flags here are the strings "T" and "F" rather than booleans, so compare against "T".
     */
    var dialogFlag: String? = null //是否显示新人礼弹窗 T是 F否
    var dialogText1: String? = null //金币弹窗标题文字 10毕填
    var dialogIconText2: String? = null //图标下方文字 10毕填
    var dialogReward2: String? = null //奖励内容 10毕填
    var dialogIconText3: String? = null //图标下方文字 10毕填
    var dialogReward3: String? = null //奖励内容 10毕填
    var adFreeDay: String? = null  //首日未激励广告开关 T是 F否
    var countDown: Int? = null  //任务执行事件
    var rewardMaxMoney : String? = null  //广告上次金币 福利上线
    var subAdCount: Int? = null //间隔广告次数
    var adCompleteNum: Int? = null //广告观看完成次数
}
