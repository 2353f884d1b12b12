/*
 * Holds one prepay order's cashier address, order number and Referer; the pay web callback and
 * lifecycle observer share it.
 */
package com.zalrotia.pay

/**
 * 服务端预下单结果：prePayStr 为 H5 收银台地址，httpReferer 为微信 H5 支付要求的 Referer
 */
class PrePayResult {
    var prePayStr: String? = null
    var outTradeNo: String? = null
    var httpReferer: String? = null
}
