/*
 * Runs a request block on the IO dispatcher and delivers the result on the main dispatcher.
 * requestResponse calls before synchronously, then launches launchRequestSuspend in the given
 * scope or GlobalScope. Exceptions from the block become a ResponseThrowable with code -1, failure
 * codes become one with the server code and message, and complete always runs last.
 */
package com.zalrotia.common.manager

import com.zalrotia.common.ext.handle
import com.zalrotia.common.network.MBResponse
import com.zalrotia.common.network.ResponseThrowable
import com.xy.common.ext.debugLog
import common.util.toast.ToastUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 统一的接口请求：在 IO 线程请求，主线程回调，失败时按需提示
 */
object NetLaunchManager {

    /**
     * Catches exceptions that escape the callbacks of launched requests and passes them to handle.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.handle() }

    fun <T> requestResponse(
        coroutineScope: CoroutineScope? = null,
        showToast: Boolean,
        trackData: String?,
        requestBlock: suspend () -> MBResponse<T>,
        successForResponse: (suspend (MBResponse<T>) -> Unit)?,
        successForData: (suspend (T) -> Unit)?,
        before: () -> Unit = {},
        complete: suspend () -> Unit = {},
        error: suspend (ResponseThrowable) -> Unit
    ): Job {
        before()
        // Without a scope the job is tied to no lifecycle and runs until it completes.
        return (coroutineScope ?: GlobalScope).launch(Dispatchers.Main + exceptionHandler) {
            launchRequestSuspend(showToast, trackData, requestBlock, successForData, successForResponse, error, complete)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> launchRequestSuspend(
        showToast: Boolean,
        trackData: String?,
        block: suspend () -> MBResponse<T>,
        successForData: (suspend (T) -> Unit)?,
        successForResponse: (suspend (MBResponse<T>) -> Unit)?,
        error: suspend (ResponseThrowable) -> Unit,
        complete: suspend () -> Unit
    ) {
        try {
            val response = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: Exception) {
                // 网络异常按统一规则提示
                if (showToast) e.handle()
                error(ResponseThrowable(-1, e.message, e))
                // Returning inside try still runs finally, so complete follows error.
                return
            }
            if (response.isSuccess()) {
                // The whole response goes out first, then its data; data may be null despite the
                // cast to T.
                successForResponse?.invoke(response)
                successForData?.invoke(response.data as T)
            } else {
                debugLog("request fail code=${response.code}, msg=${response.msg}, trackData=$trackData", "NetLaunchManager")
                if (showToast) ToastUtil.show(response.msg)
                error(ResponseThrowable(response.code, response.msg))
            }
        } finally {
            // Runs even when a callback throws, before the exception reaches the handler.
            complete()
        }
    }
}
