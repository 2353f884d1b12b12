/*
 * Holds the app-wide background flag, which only setBackgroundFlag changes.
 */
package com.zalrotia.common.util

/**
 * 全局广告状态
 */
object GlobalAdUtils {

    /** 应用是否从后台返回（返回前台时可再展示开屏） */
    var isBackground = false
        private set

    fun setBackgroundFlag(flag: Boolean) {
        isBackground = flag
    }
}
