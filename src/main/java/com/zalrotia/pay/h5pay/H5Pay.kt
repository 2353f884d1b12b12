/*
 * Starts an H5 payment by loading the prepay URL in a 1px web fragment placed in the activity's
 * content view, once the matching wallet app is found installed. The two public entry points check
 * for the app and either call startPay or report a failure code to the listener. startPay checks
 * the URL and the activity, reuses or creates one container with a fixed id, puts the fragment in
 * it and adds a lifecycle observer to the activity. The object keeps the latest observer and
 * lifecycle so removeObserver can detach them.
 */
package com.zalrotia.pay.h5pay

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import com.zalrotia.pay.ext.isAliPayInstalled
import com.zalrotia.pay.ext.isWechatInstalled
import com.xy.common.ext.toJsonString
import com.xy.xframework.web.WebBaseFragment
import common.util.toast.ToastUtil
import java.util.LinkedHashMap

object H5Pay {
    /**
     * Shared by every payment because H5Pay is a singleton; each startPay call overwrites it.
     */
    var lifecycleObserver: DefaultLifecycleObserver? = null
    var lifecycle: Lifecycle? = null
    /**
     * 在页面中加入1px的WebView来加载h5支付页面
     */
    private fun startPay(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        // A null or empty prepay URL fails with CODE_1001 before any view or fragment work, and
        // the failure carries the order number.
        if (prePayResult.prePayStr.isNullOrEmpty()) {
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1001.CODE,
                ErrorCode.CODE_1001.MSG
            )
            return
        }
        if (activity.isDestroyed) {
            // This failure passes null instead of the order number.
            payListener?.payFail(webViewUuid, null, ErrorCode.CODE_1003.CODE, ErrorCode.CODE_1003.MSG)
            return
        }

        lifecycleObserver = null

        // The `!!` throws if the activity has no content view.
        val parentLayout = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val existFrameLayout: FrameLayout? = parentLayout.findViewById(R.id.pay_frame_layout)

        // Only one container with this id is kept per activity. The first payment adds a 1x1
        // FrameLayout, and later payments clear it, which drops the earlier web page.
        if (existFrameLayout == null) {
            val frameLayout = FrameLayout(activity)
            frameLayout.id = R.id.pay_frame_layout
            parentLayout.addView(frameLayout, 1, 1)
        } else{
            existFrameLayout.removeAllViews()
        }

        val fragment = WebBaseFragment()
        fragment.set1Px(true)
        // The callback is given the listener, the uuid and the prepay data so it can report the
        // payment result.
        fragment.setWebCallback(PayWebCallback(payListener, webViewUuid, prePayResult))
        val args = Bundle()
        args.putString("url", prePayResult.prePayStr)
        // The Referer header is added only when it is non-empty. It is stored under "referer" as a
        // JSON object string, such as {"Referer":"…"}.
        if (!prePayResult.httpReferer.isNullOrEmpty()) {
            val header = LinkedHashMap<String, String>()
            header["Referer"] = prePayResult.httpReferer!!
            args.putString("referer", header.toJsonString())
        }
        fragment.arguments = args
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.pay_frame_layout, fragment)
        // This commit still goes through after the activity's state has been saved, but it may
        // then be lost if that state is restored.
        transaction.commitAllowingStateLoss()

        // 监听页面生命周期
        lifecycleObserver = PayLifecycleObserver(activity, payListener, webViewUuid, prePayResult)
        lifecycle = activity.lifecycle
        // The observer is stored together with this lifecycle so removeObserver can detach it
        // later.
        lifecycle?.addObserver(lifecycleObserver!!)
    }

    /**
     * Does nothing if no observer was stored. Both fields keep their values after removal.
     */
    fun removeObserver() {
        lifecycleObserver?.let {
            lifecycle?.removeObserver(it)
        }
    }

    /**
     * 支付宝h5支付
     */
    fun startPayH5Ali(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?,
    ) {
        if (activity.isAliPayInstalled()) {
            startPay(activity, webViewUuid, prePayResult, payListener)
        } else {
            ToastUtil.show("您还未安装支付宝客户端！")
            // If Alipay is missing, the user sees a toast and the listener gets CODE_1010 with the
            // order number.
            payListener?.payFail(webViewUuid, prePayResult.outTradeNo, ErrorCode.CODE_1010.CODE, ErrorCode.CODE_1010.MSG)
        }

    }

    /**
     * 微信h5支付
     */
    fun startPayH5Wechat(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?) {
        if (activity.isWechatInstalled()) {
            startPay(activity, webViewUuid, prePayResult, payListener)
        } else {
            ToastUtil.show("未安装微信或者微信版本过低！")
            // If WeChat is missing, the user sees a toast and the listener gets CODE_1009 with the
            // order number.
            payListener?.payFail(webViewUuid, prePayResult.outTradeNo, ErrorCode.CODE_1009.CODE, ErrorCode.CODE_1009.MSG)
        }
    }

}
