package com.zalrotia.xadv4.bean

/**
 * @Description 广告数据上报
 */
class AdDataUploadBean {
    /**
     * 广告类型
     */
    var adType: String? = null

    /**
     * 算法类型
     */
    var adnType: String? = null

    /**
     * 广来来（群介）请求id
     */
    var orderNo: String? = null

    /**
     * 广告id
     */
    var adId: String? = null

    /**
     * 使用的广告场景（后台配置使用哪个的广告）
     */
    var adSceneType: String? = null

    /**
     * 穿山甲广告位id或优量汇广告位id
     */
    var adCodeId: String? = null

    /**
     * 广告价格(ecpm)
     */
    var adPrice: Float? = 0f

    /**
     * 广告平台信息返回值
     */
    var adOriginData: Any? = null

    /**
     * 服务端返回值
     */
    var serviceData: String? = null
}
