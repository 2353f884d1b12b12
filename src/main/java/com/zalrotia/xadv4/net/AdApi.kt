/*
 * Declares the Retrofit suspend endpoints the ad code calls: device start config, rule config,
 * risk check, ad page and start data, data reporting, price prediction, and an order pre-create
 * and complete pair. Each call wraps its payload in XResponse. All but the first three declare a
 * nullable return, so callers must handle null.
 */
package com.zalrotia.xadv4.net

import com.alibaba.fastjson.JSONObject
import com.zalrotia.xadv4.bean.AdInitConfigData
import com.zalrotia.xadv4.bean.AdRuleConfigList
import com.zalrotia.xadv4.bean.GainRewardBean
import com.zalrotia.xadv4.bean.OrderPreBeanV2
import com.xy.network.XResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AdApi {

    // 获得ad配置
    @POST("api/appDevice/deviceStart")
    suspend fun requestAdInitData(@Body map: HashMap<String, String>): XResponse<AdInitConfigData>

    // 获得ad规则配置
    @POST
    suspend fun requestAdRuleConfig(
        @Url url: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): XResponse<AdRuleConfigList>

    /**
     * Sends a ready-built JSONObject body instead of a map, and returns its result as a String.
     */
    @POST("api/apprch/fxjc")
    suspend fun requestRisk(@Body jsonBody: JSONObject): XResponse<String>

    //获得广告页面信息
    @POST("api/adprimeuser/getAdOfferPage")
    suspend fun getNextAd(@Body map: HashMap<String, String>): XResponse<Map<String, String>>?

    //启动页异步获取广告数据
    @GET("api/adprimeuser/getAdDataOfStart")
    suspend fun getAdConfig(@Query("clientFirstFlag") clientFirstFlag: String?): XResponse<String>?

    //数据上报
    @POST
    suspend fun postAllAdData(
        @Url url: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): XResponse<String>?

    @POST
    suspend fun postAdDataByRule(
        @Url url: String,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): XResponse<String>?

    @POST("/api/adcmm/aupec")
    suspend fun postAdInfo(@Body map: HashMap<String, String>): XResponse<String>?

    @POST
    suspend fun getZColl(
        @Url url: String, @Body map: HashMap<String, String?>
    ): XResponse<Any>?


    @POST("api/ad/userAREPCData")
    suspend fun predictAdPrice(@Body map: HashMap<String, String?>): XResponse<String>?

    @POST("api/order/orderPreV2")
    suspend fun orderPreV2(@Body map: HashMap<String, String?>): XResponse<OrderPreBeanV2>?

    @POST("api/order/adCompleteV2")
    suspend fun adCompleteV2(@Body map: HashMap<String, String?>): XResponse<GainRewardBean>?

}
