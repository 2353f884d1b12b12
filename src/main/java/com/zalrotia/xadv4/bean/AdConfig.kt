package com.zalrotia.xadv4.bean

/**
 * @Description 广告配置
 */
class AdConfig {
    /**
     * App广告id
     */
    var appAdId: String? = null

    /**
     * 用户id（可空）
     */
    var userId: String? = null

    /**
     * 用户id回调接口
     */
    var userIdCallback: (() -> String)? = null

    /**
     * 广告请求超时时间
     */
    var timeOut: Int = 10000

    /**
     * 开屏广告加载重试次数
     */
    var maxRetryLoadSplash = 0

    /**
     * 信息流广告加载重试次数
     */
    var maxRetryLoadFeed = 0

    /**
     * 横幅（banner）广告加载重试次数
     */
    var maxRetryLoadBanner = 0

    /**
     * 插屏广告加载重试次数
     */
    var maxRetryLoadInsert = 0

    /**
     * 激励视频广告重试次数
     */
    var maxRetryLoadReward = 0

    /**
     * 信息流/横幅（banner）广告宽度
     */
    var feedAdWidth: Int? = null

    /**
     * 本地广告配置文件路径
     */
    var adJsonConfigPath: String? = null
}
