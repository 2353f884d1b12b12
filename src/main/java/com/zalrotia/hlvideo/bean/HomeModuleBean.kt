/*
 * Carries one home page module, which holds an optional banner item.
 */
package com.zalrotia.hlvideo.bean

import com.xtheme.bean.XThemeBannerModuleBean

/**
 * 首页模块：资源位横幅
 */
class HomeModuleBean {
    var bannerItem: XThemeBannerModuleBean? = null
}
