/*
 * XThemeListShowItem row holding a non-null DramaBean list that starts empty, plus one boolean
 * flag; itemPosition starts at 0 and isShow at false.
 */
package com.zalrotia.hlvideo.bean

import com.xtheme.bean.XThemeListShowItem

class DramaListMultipleFirstBean : XThemeListShowItem {
    var listMultipleFirst: MutableList<DramaBean> = mutableListOf() // 多条剧集数据
    var showPlaceHolder16dp:Boolean = false
    override var itemPosition: Int = 0
    override var isShow: Boolean = false
}
