/*
 * Application extensions that pass the first-launch flag to install reporting and supply the
 * payment listener.
 */
package com.zalrotia.common

import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.pay.IPayListener
import com.xy.common.ext.debugLog
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 安装归因：首次启动为 "1"，之后为 "0"，交给启动上报
 */
fun MyApplication.initTrackInstall(callback: (firstFlag: String) -> Unit) {
    // The flag goes to the callback exactly as DataStoreManager holds it; nothing here changes it.
    callback(DataStoreManager.firstLaunchFlag)
}

/**
 * 支付结果：成功后刷新用户信息，短剧页按网页支付成功处理
 */
val MyApplication.initPayCallback: IPayListener
    get() = object : IPayListener {
        // If a drama detail page is open, it is marked as paid through the web, and then the user
        // info is reloaded; without an open page, only the reload happens.
        override fun paySuccess(webViewUuid: String?, outTradeNo: String?) {
            (ActivityManager.getActivity(DramaDetailActivity::class.java) as? DramaDetailActivity)?.paySuccessByWeb = true
            UserManager.requestUserInfo()
        }

        // A failure is only logged under the "pay" tag; no page state changes.
        override fun payFail(webViewUuid: String?, outTradeNo: String?, code: Int, msg: String?) {
            debugLog("pay fail $outTradeNo $code $msg", "pay")
        }
    }
