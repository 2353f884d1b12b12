/*
 * Preloading is one asynchronous call: prepare only starts the user info request.
 */
package com.zalrotia.common.manager

/**
 * tab 列表就绪后预先加载的数据：用户信息
 */
object PrepareLoadManager {
    fun prepare() {
        UserManager.requestUserInfo()
    }
}
