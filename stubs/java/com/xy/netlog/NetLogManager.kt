/* Stand-in for the maker's network log library (com.xy.netlog): once started, the app's debug log
   lines are kept (up to the cache size) and posted as one JSON batch to the report URL when no new
   line has come for the idle gap. */
package com.xy.netlog

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.xy.netlog.bean.BaseInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.concurrent.thread

object NetLogManager {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val client by lazy { OkHttpClient() }
    private val lines = mutableListOf<String>()
    private var reportUrl: String? = null
    private var baseInfo: BaseInfo? = null
    private var userId: String? = null
    private var idleTimeGap = 10_000L
    private var cacheFileSizeKb = 1024
    private var level = 0
    private val flushTask = Runnable { flush() }

    fun preInit(context: Context, level: Int) {
        this.level = level
    }

    fun updateBaseInfo(info: BaseInfo) {
        baseInfo = info
    }

    fun updateUserId(id: String?) {
        userId = id
    }

    fun setIdleTimeGap(millis: Long) {
        idleTimeGap = millis
    }

    fun setCacheFileSize(kb: Int) {
        cacheFileSizeKb = kb
    }

    fun start(url: String) {
        reportUrl = url
    }

    /** A log line of the app; kept only once reporting has started. */
    @Synchronized
    fun record(tag: String, msg: String) {
        if (reportUrl == null) return
        lines.add("$tag: $msg")
        while (lines.sumOf { it.length } > cacheFileSizeKb * 1024) lines.removeAt(0)
        handler.removeCallbacks(flushTask)
        handler.postDelayed(flushTask, idleTimeGap)
    }

    @Synchronized
    private fun flush() {
        val url = reportUrl ?: return
        if (lines.isEmpty()) return
        val body = JSON.toJSONString(mapOf("baseInfo" to baseInfo, "userId" to userId, "level" to level, "logs" to lines.toList()))
        lines.clear()
        thread {
            runCatching {
                client.newCall(Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build())
                    .execute().close()
            }
        }
    }
}
