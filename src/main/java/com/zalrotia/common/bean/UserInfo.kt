/*
 * Every field starts null, and the diamond, cash and coin totals are kept as strings.
 */
package com.zalrotia.common.bean

/**
 * 服务端返回的用户信息
 */
class UserInfo {
    var id: Long? = null
    var token: String? = null
    var deviceId: String? = null
    var recommendFlag: Int? = null
    var diamondTotal: String? = null
    var cashTotal: String? = null
    var coinTotal: String? = null
}
