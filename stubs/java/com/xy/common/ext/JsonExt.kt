/* Stand-in for the maker's common library (com.xy.common): JSON helpers over fastjson. */
package com.xy.common.ext

import com.alibaba.fastjson.JSON

fun Any?.toJsonString(): String? = this?.let { JSON.toJSONString(it) }
