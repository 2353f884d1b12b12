package com.zalrotia.hlvideo.bean

class DramaHomeBannerBean {
    // 切换时间
    var changeTime: String? = null
    var imageUrl: String? = null //图片地址
    var linkUrl: String? = null //跳转地址
    /**
     * Both times are Strings here and must be parsed before numeric use.
     */
    var delayTime: String? = null  //循环时间 ms
    var resourceId: String? = null
    var resourceName: String? = null
    var showFeedAdFlag: Int? = 0 // 是否展示信息流 1 2:灵拍banner广告 3:新达广告4聚合广告
}
