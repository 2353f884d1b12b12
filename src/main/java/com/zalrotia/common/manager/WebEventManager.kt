/*
 * Answers an H5 event by its name: only getUserInfo returns data, as JSON, while every other event
 * acts and returns null.
 */
package com.zalrotia.common.manager

import com.alibaba.fastjson.JSON
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getString
import com.zalrotia.common.ext.navigation
import com.xy.xframework.bean.WebEvent
import common.util.toast.ToastUtil

/**
 * H5 页面发给应用的事件：取用户信息、跳转、提示，或转发为应用内事件（LiveEventBusKey 的名称）
 */
object WebEventManager {
    fun receiveWebData(webEvent: WebEvent): String? {
        return when (webEvent.event) {
            "getUserInfo" -> JSON.toJSONString(UserManager.getUserInfo())
            "refreshUserInfo" -> null.also { UserManager.requestUserInfo() }
            "navigation" -> null.also { webEvent.params.navigation() }
            "toast" -> null.also { ToastUtil.show(webEvent.params) }
            else -> {
                // An event named after a LiveEventBusKey entry posts its params, or an empty
                // string, on that key's String channel; any other name is ignored.
                val key = LiveEventBusKey.values().firstOrNull { it.name == webEvent.event } ?: return null
                getString(key).post(webEvent.params ?: "")
                null
            }
        }
    }
}
