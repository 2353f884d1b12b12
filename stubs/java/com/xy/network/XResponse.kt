/* Stand-in for the maker's network library (com.xy.network): the server's answer envelope
   {code, msg, data, extendData}; code 200 is success. */
package com.xy.network

import com.alibaba.fastjson.JSONObject

class XResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
    var extendData: JSONObject? = null

    fun isSuccess() = code == 200
}
