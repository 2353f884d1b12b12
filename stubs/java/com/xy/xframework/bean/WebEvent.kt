/* Stand-in for the maker's framework (com.xy.xframework): one call from an H5 page to the app
   through the web bridge: an event name, its JSON parameters and the page it came from. */
package com.xy.xframework.bean

import android.webkit.WebView

class WebEvent(
    var event: String? = null,
    var params: String? = null,
    var url: String? = null
) {
    @Transient
    var webView: WebView? = null
}
