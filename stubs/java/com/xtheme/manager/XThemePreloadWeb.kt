/* Stand-in for the maker's theme library (com.xtheme): warms up the WebView engine once, so the
   first H5 page opens faster. */
package com.xtheme.manager

import android.content.Context
import android.webkit.WebView

class XThemePreloadWeb {
    companion object {
        private var warmed = false
    }

    fun preLoadWebView(context: Context) {
        if (warmed) return
        warmed = true
        WebView(context.applicationContext).destroy()
    }
}
