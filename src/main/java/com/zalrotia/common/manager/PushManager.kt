/*
 * Holds the application and at most one pending link; jumpInvoke navigates to that link once,
 * after which isInvoked reports true.
 */
package com.zalrotia.common.manager

import android.app.Application
import com.zalrotia.common.ext.navigation

/**
 * 推送：推送服务交来的跳转地址在进入主页后执行一次。本应用未接入推送服务，
 * 推送消息由 NotificationManager 以本地通知发出，点击经闪屏页处理。
 */
object PushManager {

    private var application: Application? = null
    private var pendingLink: String? = null

    fun init(application: Application) {
        this.application = application
    }

    fun isInvoked(): Boolean = pendingLink == null

    fun jumpInvoke() {
        // Clearing after navigating means a second call does nothing.
        pendingLink?.navigation()
        pendingLink = null
    }
}
