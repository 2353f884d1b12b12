package com.zalrotia.xadv4.bean

/**
 * @Description 广告信息回调
 */
class AdInfoCallback {
    /**
     * 广告位id
     */
    var adCodeId: String? = null

    /**
     * 广告id
     */
    var adId: String? = ""

    /**
     * 广告价格(预估价格ecpm)
     */
    var estimatePrice: Float? = 0f

    /**
     * 广告位类型，后台配置中有均代表信息
     */
    var adSpaceType: String? = null
}
