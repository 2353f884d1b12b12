/* Stand-in for the maker's common library (com.xy.common): JSON helpers over fastjson. */
package com.xy.common.ext

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

fun Any?.toJsonString(): String? = this?.let { JSON.toJSONString(it) }

/** Parses the JSON text into T (generic types kept); null when blank or not valid. */
inline fun <reified T> String?.toObject(): T? {
    if (isNullOrBlank()) return null
    return try {
        JSON.parseObject(this, object : TypeReference<T>() {})
    } catch (e: Exception) {
        null
    }
}
