package com.zalrotia.xadv4.bean

/**
 * @Description 广告初始化配置
 */
class AdInitConfig {
    /**
     * 开屏广告重试次数
     */
    var splashRetryMaxNum: Int? = 0

    /**
     * 开屏广告重试间隔时间(ms)
     */
    var splashRetryIntervalTime: Int? = 100

    /**
     * 样式控制(开屏)，包含IDS值和样式控制字段
     */
    var splashAdData: AdSpaceData? = null

    /**
     * 用户分层ecpm样式控制，包含IDS值和样式控制字段
     */
    var userEcpmAdData: AdSpaceData? = null

    /**
     * 用户分层加载标识
     */
    var userEcpmTagLoadFlag: String? = null
}
