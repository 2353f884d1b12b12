/* Stand-in for the maker's theme library (com.xtheme): remote log fetching — when the global
   config's "fetch_log_user_ids" lists the current user, the network log starts reporting to the
   app's server. */
package com.xtheme.log

import com.alibaba.fastjson.JSON
import com.xtheme.manager.XThemeManger
import com.xtheme.store.XThemeDataStoreManager
import com.xy.netlog.NetLogManager

object XthemeFetchLogUtils {
    fun checkIfMatchUser() {
        val userId = runCatching { JSON.parseObject(XThemeManger.mProxy?.userInfo).getString("id") }.getOrNull() ?: return
        val ids = runCatching { JSON.parseObject(XThemeDataStoreManager.globalConfig).getString("fetch_log_user_ids") }.getOrNull()
        if (ids?.split(",")?.contains(userId) == true) {
            NetLogManager.start(XThemeManger.retrofitClient.baseUrl + "android/log/report")
        }
    }
}
