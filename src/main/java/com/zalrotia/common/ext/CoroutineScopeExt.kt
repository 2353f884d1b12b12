/*
 * Wraps suspend calls that return MBResponse into launched jobs through NetLaunchManager, and maps
 * thrown errors to toasts. The two request extensions on the suspend lambda choose how to launch.
 * When a view model is given, the job runs in viewModelScope, and the before and complete hooks
 * show and hide loading UI. When no view model is given, NetLaunchManager's overload is called
 * without a scope. The CoroutineScope overload runs before on the caller first. It then launches
 * with NetLaunchManager's exception handler and leaves success, error and completion to
 * launchRequestSuspend.
 */
package com.zalrotia.common.ext

import androidx.lifecycle.viewModelScope
import com.zalrotia.common.MyApplication
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.manager.NetLaunchManager
import com.zalrotia.common.network.MBResponse
import com.zalrotia.common.network.ResponseThrowable
import com.xy.xframework.extensions.networkAvailable
import com.xy.xframework.lifecycle.ActivityManager
import common.util.toast.ToastUtil
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The callback runs after any toast for every throwable, including the silent cancellation case.
 */
fun Throwable.handle(callback: ((Throwable) -> Unit)? = null) {
    // Cancellation of the calling coroutine is expected, so no message is shown for it. A timeout
    // is a cancellation too, but it is a network failure and takes the network hint below.
    if (this is CancellationException && this !is TimeoutCancellationException) {
        // 协程正常取消的异常，无需提示。
    } else if (this is HttpException || this is ConnectException || this is UnknownHostException || this is TimeoutCancellationException) {
        // When the device reports no network, the no-network hint is shown whether or not the app
        // is in the foreground.
        if (!MyApplication.instance.networkAvailable()) {
            ToastUtil.show("当前网络不可用，请检查你的网络设置")
        } else if (ActivityManager.isApplicationInForeground()) {
            ToastUtil.show("网络异常，请稍后重试")
        }
    } else {
        // Any other error shows its own message, which is passed to ToastUtil as is, even when
        // null.
        ToastUtil.show(this.message)
    }
    callback?.invoke(this)
}

fun <T> (suspend () -> MBResponse<T>).request(
    viewModel: MBBaseViewModel?,
    loadingTitle: String? = "加载中...",
    showToast: Boolean = true,
    showLoading: Boolean = false,
    trackData: String? = null,
    onError: (ResponseThrowable) -> Unit = {},

    successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
    onSuccess: (suspend (T) -> Unit)? = null,
): Job {
    // A null view model takes the scope-less path, so showLoading and loadingTitle have no effect
    // there.
    return if (viewModel === null) {
        NetLaunchManager.requestResponse(
            showToast = showToast,
            trackData = trackData,
            requestBlock = this,
            successForResponse = successForResponse,
            successForData = onSuccess,
            error = onError
        )
    } else {
        NetLaunchManager.requestResponse(
            coroutineScope = viewModel.viewModelScope,
            showToast = showToast,
            trackData = trackData,
            requestBlock = this,
            successForResponse = successForResponse,
            successForData = onSuccess,
            before = {
                if (showLoading) {
                    // Both hooks check showLoading, so dismissLoading is only called when this
                    // request showed the dialog.
                    viewModel.showLoading(loadingTitle)
                }
            },
            complete = {
                if (showLoading) {
                    viewModel.dismissLoading()
                }
            },
            error = onError
        )
    }
}

/**
 * Unlike the view-model overload, onError is a suspend lambda here, and no loading UI is driven.
 */
fun <T> (suspend () -> MBResponse<T>).request(
    showToast: Boolean = true,
    trackData: String? = null,
    onError: suspend (ResponseThrowable) -> Unit = {},

    successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
    onSuccess: (suspend (T) -> Unit)? = null,
): Job {
    return NetLaunchManager.requestResponse(
        showToast = showToast,
        trackData = trackData,
        requestBlock = this,
        successForResponse = successForResponse,
        successForData = onSuccess,
        error = onError
    )
}

fun <T> CoroutineScope.request(
    showToast: Boolean = true,
    trackData: String? = null,
    block: suspend () -> MBResponse<T>,

    before: () -> Unit = {},
    successForData: (suspend (T) -> Unit)? = null,
    successForResponse: (suspend (MBResponse<T>) -> Unit)? = null,
    error: suspend (ResponseThrowable) -> Unit = {},
    complete: suspend () -> Unit = {}
): Job {
    // before runs synchronously before launch, so it runs even if the scope is already cancelled
    // and the body never starts.
    before()
    // Exceptions that escape launchRequestSuspend go to NetLaunchManager.exceptionHandler rather
    // than the scope's default handling.
    return launch(NetLaunchManager.exceptionHandler) {
        NetLaunchManager.launchRequestSuspend(
            showToast,
            trackData,
            block,
            successForData,
            successForResponse,
            error,
            complete
        )
    }
}
