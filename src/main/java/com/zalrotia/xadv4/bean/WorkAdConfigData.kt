/*
 * Stores a flag and a raw JSON ad-config string, and exposes that string parsed into VestAdConfig
 * when it is read.
 */
package com.zalrotia.xadv4.bean

import com.alibaba.fastjson.JSON

/**
<pre>
    desc   : 审核包广告配置数据
</pre>
 */
class WorkAdConfigData {
    var examinePackageFlag: String? = "0"
    var examinePackageAdConfig: String? = null
    /**
     * Parses again with fastjson on every read, so each access returns a new object; null or empty
     * text yields null.
     */
    val vestAdConfig: VestAdConfig?
        get() = if (examinePackageAdConfig.isNullOrEmpty()) null else JSON.parseObject(examinePackageAdConfig, VestAdConfig::class.java)

}
