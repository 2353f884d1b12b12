/*
 * Holds global hooks for the vest module. initVest creates the API service once and registers the
 * ad callbacks, userBean decodes the current user from the theme proxy, and isShowAd checks the ad
 * config for a page.
 */
package com.xy.vest.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.zalrotia.xadv4.FeedAd
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xtheme.manager.XThemeManger
import com.xy.vest.ad.VestFeedAdParam
import com.xy.vest.ad.VestRewardAdParam
import com.xy.vest.bean.VestUserBean
import com.xy.vest.network.VestApi

object VestManager {

    /**
     * Reading this before initVest has run throws, since it is lateinit.
     */
    lateinit var apiService: VestApi

    var showFeedAd: ((param: VestFeedAdParam) -> FeedAd?)? = null

    var showRewardAd: ((param: VestRewardAdParam) -> Unit)? = null

    @Synchronized
    fun initVest(
        initFeedAd: ((param: VestFeedAdParam) -> FeedAd?)? = null,
        initRewardAd: ((param: VestRewardAdParam) -> Unit)? = null
    ) {
        // Repeat calls keep the first service, but the ad callbacks are replaced every time, and
        // become null when an argument is omitted.
        if (!VestManager::apiService.isInitialized) {
            apiService = XThemeManger.retrofitClient.createService(VestApi::class.java)
        }
        showFeedAd = initFeedAd
        showRewardAd = initRewardAd
    }

    /**
     * Parsed afresh on each read. A missing proxy, blank userInfo or bad JSON all give a new
     * default VestUserBean.
     */
    val userBean: VestUserBean
        get() {
            val userInfo = XThemeManger.mProxy?.userInfo
            val vestUserBean: VestUserBean? = try {
                if (userInfo.isNullOrBlank()) {
                    null
                } else {
                    JSON.parseObject(userInfo, object : TypeReference<VestUserBean>() {})
                }
            } catch (ignore: Exception) {
                null
            }
            return vestUserBean ?: VestUserBean()
        }

    /** Shows the ad when no page codes are configured, otherwise only for listed pages. */
    fun isShowAd(pageCode: String): Boolean {
        // A null config or page-code list also means the ad is shown. For example, the list ["a"]
        // with pageCode "b" gives false.
        return XAdDataStoreManager.workAdConfig.vestAdConfig?.showFeedAdPageCode?.let {
            if (it.isEmpty()) {
                return true
            } else {
                return it.contains(pageCode)
            }
        } ?: true
    }


}
