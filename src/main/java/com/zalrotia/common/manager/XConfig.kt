/*
 * Reads the global config anew on every access and exposes its ad section, which may be null.
 */
package com.zalrotia.common.manager

import com.zalrotia.common.bean.AdCommonConfig
import com.zalrotia.common.bean.SysConfigBean

/**
 * 全局配置的快捷访问
 */
object XConfig {
    val sys: SysConfigBean
        get() = DataStoreManager.getGlobalConfig()

    val ad: AdCommonConfig?
        get() = sys.adCommonConfig
}
