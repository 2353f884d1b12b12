/*
 * Builds each API call as a suspend lambda without running it, for the caller to pass on for
 * execution. Argument values are captured when the function is called, and the service is created
 * lazily, when the first lambda runs.
 */
package com.zalrotia.common.network

import com.xtheme.manager.XThemeManger
import com.zalrotia.common.util.DynamicDataListUtils

/**
 * 应用接口的请求，交给 request 执行
 */
object Request {

    /**
     * Created from XThemeManger's retrofit client the first time any lambda runs, then shared by
     * all of them.
     */
    private val api by lazy { XThemeManger.retrofitClient.createService(ApiService::class.java) }

    fun getUserInfo() = suspend { api.getUserInfo() }

    fun checkUserAdFree(type: Int) = suspend { api.checkUserAdFree(type) }

    fun getDynamicDataList() = suspend { api.getDynamicDataList() }

    fun getAppUpdate() = suspend { api.getAppUpdate() }

    /**
     * Calls without arguments are single lambdas, stored once and reused on every request.
     */
    val adDialogConfigDataV2 = suspend { api.adDialogConfigDataV2() }

    val adDialogConfigData = suspend { api.adDialogConfigData() }

    fun getNewUserUnlockGift(type: String) = suspend { api.getNewUserUnlockGift(type) }

    /** A granted bonus leaves its animation in the dynamic data, which the page in front fetches at once. */
    fun getBonusPopInfo(popType: String, step: String) = suspend {
        // The refresh happens only on a success code, and before the response reaches the caller.
        api.getBonusPopInfo(mapOf("popType" to popType, "step" to step)).also { if (it.isSuccess()) DynamicDataListUtils.refresh() }
    }

    fun deleteFavorite(ids: String) = suspend { api.deleteFavorite(mapOf("ids" to ids)) }

    fun getWithdrawalGuideInfo() = suspend { api.getWithdrawalGuideInfo() }

    val recentlyBrowserDrama = suspend { api.recentlyBrowserDrama() }

    fun getDramaHistoryList(page: Int, size: Int, type: String?) = suspend { api.getDramaHistoryList(page, size, type) }

    val haoLuHomeVideoTab = suspend { api.haoLuHomeVideoTab() }

    fun getModuleList(pageCode: String?) = suspend { api.getModuleList(pageCode) }

    /**
     * A null category is left out of the query.
     */
    fun getCategoryVideoList(page: Int, count: Int, category: String? = null) = suspend { api.getCategoryVideoList(page, count, category) }

    fun searchVideoList(page: Int, count: Int, keyword: String?) = suspend { api.searchVideoList(page, count, keyword) }

    fun getCircleTaskInfo() = suspend { api.getCircleTaskInfo() }

    fun getFunDialogList(pageCode: String) = suspend { api.getFunDialogList(pageCode) }

    fun getDramaDetail(dramaId: String?, sourceType: String?) = suspend { api.getDramaDetail(dramaId, sourceType) }

    /**
     * Every argument travels as a string in the body, and nullable ones may be sent as null.
     */
    fun addFavorite(userId: String?, index: String, videoId: String, cover: String?, sourceType: String, title: String?, total: String) =
        suspend {
            api.addFavorite(
                mapOf(
                    "userId" to userId, "index" to index, "videoId" to videoId, "cover" to cover,
                    "sourceType" to sourceType, "title" to title, "total" to total
                )
            )
        }

    fun getFavoriteList(page: Int, size: Int) = suspend { api.getFavoriteList(page, size) }

    fun buyUnlockDrama(dramaId: String, index: Int, sourceType: String?) =
        suspend { api.buyUnlockDrama(mapOf("dramaId" to dramaId, "index" to index.toString(), "sourceType" to sourceType)) }

    fun adUnlockDrama(dramaId: String, index: Int, sourceType: String?) =
        suspend { api.adUnlockDrama(mapOf("dramaId" to dramaId, "index" to index.toString(), "sourceType" to sourceType)) }

    fun reportDramaWatch(dramaId: String, index: Int, sourceType: String?) =
        suspend { api.reportDramaWatch(mapOf("dramaId" to dramaId, "index" to index.toString(), "sourceType" to sourceType)) }

    /**
     * The drama list goes up already serialized, as one JSON string field.
     */
    fun uploadDramaList(source: String, dramaJson: String) = suspend { api.uploadDramaList(mapOf("source" to source, "dramaJson" to dramaJson)) }
}
