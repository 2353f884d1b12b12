/*
 * Header of a tracking event; toString serialises the whole object to JSON with fastjson.
 */
package com.zalrotia.common.bean

import com.alibaba.fastjson.JSON

/**
 * 埋点一级参数（页面头）：page、page_code、item_code 及二级参数 item_attr
 */
class AMFirstLevel {
    var page: String = ""
    var page_code: String = ""
    var item_code: String = ""
    var item_attr: AMSecondLevel? = null

    // 短剧解锁事件直接放在一级参数上
    var artType: String? = null
    var artDataId: String? = null
    var artDataItemName: String? = null

    /**
     * Logging or concatenating this object yields the JSON payload, including the nested
     * item_attr.
     */
    override fun toString(): String = JSON.toJSONString(this)
}
