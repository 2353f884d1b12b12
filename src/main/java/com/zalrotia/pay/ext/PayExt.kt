/*
 * Checks whether the payment client apps are installed, by package name through the
 * PackageManager.
 */
package com.zalrotia.pay.ext

import android.content.Context
import android.content.pm.PackageManager

private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"
private const val WECHAT_PACKAGE = "com.tencent.mm"

/**
 * getPackageInfo throws NameNotFoundException for an absent package, so reaching the next line
 * means the app is installed.
 */
private fun Context.isPackageInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** 是否安装了支付宝客户端 */
fun Context.isAliPayInstalled(): Boolean = isPackageInstalled(ALIPAY_PACKAGE)

/** 是否安装了微信客户端 */
fun Context.isWechatInstalled(): Boolean = isPackageInstalled(WECHAT_PACKAGE)
