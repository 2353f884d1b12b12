/*
 * Holds the home screen's drama category tabs from the server, and turns each one into the sliding
 * tab layout's bean.
 */
package com.zalrotia.hlvideo.bean

import com.xtheme.component.view.SlidingTabLayout

/**
 * 首页短剧分类 tab
 */
class HaoLuHomeVideoTabBean {
    var categoryList: List<Tab>? = null

    class Tab {
        var id: Long? = null
        var title: String? = null
        var styleCode: String? = null //列表样式
        var thirdKeywords: String? = null //第三方分类关键字
        var videoSourceCode: String? = null //线路代码
        var drawAdFlag: String? = null //是否展示信息流
        var businessCode: String? = null //业务代码，有它的分类才显示最近观看入口

        /**
         * The title serves both as the tab label and as the tracking name. A null id stays null
         * rather than becoming the text "null", and only the id, title and business code are
         * carried over.
         */
        fun toSlidingTabBean() = SlidingTabLayout.SlidingTabBean().also {
            it.id = id?.toString()
            it.title = title
            it.trackName = title
            it.businessCode = businessCode
        }
    }
}
