/*
 * Holds the adPrimeName from the prepay order result, or null if the response omits it.
 */
package com.zalrotia.xadv4.bean

/**
 * 预下单结果
 */
class OrderPreBeanV2 {
    var adPrimeName: String? = null
}
