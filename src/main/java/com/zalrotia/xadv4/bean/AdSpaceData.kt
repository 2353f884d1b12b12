package com.zalrotia.xadv4.bean

/**
 * @Description 广告这个相关值，应该组装
 */
class AdSpaceData {
    /**
     * 广告样式类型
     */
    var adType: String? = null

    /**
     * 广告空间码，开屏为广告环节的定义
     */
    var adSpaceCode: String? = null

    /**
     * 默认广告位id
     */
    var defaultCodeId: String? = ""
}
