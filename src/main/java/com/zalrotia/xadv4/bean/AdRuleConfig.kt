package com.zalrotia.xadv4.bean

/**
 * @Description 广告配置规则
 */
class AdRuleConfig {
    /**
     * id
     */
    var id: String? = null

    /**
     * 广告类型
     */
    var adType: String? = null

    /**
     * 广告场景类型
     */
    var adSceneType: String? = null

    /**
     * 上报时忽略包含的key字段
     */
    var ignoreKeyFieldsList: MutableList<String>? = null

    /**
     * 算法类型
     */
    var adnType: String? = null

    /**
     * 过滤的键（包含单词）
     */
    var filterKeyList: MutableList<String>? = null

    /**
     * 收集概率
     */
    var collProbability: Int? = null
}
