/*
 * Fetches short-drama pages from the network API and hands them back as DramaBean lists through
 * IDramaFactory callbacks. The paged-list, category and search requests each build a Request, run
 * it with request, and on success pass the raw list to convertDramaList, which maps the entries on
 * the main thread before the callback fires. Failures reach onError with the error's code, or -100
 * when it has none. None of the requests uses the supplied coroutine scope.
 */
package com.zalrotia.hlvideo.drama.factory

import android.util.Log
import com.zalrotia.common.ext.request
import com.zalrotia.common.network.Request
import com.zalrotia.hlvideo.bean.DramaApiBean
import com.zalrotia.hlvideo.bean.DramaBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * API 短剧数据工厂
 * 用于从网络API获取短剧数据
 */
class ApiDramaFactory : IDramaFactory {
    private val TAG = "ApiDramaFactory"

    override fun requestAllDrama(
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(TAG, "requestAllDrama  page = $page, count = $count")
        // hasMore is dramaList.size >= count, measured after conversion: with count 10, a page of
        // 10 items gives true and a page of 7 gives false.
        Request.getCategoryVideoList(page, count).request(onError = { throwable ->
            callback?.onError(throwable.code ?: -100, throwable.msg)
        },
            onSuccess = { data ->
                convertDramaList(data?.list) { dramaList ->
                    callback?.onSuccess(dramaList, dramaList.size >= count)
                }
            }
        )
    }

    override fun requestDrama(
        dramaIds: List<Long>?,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(TAG, "requestDrama1 request, dramaIds = $dramaIds")
    }

    override fun requestDrama(
        dramaId: String?,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        val dramaIds = mutableListOf<Long>()
        // A null or non-numeric id such as "abc" becomes 0L, so the list overload always receives
        // exactly one id.
        val id = dramaId?.toLongOrNull() ?: 0L
        dramaIds.add(id)
        requestDrama(dramaIds, scope, callback)
    }

    override fun requestDramaByCategory(
        category: String?,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(
            TAG,
            "requestDramaByCategory1 request, category = $category,page = $page, count=$count"
        )
        // Same flow as requestAllDrama, with category added as a named argument; a null category
        // is passed through unchanged.
        Request.getCategoryVideoList(page, count, category = category).request(onError = { throwable ->
            callback?.onError(throwable.code ?: -100, throwable.msg)
        },
            onSuccess = { data ->
                convertDramaList(data?.list) { dramaList ->
                    callback?.onSuccess(dramaList, dramaList.size >= count)
                }
            }
        )

    }

    override fun searchDrama(
        keyword: String?,
        isFuzzy: Boolean,
        page: Int,
        count: Int,
        scope: CoroutineScope?,
        callback: IDramaFactory.IDramaCallback?
    ) {
        Log.d(
            TAG,
            "searchDrama1 request failed, keyword = $keyword, isFuzzy = $isFuzzy, page = $page, count = $count"
        )
        // Only keyword, page and count reach the server; isFuzzy appears only in the log, and
        // convertDramaList gets no keyword here, so the results are not filtered again locally.
        Request.searchVideoList(page, count, keyword).request(onError = { throwable ->
            callback?.onError(throwable.code ?: -100, throwable.msg)
        },
            onSuccess = { data ->
                convertDramaList(data?.list) { dramaList ->
                    callback?.onSuccess(dramaList, dramaList.size >= count)
                }
            }
        )
    }

    companion object {
        /**
         * 将API数据转换为DramaBean列表
         */
        fun convertDramaList(
            dataList: List<DramaApiBean>?,
            containKeyWord: String? = null,
            block: (List<DramaBean>) -> Unit
        ) {
            // The block runs on the main thread (callers set LiveData), never on the caller's
            // thread at once, and the caller's scope is not used.
            CoroutineScope(Dispatchers.Main).launch {
                // 有关键字时只保留标题包含该关键字的短剧
                val dramaList = dataList.orEmpty()
                    .filter { containKeyWord.isNullOrEmpty() || it.videoTitle?.contains(containKeyWord) == true }
                    .map { DramaBean(it) }
                // A null or empty dataList still calls block, with an empty list; when a keyword
                // is set, entries with a null title are dropped.
                block(dramaList)
            }
        }
    }
}
