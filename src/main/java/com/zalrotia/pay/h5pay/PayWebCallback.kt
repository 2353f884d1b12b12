/*
 * Handles navigation and load errors for the H5 cashier page. Failures are reported to both the
 * per-payment listener and PayManager's global one.
 */
package com.zalrotia.pay.h5pay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PrePayResult
import com.xy.xframework.web.WebCallback

/**
 * H5 收银台页面的回调：收银台跳转支付宝/微信时打开对应客户端，页面加载失败时支付失败
 */
class PayWebCallback(
    private val payListener: IPayListener?,
    private val webViewUuid: String?,
    private val prePayResult: PrePayResult
) : WebCallback {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A URL without a scheme is left to the WebView's default loading.
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme == "http" || scheme == "https") {
            // 微信 H5 支付校验 Referer：后续页面也带上它
            val referer = prePayResult.httpReferer
            // With a Referer set, the load is taken over and redone with that header, so each
            // later http(s) page carries the same Referer. Without one, the WebView loads the URL
            // itself.
            if (!referer.isNullOrEmpty()) {
                view.loadUrl(url, mapOf("Referer" to referer))
                return true
            }
            return false
        }
        // alipays:// 、weixin:// 等由支付客户端处理
        try {
            // Any other scheme goes to the system as a view intent; NEW_TASK lets it start from
            // the WebView's context.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: ActivityNotFoundException) {
            fail(ErrorCode.CODE_1006)
        }
        // Returns true even when no app handled the intent, so the WebView never tries to load a
        // non-web scheme itself.
        return true
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        // Every load error reported here fails the payment with CODE_1004.
        fail(ErrorCode.CODE_1004)
    }

    private fun fail(code: ErrorCode) {
        payListener?.payFail(webViewUuid, prePayResult.outTradeNo, code.CODE, code.MSG)
        PayManager.payListener?.payFail(webViewUuid, prePayResult.outTradeNo, code.CODE, code.MSG)
    }
}
