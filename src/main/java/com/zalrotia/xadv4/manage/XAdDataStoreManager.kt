/*
 * Keeps ad-related settings as delegated properties on one singleton. Structured values go through
 * jsonProperty with a TypeReference, so generic types keep their type arguments when read back.
 * Simple flags go through property. The two groups are built with different store names, so JSON
 * values and plain values are kept apart.
 */
package com.zalrotia.xadv4.manage

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.zalrotia.xadv4.bean.AdIdBean
import com.zalrotia.xadv4.bean.AdInitConfigData
import com.zalrotia.xadv4.bean.AdRuleConfig
import com.zalrotia.xadv4.bean.WorkAdConfigData
import com.xy.common.dataStore.DataStoreTools

object XAdDataStoreManager {

    /**
     * Store name shared by every jsonProperty delegate; STORE_KEY plays the same role for the
     * property delegates.
     */
    private const val STORE_JSON_KEY = "XAdJsonStore"
    private const val STORE_KEY = "XAdStore"

    var adInitConfig by jsonProperty(object : TypeReference<AdInitConfigData>() {}, AdInitConfigData())
    var adIdsConfig by jsonProperty(object : TypeReference<AdIdBean>() {}, AdIdBean())
    var adIdsConfigJson by jsonProperty(object : TypeReference<JSONObject>() {}, JSONObject())
    var adShowTime by jsonProperty(object : TypeReference<AdIdBean>() {}, AdIdBean())

    var isFirstInitAd by property(true)
    var firstFlag by property(true)
    var clientFirstFlag by property<String>("1")

    var workAdConfig by jsonProperty(object : TypeReference<WorkAdConfigData>() {}, WorkAdConfigData())
    /**
     * The anonymous TypeReference subclass keeps the List<AdRuleConfig> element type available at
     * runtime, and the initial value is an empty mutable list.
     */
    var adRuleConfig by jsonProperty(object : TypeReference<List<AdRuleConfig>>() {}, mutableListOf())

    /**
     * key is passed through unchanged, and every property declared here leaves it at the null
     * default.
     */
    private fun <T : Any> jsonProperty(
        type: TypeReference<T>,
        initialValue: T,
        key: String? = null
    ) = DataStoreTools.MMKVJsonProperty(type, initialValue, key, STORE_JSON_KEY)

    private fun <T : Any> property(initialValue: T, key: String? = null) =
        DataStoreTools.MMKVCommonProperty(initialValue, key, STORE_KEY)
}
