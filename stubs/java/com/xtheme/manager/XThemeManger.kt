/* Stand-in for the maker's theme library (com.xtheme): the theme manager — the Retrofit client on
   the app's domain and the app's proxy that hands the user info to the library. */
package com.xtheme.manager

import com.xy.network.NetworkManager
import okhttp3.Interceptor

interface XThemeProxy {
    /** The current user as JSON text. */
    val userInfo: String?
}

object XThemeManger {
    lateinit var retrofitClient: NetworkManager.Builder

    var mProxy: XThemeProxy? = null

    fun initTheme(proxy: XThemeProxy) {
        mProxy = proxy
    }

    fun preInit(domain: String, appName: String, interceptors: List<Interceptor>) {
        retrofitClient = NetworkManager.buildWithBaseUrl(domain, appName).apply {
            interceptors.forEach { addInterceptor(it) }
        }
    }
}
