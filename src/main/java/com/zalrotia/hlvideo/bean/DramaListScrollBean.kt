package com.zalrotia.hlvideo.bean

class DramaListScrollBean {
    /**
     * Nullable, so an unset value differs from a dy of 0.
     */
    var scrollDyCount: Int? = null // 滑动速度 dy
    var showBannerBg: Boolean = false //  banner 标题背景
    var fragmentName: String? = null  //  哪个界面 DramaHomeVerticalFragment 列表页 /DramaHomeVideoFragment 首页
}
