package com.zalrotia.xadv4.bean

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * @Description 广告追踪信息bean
 */
class AdTrackInfoBean {

    /**
     * 广告名字
     */
    var advertisingName: String? = null

    /**
     * 广告平台
     */
    var advertisingPlatform: String? = null

    /**
     * 广告平台名字
     */
    var advertisingPlatformName: String? = null

    /**
     * 广告空间，对应后台配置的广来佳对应广告id
     */
    var advertisingSpace: String? = null

    /**
     * 广告类型
     */
    var advertisingType: String? = null

    /**
     * 广告ecpm信息
     */
    var adEcpmInfo: MediationAdEcpmInfo? = null

    /**
     * 广告的码位，表示广告展示的位置
     */
    var codeBits: String? = null

    /**
     * 失败码
     */
    var failCode: String? = null

    /**
     * 失败原因
     */
    var failReason: String? = null

    /**
     * 广告状态
     */
    var adStatus: String? = null

    /**
     * 广告类型
     */
    var adType: Int? = null
}
