package com.zalrotia.xadv4.bean

/**
 * @Description 广告初始化后台数据包装类
 */
class AdInitConfigData {
    /**
     * 广告配置
     */
    var adConfigData: AdInitConfig? = null

    /**
     * 审核包标识
     */
    var examinePackageFlag: String? = null

    /**
     * 需要预加载的广告类型，广生字常量的值
     */
    var preLoadAdType: String? = null
}
