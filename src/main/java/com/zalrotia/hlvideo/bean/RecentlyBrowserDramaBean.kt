/*
 * Mutable record of one recently browsed short drama, holding viewing progress, unlock and
 * purchase counts and cover details, and implementing XThemeListShowItem by storing itemPosition
 * and isShow as plain fields.
 */
package com.zalrotia.hlvideo.bean

import com.xtheme.bean.XThemeListShowItem

class RecentlyBrowserDramaBean : XThemeListShowItem {
    var id: Int = 0
    var videoId: Int? =null
    var videoUnlockEpisode: Int? = null //已解锁集数
    var videoTitle: String? = null //短剧标题
    var videoStatus: String? = null // 状态(B=商城, D=已解锁, S=审核中)
    var userId: String? = null
    var videoBonus: String? = null //赚币数
    /**
     * Episode counts here are Strings, unlike videoUnlockEpisode, so parse them before comparing.
     */
    var videoTotal: String? = null //总集数
    var videoHadBuyEpisode: String? = null  //已购买集数
    var videoImg: String? = null //封面图
    var countDown: String? = null
    var videoSourceCode: String? = null // 线路代码
    var videoCurrentEpisode: String? = null  //观看至第几集
    var videoCurrentTime: String? = null  //观看进度时间
    var videoType: String? = null //短剧类型
    var feedAdFlag: Int = 0
    var updatedAt: String? = null
    var isSelect: Boolean = false

    override var itemPosition: Int = 0

    override var isShow: Boolean = false
}
