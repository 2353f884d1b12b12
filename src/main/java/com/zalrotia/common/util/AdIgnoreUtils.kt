/*
 * Decides whether ads are skipped, from stored settings and the user's ad-free status fetched from
 * the server, and lets views follow that status. The splash, interstitial and feed checks share
 * one rule.
 */
package com.zalrotia.common.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.zalrotia.common.bean.UserAdFreeBean
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.xy.common.ext.debugLog

/**
 * 广告忽略规则：开发工具关闭广告、服务端不展示广告或用户免广告时，不请求广告
 */
object AdIgnoreUtils {

    val mCheckUserAdFreeBean = MutableLiveData<UserAdFreeBean>()

    /**
     * Any one of three conditions turns ads off: the local close switch, a show flag of 0, or an
     * ad-free status of 1. Before checkUserAdFree gets a response, the status is missing and
     * counts as not ad-free.
     */
    private fun adIgnored(): Boolean =
        DataStoreManager.closeAd || DataStoreManager.showAdFlag == 0 || mCheckUserAdFreeBean.value?.adFreeStatus == 1

    fun checkSplashAd(): Boolean = adIgnored()

    fun checkInsertAd(): Boolean = adIgnored()

    /**
     * 不忽略时执行 block
     */
    fun checkInsertAd(adName: String, block: () -> Unit) {
        if (adIgnored()) {
            debugLog("$adName 忽略", "@AD")
        } else {
            block()
        }
    }

    fun checkFeedAd(adName: String): Boolean = adIgnored().also { if (it) debugLog("$adName 忽略", "@AD") }

    /**
     * 查询用户免广告状态
     */
    fun checkUserAdFree(type: Int) {
        // Only a non-null response replaces the status, so a failed or empty response keeps the
        // last value.
        Request.checkUserAdFree(type).request(false) { it?.let { bean -> mCheckUserAdFreeBean.value = bean } }
    }

    /**
     * 悬浮模块按免广告状态显示
     */
    fun observeFloatView(owner: Fragment, vararg views: View) {
        // Each view is shown only while moduleFloatShowFlag is 1, and it updates whenever a new
        // status arrives while the fragment is active.
        mCheckUserAdFreeBean.observe(owner) { bean ->
            val visibility = if (bean?.moduleFloatShowFlag == 1) View.VISIBLE else View.GONE
            views.forEach { it.visibility = visibility }
        }
    }
}
