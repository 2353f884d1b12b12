/* Stand-in for the maker's framework (com.xy.xframework): what a page learns from its web view. */
package com.xy.xframework.web

import android.webkit.WebView

interface WebCallback {
    /** True: the page handles [url] itself and the web view does not load it. */
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    fun onPageStarted(view: WebView, url: String?) {}

    fun onPageFinished(view: WebView, url: String?) {}

    fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {}
}
