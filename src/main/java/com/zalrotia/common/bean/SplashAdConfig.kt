package com.zalrotia.common.bean

import androidx.annotation.Keep

/**
 * 开屏广告获取相关配置信息
 * 1.连续广告相关
 * 2.开屏广告关闭的时长间隔
 */

@Keep
class SplashAdConfig {
    var doubleAdShowRate: Int? = null//连续广告开启
    var newUserFirstDoubleAdShowRate: Int? = null//新用户首次连续广告开启
    /**
     * Read as a percentage: 25 means about one in four splash ads is auto-clicked.
     */
    var autoAdShowRate: Int? = null //自动点击开启 0-100 100代表100% 即 多少概率会自动点击
    var splashAgainTime: Int? = null//开屏广告在前端隐藏 时感知到在后台多少秒 再次会弹出开屏 单位秒 例如12 代表 在后台12秒再次会弹出开屏 如果不在后台 则不弹出新的开屏


    /**
     * Add any new field here too.
     */
    override fun toString(): String {
        return "SplashAdConfig(doubleAdShowRate=$doubleAdShowRate, " +
                "newUserFirstDoubleAdShowRate=$newUserFirstDoubleAdShowRate, " +
                "autoAdShowRate=$autoAdShowRate, splashAgainTime=$splashAgainTime)"
    }
}
