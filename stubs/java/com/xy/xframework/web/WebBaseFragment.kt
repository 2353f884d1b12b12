/* Stand-in for the maker's framework (com.xy.xframework): a plain WebView page. Arguments: "url"
   (loaded at start) and "referer" (a JSON map of extra request headers). The page's script can
   call the app through the "xyBridge" object: call(event, params) answers with the application's
   webEvent. set1Px(true) makes it an invisible 1-px view that only runs the page. */
package com.xy.xframework.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.bean.WebEvent

open class WebBaseFragment : Fragment() {
    private var onePx = false
    private var webCallback: WebCallback? = null

    var webView: WebView? = null
        private set

    fun set1Px(onePx: Boolean) {
        this.onePx = onePx
    }

    fun setWebCallback(callback: WebCallback?) {
        webCallback = callback
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.addJavascriptInterface(Bridge(web), "xyBridge")
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                webCallback?.shouldOverrideUrlLoading(view, request.url.toString()) ?: false

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                webCallback?.shouldOverrideUrlLoading(view, url) ?: false

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webCallback?.onPageStarted(view, url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                webCallback?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (request.isForMainFrame) {
                    webCallback?.onReceivedError(view, error.errorCode, error.description?.toString(), request.url.toString())
                }
            }
        }
        if (onePx) {
            web.layoutParams = ViewGroup.LayoutParams(1, 1)
        }
        webView = web
        return web
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("url") ?: return
        val headers = arguments?.getString("referer")?.let {
            try {
                JSON.parseObject(it, object : TypeReference<Map<String, String>>() {})
            } catch (e: Exception) {
                null
            }
        }
        if (headers.isNullOrEmpty()) webView?.loadUrl(url) else webView?.loadUrl(url, headers)
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    private class Bridge(private val web: WebView) {
        @JavascriptInterface
        fun call(event: String?, params: String?): String? {
            val webEvent = WebEvent(event, params, null).also { it.webView = web }
            return (XBaseApplication.getApplication() as? XBaseApplication)?.webEvent(webEvent)
        }
    }
}
