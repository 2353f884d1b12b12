/*
 * Starts the drama SDK once and passes the result to everyone waiting for it. Callers who arrive
 * while a start is in flight only queue their callback. When the result comes in, the flags are
 * updated and the queue is drained under the lock. The outcome is then posted to the event bus,
 * and the callbacks are invoked outside the lock.
 */
package com.zalrotia.hlvideo.drama.init

import android.app.Application
import com.bytedance.sdk.dp.DPSdk
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xy.common.ext.debugLog

/**
 * 穿山甲短剧（内容）SDK 初始化：结果通过 LiveEventBus "DramaDPSDKInit"(Boolean) 通知
 */
object CSJInitUtil {
    private const val CONFIG_NAME = "SDK_Setting_drama.json"

    @Volatile
    var initDPSuccess = false
        private set

    @Volatile
    var initDPIng = false
        private set

    private val pending = mutableListOf<(Boolean) -> Unit>()

    /**
     * 初始化并启动 SDK；进行中的请求只发起一次，[callback] 在结果到达时回调
     */
    @Synchronized
    fun initDPSdk(application: Application, callback: ((Boolean) -> Unit)? = null) {
        // The caller is answered at once only when the local flag and the SDK's own state both
        // report success.
        if (initDPSuccess && DPSdk.isStartSuccess()) {
            callback?.invoke(true)
            return
        }
        callback?.let { pending.add(it) }
        // A start is already in flight, so the queued callback will be answered by it.
        if (initDPIng) return
        initDPIng = true
        debugLog("initDPSdk start", "CSJInitUtil")
        DPSdk.init(application, CONFIG_NAME)
        DPSdk.start { isSuccess, message ->
            debugLog("initDPSdk result = $isSuccess, $message", "CSJInitUtil")
            val callbacks = synchronized(this) {
                initDPSuccess = isSuccess
                initDPIng = false
                // The queue is snapshotted and then cleared, so callbacks run without the lock and
                // each one is invoked once.
                pending.toList().also { pending.clear() }
            }
            LiveEventBus.get<Boolean>("DramaDPSDKInit").post(isSuccess)
            callbacks.forEach { it(isSuccess) }
        }
    }
}
