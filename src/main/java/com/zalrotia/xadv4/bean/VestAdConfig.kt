/*
 * Holds nullable ad settings for the review build: splash and interstitial show rates, a
 * page-change count, and the page codes allowed feed ads.
 */
package com.zalrotia.xadv4.bean

/**
 * 审核包广告配置（examinePackageAdConfig）
 */
class VestAdConfig {
    var appStartSplashAdShowRate: Int? = null
    var pageChangeNumberShowInsertAd: Int? = null
    var pageChangeShowInsertAdRate: Int? = null
    var showFeedAdPageCode: List<String>? = null
}
