/*
 * Carries the rule list for ad data reporting; it is null when the response omits it.
 */
package com.zalrotia.xadv4.bean

/**
 * 广告数据上报规则配置
 */
class AdRuleConfigList {
    var configList: List<AdRuleConfig>? = null
}
