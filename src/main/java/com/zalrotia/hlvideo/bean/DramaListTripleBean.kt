/*
 * XThemeListShowItem row holding a non-null DramaBean list that starts empty; itemPosition starts
 * at 0 and isShow at false.
 */
package com.zalrotia.hlvideo.bean

import com.xtheme.bean.XThemeListShowItem

class DramaListTripleBean : XThemeListShowItem {
    var listTriple: MutableList<DramaBean> = mutableListOf() // 三条剧集数据
    override var itemPosition: Int = 0
    override var isShow: Boolean = false
}
