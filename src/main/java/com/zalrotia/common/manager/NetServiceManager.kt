/*
 * Supplies the API domain and the header and retry interceptors for OkHttp, and on first use
 * redirects the listed hosts to that domain.
 */
package com.zalrotia.common.manager

import com.zalrotia.coconutslap.R
import com.zalrotia.common.ext.appContext
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.network.NetworkManager
import okhttp3.Interceptor
import java.io.IOException

/**
 * 接口域名与公共请求头
 */
object NetServiceManager {

    private const val MAX_RETRY = 2

    /**
     * 开发工具设置的自定义域名优先，否则用默认域名（资源 server_domain）
     */
    val domain: String
        get() = DataStoreManager.customDomain.ifEmpty { appContext.getString(R.string.server_domain) }

    /**
     * 本地网络日志的地址查询（资源 local_log_lookup_url）
     */
    val localLogLookupUrl: String
        get() = appContext.getString(R.string.local_log_lookup_url)

    init {
        // 代码里写死的地址（如奖励上报的收集服务）也指向当前域名
        appContext.resources.getStringArray(R.array.server_redirect_hosts).forEach {
            // The domain is read once here, so changing the custom domain later does not update
            // these redirects.
            NetworkManager.hostRedirects[it] = domain
        }
    }

    val headInterceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
            .header("token", UserManager.getUserToken())
            .header("userId", UserManager.getUserID())
            .header("appKey", XBaseConfig.appKey ?: "")
            .header("channel", XBaseConfig.appChannel ?: "")
            .header("version", XBaseConfig.appVersion ?: "")
            .header("deviceId", DeviceInfo.deviceId ?: "")
            .build()
        chain.proceed(request)
    }

    /**
     * 网络异常时重试，最多 MAX_RETRY 次
     */
    val retryInterceptor = Interceptor { chain ->
        var retry = 0
        while (true) {
            try {
                return@Interceptor chain.proceed(chain.request())
            } catch (e: IOException) {
                // retry counts 0, 1, 2 over the failures, so the third IOException is rethrown
                // after three attempts; other exceptions pass through at once.
                if (retry++ >= MAX_RETRY) throw e
            }
        }
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException()
    }
}
