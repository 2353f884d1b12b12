/* Stand-in for the maker's theme library (com.xtheme): the start-up requests — device report, start
   jump, main tabs and global config — made on the app's server; tabs and config are kept in
   XThemeDataStoreManager. Callbacks come on the main thread. */
package com.xtheme.manager

import com.xtheme.bean.XThemeStartJumpBean
import com.xtheme.store.XThemeDataStoreManager
import com.xy.network.XResponse
import com.xy.network.ext.request

object XThemePreLoadManager {

    /** When the current start began (0 resets it). */
    private var startTime = 0L

    private val api by lazy { XThemeManger.retrofitClient.createService(XThemeApi::class.java) }

    fun setCurrentTime(time: Long) {
        startTime = time
    }

    fun requestStartUp(params: Map<String, String>, callback: (Boolean, String?) -> Unit) {
        suspend { api.startUp(params) }.request(false, error = { callback(false, null) }) { callback(true, it?.toJSONString()) }
    }

    fun startJump(firstFlag: String, trackInstallResult: String?, callback: (Boolean, XThemeStartJumpBean?) -> Unit) {
        suspend { api.startJump(mapOf("firstFlag" to firstFlag, "trackInstallResult" to trackInstallResult)) }
            .request(false, error = { callback(false, null) }) { callback(true, it) }
    }

    fun requestTabList(callback: (Boolean, XResponse<*>?) -> Unit) {
        val block = suspend { api.tabList() }
        block.request(false, error = { callback(false, null) }) { tabs ->
            XThemeDataStoreManager.saveMainTabList(tabs)
            callback(true, null)
        }
    }

    fun requestGlobalConfig(callback: (Boolean, XResponse<*>?) -> Unit) {
        suspend { api.globalConfig() }.request(false, error = { callback(false, null) }) { config ->
            XThemeDataStoreManager.globalConfig = config?.toJSONString() ?: ""
            callback(true, null)
        }
    }
}
