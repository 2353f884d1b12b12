/*
 * Declares the requests one drama data source must answer: library pages, dramas by an id list or
 * a single id, category pages and keyword search. Every call takes an optional coroutine scope and
 * reports through IDramaCallback, with either an error code and message or a page wrapped in
 * DramaResultData.
 */
package com.zalrotia.hlvideo.drama.factory

import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.DramaResultData
import kotlinx.coroutines.CoroutineScope

/**
 * 短剧数据工厂：一种短剧数据来源（线路）的列表、单剧、分类与搜索请求
 */
interface IDramaFactory {

    fun requestAllDrama(page: Int, count: Int, scope: CoroutineScope?, callback: IDramaCallback?)

    fun requestDrama(dramaIds: List<Long>?, scope: CoroutineScope?, callback: IDramaCallback?)

    fun requestDrama(dramaId: String?, scope: CoroutineScope?, callback: IDramaCallback?)

    fun requestDramaByCategory(
        category: String?,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaCallback?
    )

    fun searchDrama(
        keyword: String?,
        isFuzzy: Boolean,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaCallback?
    )

    interface IDramaCallback {
        fun onError(code: Int, msg: String?)

        fun onSuccess(resultData: DramaResultData?, info: Map<String, Any?>?)

        /**
         * 一页短剧：装成 DramaResultData 交给上面的 onSuccess
         */
        fun onSuccess(dramaList: List<DramaBean>, hasMore: Boolean) {
            // The info map is always null on this path.
            onSuccess(DramaResultData().apply {
                resultList = dramaList.toMutableList()
                this.hasMore = hasMore
            }, null)
        }
    }
}
