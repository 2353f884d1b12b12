package com.zalrotia.xadv4.bean

/**
 * @Description 广告id配置
 */
class AdIdBean {
    /**
     * 激励视频广告id
     */
    var rewardVideoAd: String? = null

    /**
     * 信息流广告位id
     */
    var feedAd: String? = null

    /**
     * 信息流左右滑动广告位id
     */
    var feedLeftAndRightAd: String? = null

    /**
     * 信息流上下滑动广告位id
     */
    var feedUpAndDownAd: String? = null

    /**
     * 信息流弹窗广告位id
     */
    var feedDialogAd: String? = null

    /**
     * 开屏广告id
     */
    var splashAd: String? = null

    /**
     * 插屏广告id
     */
    var insertAd: String? = null

    /**
     * 全屏插屏广告id
     */
    var insertFullScreenAd: String? = null

    /**
     * 半屏插屏广告id
     */
    var insertHalfScreenAd: String? = null

    /**
     * 横幅广告id
     */
    var bannerAd: String? = null
}
