/* Stand-in for the maker's network library (com.xy.network): Retrofit clients over OkHttp with
   fastjson bodies, and the current network type. Requests to a host listed in hostRedirects go to
   the base URL given for it instead (the app's setting that points fixed hosts at its server). */
package com.xy.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.xy.xframework.base.XBaseApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object NetworkManager {

    enum class NetworkType { WIFI, MOBILE, ETHERNET, NONE }

    val hostRedirects = mutableMapOf<String, String>()

    private val redirect = Interceptor { chain ->
        val url = chain.request().url
        val target = hostRedirects[url.host]?.toHttpUrl()
            ?: return@Interceptor chain.proceed(chain.request())
        val redirected = url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(chain.request().newBuilder().url(redirected).build())
    }

    class Builder(baseUrl: String, val tag: String) {
        val baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

        private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(redirect)

        fun addInterceptor(interceptor: Interceptor) = apply { client.addInterceptor(interceptor) }

        fun <T> createService(service: Class<T>): T = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(Retrofit2ConverterFactory())
            .build()
            .create(service)
    }

    fun buildWithBaseUrl(baseUrl: String, tag: String) = Builder(baseUrl, tag)

    fun getCurrentNetworkType(): NetworkType? {
        val manager = XBaseApplication.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.NONE
        }
    }
}
