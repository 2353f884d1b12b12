/*
 * Declares the app's Retrofit endpoints as suspend functions, each returning an MBResponse
 * envelope whose data type matches the endpoint. GET calls pass their arguments as query
 * parameters, and POST calls send a string map as the body. Request wraps each call in a lambda
 * for later execution.
 */
package com.zalrotia.common.network

import com.alibaba.fastjson.JSONObject
import com.zalrotia.common.bean.FunDialogBean
import com.zalrotia.common.bean.UpdateBean
import com.zalrotia.common.bean.UserAdFreeBean
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.util.DynamicDataListUtils
import com.zalrotia.hlvideo.bean.AdDialogConfigBean
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.bean.CircleTaskInfoBean
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.DramaApiListBean
import com.zalrotia.hlvideo.bean.DramaHistoryBean
import com.zalrotia.hlvideo.bean.HaoLuHomeVideoTabBean
import com.zalrotia.hlvideo.bean.HomeModuleBean
import com.zalrotia.hlvideo.bean.RecentlyBrowserDramaBean
import com.zalrotia.hlvideo.bean.RewardNewGiftBagBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 应用接口
 */
interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL, including its
     * path.
     */
    @GET("api/user/info")
    suspend fun getUserInfo(): MBResponse<UserInfo>

    @GET("api/user/adFree")
    suspend fun checkUserAdFree(@Query("type") type: Int): MBResponse<UserAdFreeBean>

    @GET("api/dynamic/list")
    suspend fun getDynamicDataList(): MBResponse<List<DynamicDataListUtils.DynamicDataItem>>

    @GET("api/app/update")
    suspend fun getAppUpdate(): MBResponse<UpdateBean>

    /**
     * Nullable data types let a response without data parse as null.
     */
    @GET("api/newUser/dialogConfigV2")
    suspend fun adDialogConfigDataV2(): MBResponse<AdDialogConfigBeanV2?>

    @GET("api/newUser/dialogConfig")
    suspend fun adDialogConfigData(): MBResponse<AdDialogConfigBean?>

    @GET("api/newUser/unlockGift")
    suspend fun getNewUserUnlockGift(@Query("type") type: String): MBResponse<RewardNewGiftBagBean>

    /**
     * The client's converter serializes body maps, and their keys become the field names sent.
     */
    @POST("api/bonus/popInfo")
    suspend fun getBonusPopInfo(@Body map: Map<String, String>): MBResponse<JSONObject?>

    @POST("api/drama/favorite/delete")
    suspend fun deleteFavorite(@Body map: Map<String, String>): MBResponse<JSONObject?>

    @GET("api/withdrawal/guide")
    suspend fun getWithdrawalGuideInfo(): MBResponse<JSONObject?>

    @GET("api/drama/recentlyBrowser")
    suspend fun recentlyBrowserDrama(): MBResponse<RecentlyBrowserDramaBean?>

    /**
     * Retrofit leaves a null query value out of the URL, so a null type drops that parameter.
     */
    @GET("api/drama/history")
    suspend fun getDramaHistoryList(@Query("page") page: Int, @Query("size") size: Int, @Query("type") type: String?): MBResponse<DramaHistoryBean?>

    @GET("api/drama/homeTab")
    suspend fun haoLuHomeVideoTab(): MBResponse<HaoLuHomeVideoTabBean?>

    @GET("api/module/list")
    suspend fun getModuleList(@Query("pageCode") pageCode: String?): MBResponse<HomeModuleBean?>

    @GET("api/drama/categoryList")
    suspend fun getCategoryVideoList(@Query("page") page: Int, @Query("count") count: Int, @Query("category") category: String?): MBResponse<DramaApiListBean?>

    @GET("api/drama/search")
    suspend fun searchVideoList(@Query("page") page: Int, @Query("count") count: Int, @Query("keyword") keyword: String?): MBResponse<DramaApiListBean?>

    @GET("api/drama/detail")
    suspend fun getDramaDetail(@Query("dramaId") dramaId: String?, @Query("sourceType") sourceType: String?): MBResponse<DramaBean?>

    /**
     * The map allows null values, which reach the body converter as they are.
     */
    @POST("api/drama/favorite/add")
    suspend fun addFavorite(@Body map: Map<String, String?>): MBResponse<JSONObject?>

    @GET("api/drama/favorite/list")
    suspend fun getFavoriteList(@Query("page") page: Int, @Query("size") size: Int): MBResponse<DramaHistoryBean?>

    /**
     * Buying and ad unlocking take the same body fields and both return a DramaBean.
     */
    @POST("api/drama/unlock/buy")
    suspend fun buyUnlockDrama(@Body map: Map<String, String?>): MBResponse<DramaBean?>

    @POST("api/drama/unlock/ad")
    suspend fun adUnlockDrama(@Body map: Map<String, String?>): MBResponse<DramaBean?>

    @POST("api/drama/watch")
    suspend fun reportDramaWatch(@Body map: Map<String, String?>): MBResponse<JSONObject?>

    @POST("api/drama/upload")
    suspend fun uploadDramaList(@Body map: Map<String, String>): MBResponse<JSONObject?>

    /**
     * The list itself may be null as well as empty.
     */
    @GET("api/page/funDialogList")
    suspend fun getFunDialogList(@Query("pageCode") pageCode: String): MBResponse<List<FunDialogBean>?>

    @GET("api/circleTask/info")
    suspend fun getCircleTaskInfo(): MBResponse<CircleTaskInfoBean?>
}
