/* Stand-in for the maker's theme library (com.xtheme): a page's banner module and its images. */
package com.xtheme.bean

class XThemeBannerModuleBean {
    var appResourceImageVoList: List<AppResourceImageVo>? = null

    class AppResourceImageVo {
        var resourceId: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var linkUrl: String? = null
        var delayTime: Long? = null
        var intervalTime: Long? = null
    }
}
