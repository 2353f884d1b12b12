/*
 * pushCount is counted locally rather than read from the config; every field starts null.
 */
package com.zalrotia.common.bean

/**
 * 常驻通知栏 / push 通知栏配置（resident_notification_bar_config、push_bar_config_new）
 */
class NotificationConfigBean {
    var barTitle: String? = null
    var barDescribe: String? = null
    var barImg: String? = null
    var linkUrl: String? = null
    // 本地记录：第几条 push
    var pushCount: Int? = null
}
