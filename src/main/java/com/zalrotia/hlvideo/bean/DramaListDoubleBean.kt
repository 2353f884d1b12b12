/*
 * Groups dramas into one list row; the position and shown flag meet the XThemeListShowItem
 * contract.
 */
package com.zalrotia.hlvideo.bean

import com.xtheme.bean.XThemeListShowItem

class DramaListDoubleBean : XThemeListShowItem {
    var listDouble: MutableList<DramaBean> = mutableListOf() // 两条剧集数据
    override var itemPosition: Int = 0
    override var isShow: Boolean = false
}
