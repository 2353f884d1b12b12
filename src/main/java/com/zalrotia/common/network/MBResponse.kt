/*
 * Fields default to 0 and null, so a body without a code never counts as a success.
 */
package com.zalrotia.common.network

/**
 * 接口返回数据，code 为 200 时成功
 */
class MBResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    fun isSuccess() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
