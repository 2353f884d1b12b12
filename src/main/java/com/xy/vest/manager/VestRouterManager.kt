/*
 * Turns a route path or a scheme url into an ARouter navigation and passes its query parameters
 * along as string extras.
 */
package com.xy.vest.manager

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

object VestRouterManager {

    /**
     * ARouter navigation by path ("/app/MainActivity?key=value") or scheme url
     * ("coconut://app/MainActivity?key=value"); query parameters go into the extras as strings.
     */
    fun navigation(url: String) {
        val uri = Uri.parse(url.trim())
        val path = if (uri.scheme == null) uri.path else "/${uri.host}${uri.path ?: ""}"
        if (path.isNullOrBlank() || path == "/") return
        val postcard = ARouter.getInstance().build(path)
        uri.queryParameterNames.forEach { postcard.withString(it, uri.getQueryParameter(it)) }
        postcard.navigation()
    }
}
