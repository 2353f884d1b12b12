/*
 * Turns a nested fastjson object into a flat, insertion-ordered map. Each key is the path to a
 * leaf value.
 */
package com.zalrotia.xadv4.utils

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object JsonFlattenUtil {
    /**
     * 将嵌套的json展开为以"."连接的键，数组元素以下标为键
     */
    fun jsonFlatten(json: JSONObject?): Map<String, Any>? {
        // A null object gives null. An empty object gives an empty map.
        if (json == null) return null
        val result = LinkedHashMap<String, Any>()
        flatten("", json, result)
        return result
    }

    /**
     * Walks the object depth first. For example, {"a":{"b":1},"c":[2,3]} becomes a.b=1, c.0=2 and
     * c.1=3, in that order.
     */
    private fun flatten(prefix: String, value: Any?, result: MutableMap<String, Any>) {
        when (value) {
            is JSONObject -> value.forEach { (k, v) -> flatten(if (prefix.isEmpty()) k else "$prefix.$k", v, result) }
            is JSONArray -> value.forEachIndexed { i, v -> flatten("$prefix.$i", v, result) }
            // Null values are dropped, so their keys are absent from the result. Empty objects and
            // empty arrays also add no key.
            null -> {}
            else -> result[prefix] = value
        }
    }
}
