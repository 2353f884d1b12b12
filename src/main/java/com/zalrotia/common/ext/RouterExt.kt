/*
 * Routes a text link to a screen. Web links open through an ACTION_VIEW intent, and everything
 * else becomes an ARouter path whose query parameters travel as string extras. The current
 * activity serves as context when there is one, otherwise the application context. A route that
 * yields a DialogFragment is shown on the current FragmentActivity, and withParams builds such
 * links by appending encoded query parameters.
 */
package com.zalrotia.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.common.util.InsertAdShowUtils
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 路由跳转。支持：
 * 1. ARouter 路径 "/app/MainActivity?key=value"，参数以字符串放入 extras；
 * 2. 自定义 scheme "coconut://app/MainActivity?key=value"，host 为路由分组；
 * 3. H5 链接 http(s)，交给系统打开。
 * 路由到弹窗（DialogFragment）时在当前页面显示它。
 * callback 在跳转结束后回调：postcard 与是否到达。
 */
fun String?.navigation(callback: ((postcard: Postcard?, arrived: Boolean) -> Unit)? = null) {
    // Null, empty or whitespace-only input does nothing and never calls the callback.
    if (isNullOrBlank()) return
    val uri = Uri.parse(trim())
    val context: Context = ActivityManager.getCurrentActivity() ?: appContext
    val scheme = uri.scheme?.lowercase()
    // The scheme was lowercased, so HTTPS or Http links take this branch too.
    if (scheme == "http" || scheme == "https") {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a context that is not an activity requires a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Web links report arrival at once, with no postcard.
        callback?.invoke(null, true)
        return
    }
    val path = if (scheme == null) uri.path else "/${uri.host}${uri.path ?: ""}"
    // An empty or root-only path returns without calling the callback.
    if (path.isNullOrBlank() || path == "/") return
    val postcard = ARouter.getInstance().build(path)
    // Each distinct parameter name is added once, with its first value.
    uri.queryParameterNames.forEach { postcard.withString(it, uri.getQueryParameter(it)) }
    val result = postcard.navigation(context, object : NavigationCallback {
        override fun onFound(postcard: Postcard?) {}
        override fun onLost(postcard: Postcard?) {
            callback?.invoke(postcard, false)
        }

        override fun onArrival(postcard: Postcard?) {
            // 打开的新页面可展示切换页面插屏
            InsertAdShowUtils.jumpPage()
            callback?.invoke(postcard, true)
        }

        override fun onInterrupt(postcard: Postcard?) {
            callback?.invoke(postcard, false)
        }
    })
    // The route path doubles as the fragment tag.
    if (result is DialogFragment && context is FragmentActivity) {
        result.show(context.supportFragmentManager, path)
    }
}

@JvmName("navigationTo")
fun navigation(url: String?) = url.navigation()

/**
 * 追加一个查询参数，值为 null 时不追加
 */
fun String.withParams(key: String, value: Any?): String {
    // Example: "/a/B".withParams("id", 5) gives "/a/B?id=5", and a second call joins with "&";
    // only the value is encoded, the key goes in as given.
    if (value == null) return this
    val separator = if (contains('?')) "&" else "?"
    return "$this$separator$key=${Uri.encode(value.toString())}"
}

@JvmName("withParamsTo")
fun withParams(path: String, key: String, value: Any?): String = path.withParams(key, value)
