/* Stand-in for the maker's common library (com.xy.common): the device's identifiers and screen,
   read from the running system. */
package com.xy.common.device

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.xy.xframework.base.XBaseApplication

@SuppressLint("HardwareIds")
object DeviceInfo {
    private val context get() = XBaseApplication.getApplication()

    val screenWidth: Int get() = context.resources.displayMetrics.widthPixels
    val screenHeight: Int get() = context.resources.displayMetrics.heightPixels
    val androidId: String? get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val deviceId: String? get() = androidId
    val model: String get() = Build.MODEL
    val brand: String get() = Build.BRAND
    val manufacturer: String get() = Build.MANUFACTURER
    val os: String = "android"
    val osVersion: String get() = Build.VERSION.RELEASE
    val userAgent: String? get() = runCatching { WebSettings.getDefaultUserAgent(context) }.getOrNull()

    /* Identifiers that need permissions the app doesn't hold, so the system gives none. */
    val oaid: String? = null
    val imei: String? = null
    val imsi: String? = null
    val mac: String? = null
    val serial: String? = null
    val esn: String? = null
}
