/* Stand-in for the maker's theme library (com.xtheme): what the theme requests keep — the global
   config as JSON text, the main tab list and each page's extend parameter — in the settings store. */
package com.xtheme.store

import com.alibaba.fastjson.TypeReference
import com.xtheme.bean.XThemeTabBean
import com.xy.common.dataStore.DataStoreTools

object XThemeDataStoreManager {
    private const val STORE = "XThemeStore"

    var globalConfig by DataStoreTools.MMKVCommonProperty("", null, STORE)

    private var mainTabs by DataStoreTools.MMKVJsonProperty(object : TypeReference<List<XThemeTabBean>?>() {}, null, null, STORE)

    var extendParams by DataStoreTools.MMKVJsonProperty(object : TypeReference<Map<String, String>>() {}, emptyMap(), null, STORE)

    fun getMainTabList(): List<XThemeTabBean> = mainTabs ?: emptyList()

    fun saveMainTabList(tabs: List<XThemeTabBean>?) {
        mainTabs = tabs
    }

    fun writeExtendParam(tag: String, extendParam: String?) {
        extendParams = extendParams.toMutableMap().apply {
            if (extendParam.isNullOrEmpty()) remove(tag) else put(tag, extendParam)
        }
    }
}
