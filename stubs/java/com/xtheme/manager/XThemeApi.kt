/* Stand-in for the maker's theme library (com.xtheme): its calls to the app's server. */
package com.xtheme.manager

import com.alibaba.fastjson.JSONObject
import com.xtheme.bean.XThemeStartJumpBean
import com.xtheme.bean.XThemeTabBean
import com.xy.network.XResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface XThemeApi {
    @POST("api/theme/startUp")
    suspend fun startUp(@Body map: Map<String, String>): XResponse<JSONObject>

    @POST("api/theme/startJump")
    suspend fun startJump(@Body map: Map<String, String?>): XResponse<XThemeStartJumpBean>

    @GET("api/theme/tabList")
    suspend fun tabList(): XResponse<List<XThemeTabBean>>

    @GET("api/theme/globalConfig")
    suspend fun globalConfig(): XResponse<JSONObject>
}
