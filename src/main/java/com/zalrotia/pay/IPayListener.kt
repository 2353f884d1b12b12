/*
 * Receives payment outcomes; payFail carries an ErrorCode's CODE and MSG.
 */
package com.zalrotia.pay

/**
 * 一次支付的结果；webViewUuid 为发起支付的网页标识，outTradeNo 为订单号
 */
interface IPayListener {
    fun paySuccess(webViewUuid: String?, outTradeNo: String?)

    fun payFail(webViewUuid: String?, outTradeNo: String?, code: Int, msg: String?)
}
