/*
 * Records at init whether the package com.tencent.mm can be found; the flag stays false until init
 * runs.
 */
package com.zalrotia.common.util

import com.zalrotia.common.ext.appContext

/**
 * 微信：本应用未接入微信开放平台，只记录微信是否已安装
 */
object WechatUtil {
    var installed = false
        private set

    fun init() {
        installed = runCatching { appContext.packageManager.getPackageInfo("com.tencent.mm", 0) }.isSuccess
    }
}
