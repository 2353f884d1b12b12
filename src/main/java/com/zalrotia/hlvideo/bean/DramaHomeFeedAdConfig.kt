/*
 * Mutable holder of nullable integer settings; each one stays null until a caller assigns it.
 */
package com.zalrotia.hlvideo.bean

class DramaHomeFeedAdConfig {
    // 首页是否开启信息流 0 不开启 1 开启
    var bannerAdSwitch: Int? = null

    // 切换时间
    var changeTime: Int? = null

    // 轮循时间
    var delayTime: Int? = null
    var firstShowBannerAdSwitch: Int? = null
    var fixedLocationAdSwitch: Int? = null
}
