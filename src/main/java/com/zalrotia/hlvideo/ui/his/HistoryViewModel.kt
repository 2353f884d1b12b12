/*
 * Loads one page of either watch history or favorites with a fixed PAGE_SIZE and publishes it to
 * historyPage. On failure it posts null, so the fragment can stop its refresh indicators.
 */
package com.zalrotia.hlvideo.ui.his

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.bean.DramaHistoryBean

/**
 * 追剧助手：最近观看与我的追剧的分页列表
 */
class HistoryViewModel(application: Application) : MBBaseViewModel(application) {
    /** 一页数据；请求失败时为 null */
    val historyPage = MutableLiveData<DramaHistoryBean?>()

    /**
     * 第 [page] 页：[recent] 为最近观看，否则为我的追剧
     */
    fun getHistoryPage(recent: Boolean, page: Int) {
        // History passes null as its third argument. Both requests use the 1-based page numbers
        // the fragment supplies.
        val pageRequest = if (recent) Request.getDramaHistoryList(page, PAGE_SIZE, null) else Request.getFavoriteList(page, PAGE_SIZE)
        pageRequest.request(
            this, showToast = false,
            onError = { historyPage.value = null },
            onSuccess = { historyPage.value = it }
        )
    }

    companion object {
        /**
         * The fragment compares each page's length with this value to decide whether more pages
         * exist.
         */
        const val PAGE_SIZE = 20
    }
}
