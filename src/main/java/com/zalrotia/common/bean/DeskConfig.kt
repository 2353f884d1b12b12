/*
 * Holds the widget's link and image url; both stay null until set.
 */
package com.zalrotia.common.bean

/**
 * 桌面小组件配置（abtest_desktop_float_config）
 */
class DeskConfig {
    var linkUrl: String? = null
    var showImageUrl: String? = null
}
