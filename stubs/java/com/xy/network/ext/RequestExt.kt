/* Stand-in for the maker's network library (com.xy.network): runs a request off the main thread
   and hands its result back on the main thread; a failure can be toasted. */
package com.xy.network.ext

import com.xy.network.ResponseThrowable
import com.xy.network.XResponse
import common.util.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private fun <T> (suspend () -> XResponse<T>?).launchRequest(
    needToast: Boolean,
    error: ((ResponseThrowable) -> Unit)?,
    success: (XResponse<T>) -> Unit
) {
    val block = this
    GlobalScope.launch(Dispatchers.Main) {
        val response = try {
            withContext(Dispatchers.IO) { block() }
                ?: throw ResponseThrowable(-1, "empty response")
        } catch (e: Exception) {
            val failure = e as? ResponseThrowable ?: ResponseThrowable(-1, e.message, e)
            if (needToast) ToastUtil.show(failure.msg)
            error?.invoke(failure)
            return@launch
        }
        if (response.isSuccess()) {
            success(response)
        } else {
            if (needToast) ToastUtil.show(response.msg)
            error?.invoke(ResponseThrowable(response.code, response.msg))
        }
    }
}

/** success gets the response's data. */
fun <T> (suspend () -> XResponse<T>?).request(
    needToast: Boolean = true,
    error: ((ResponseThrowable) -> Unit)? = null,
    success: ((T?) -> Unit)? = null
) = launchRequest(needToast, error) { success?.invoke(it.data) }

/** success gets the whole response, with its extendData. */
@JvmName("requestResponse")
fun <T> (suspend () -> XResponse<T>?).request(
    needToast: Boolean,
    callback: (ResponseThrowable) -> Unit,
    success: (XResponse<T>) -> Unit
) = launchRequest(needToast, callback, success)

@JvmName("requestBlock")
fun <T> request(
    block: suspend () -> XResponse<T>?,
    needToast: Boolean = true,
    error: ((ResponseThrowable) -> Unit)? = null,
    success: ((T?) -> Unit)? = null
) = block.request(needToast, error, success)
