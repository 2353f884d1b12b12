/*
 * Sends device and runtime facts to the risk check endpoint, then invokes the callback through the
 * request completion block.
 */
package com.zalrotia.xadv4.manage

import android.content.Context
import android.content.pm.ApplicationInfo
import com.alibaba.fastjson.JSONObject
import com.zalrotia.xadv4.net.RequestAd
import com.xy.common.device.DeviceInfo
import com.xy.network.NetworkManager
import com.xy.network.ext.request

/**
 * 风控检测：上报设备与运行环境信息
 */
fun requestRiskCheck(context: Context, callback: (() -> Unit)?) {
    val body = JSONObject().apply {
        put("packageName", context.packageName)
        put("androidId", DeviceInfo.androidId)
        put("brand", DeviceInfo.brand)
        put("model", DeviceInfo.model)
        put("osVersion", DeviceInfo.osVersion)
        // True for a debuggable build, found by masking FLAG_DEBUGGABLE out of the application
        // flags.
        put("debuggable", context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        // A null network type is put as null.
        put("networkType", NetworkManager.getCurrentNetworkType()?.name)
    }
    // A null callback is allowed and is simply skipped.
    RequestAd.requestRisk(body).request(false) { callback?.invoke() }
}
