/*
 * Gives the theme library, the framework and the ad library what they need from the app: the user
 * info as JSON, exception reports, common tracking fields and the current user id.
 */
package com.zalrotia.common

import com.alibaba.fastjson.JSON
import com.xtheme.manager.XThemeProxy
import com.xy.common.base.XBaseConfig
import com.zalrotia.common.manager.AppManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.util.TrackUtil
import org.json.JSONObject

/**
 * 主题库取用户信息
 */
class InitThemeCallback : XThemeProxy {
    override val userInfo: String?
        get() = JSON.toJSONString(UserManager.getUserInfo())
}

/**
 * 框架捕获的异常，作为 app_exception 上报
 */
class InitErrorHandle : XBaseConfig.ErrorHandle {
    override fun handle(throwable: Throwable) {
        // The stack trace is cut to its first 2048 characters, so one report stays bounded however
        // deep the trace.
        TrackUtil.appException(
            JSONObject().put("message", throwable.message).put("stack", throwable.stackTraceToString().take(2048))
        )
    }
}

/**
 * 框架上报数据时附带的公共数据
 */
class InitExtendDataHandle : XBaseConfig.ExtendDataHandle {
    override fun extendData(): Map<String, String> =
        mapOf("user_id" to UserManager.getUserID(), "app_channel" to AppManager.channel)
}

/**
 * 广告库取当前用户 id
 */
class InitAdUserIdCallback : () -> String {
    override fun invoke(): String = UserManager.getUserID()
}
