package com.zalrotia.common.network

/**
 * 接口请求失败：服务端返回的错误码和信息，或网络异常
 */
class ResponseThrowable(val code: Int?, val msg: String?, cause: Throwable? = null) : Exception(msg, cause)
