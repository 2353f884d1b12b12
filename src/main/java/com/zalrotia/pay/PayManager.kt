/*
 * Holds the payment settings set by initPay and checks over HTTP whether an order is paid. initPay
 * must run first: until it does, client and domain are null and every query returns false. A query
 * builds domain/pay/order/query?outTradeNo=..., runs on the IO dispatcher and reads the JSON
 * reply.
 */
package com.zalrotia.pay

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 支付模块：保存支付服务的域名和公共请求头，查询订单是否已支付；所有支付的结果也交给初始化时的监听
 */
object PayManager {
    private const val ORDER_QUERY_PATH = "pay/order/query"

    var domain: String? = null
        private set

    /** 初始化时给的监听，收到每一次支付的结果 */
    var payListener: IPayListener? = null
        private set

    private var client: OkHttpClient? = null

    fun initPay(domain: String?, headInterceptor: Interceptor?, callback: IPayListener?) {
        this.domain = domain
        this.payListener = callback
        // Each call builds a new client. The interceptor, if given, is applied to every order
        // query.
        client = OkHttpClient.Builder().apply {
            headInterceptor?.let { addInterceptor(it) }
        }.build()
    }

    /**
     * 查询订单 [outTradeNo] 是否已支付；未初始化、请求失败或未支付都为 false
     */
    suspend fun queryOrderPaid(outTradeNo: String?): Boolean = withContext(Dispatchers.IO) {
        val http = client ?: return@withContext false
        // Trailing slashes are trimmed, so "host/" and "host" produce the same query path.
        val base = domain?.trimEnd('/') ?: return@withContext false
        // A null or empty order number returns false without a request.
        if (outTradeNo.isNullOrEmpty()) return@withContext false
        val url = "$base/$ORDER_QUERY_PATH".toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("outTradeNo", outTradeNo)?.build() ?: return@withContext false
        try {
            http.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext false
                val json = JSON.parseObject(response.body?.string() ?: return@withContext false)
                // Paid only when the body's code is 200 and data.payStatus is 1. Any other value,
                // a missing data object or a parse exception gives false.
                json.getIntValue("code") == 200 && json.getJSONObject("data")?.getIntValue("payStatus") == 1
            }
        } catch (e: Exception) {
            false
        }
    }
}
