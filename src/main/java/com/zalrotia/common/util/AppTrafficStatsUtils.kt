/*
 * Records this app's received and sent byte totals at start, then shows the difference since then
 * on a text view once a second.
 */
package com.zalrotia.common.util

import android.net.TrafficStats
import android.os.Process
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 调试用：本应用启动以来的网络流量
 */
object AppTrafficStatsUtils {
    private var startRx = 0L
    private var startTx = 0L

    fun start() {
        startRx = TrafficStats.getUidRxBytes(Process.myUid())
        startTx = TrafficStats.getUidTxBytes(Process.myUid())
    }

    /**
     * 每秒在 textView 上显示收发字节数
     */
    fun watchTextShow(scope: CoroutineScope, textView: TextView) {
        // The loop runs until the given scope is cancelled.
        scope.launch {
            while (true) {
                // Without a start call the base is 0, so the full UID totals are shown. For
                // example, 2,560,000 bytes received reads ↓2500KB.
                val rx = TrafficStats.getUidRxBytes(Process.myUid()) - startRx
                val tx = TrafficStats.getUidTxBytes(Process.myUid()) - startTx
                textView.text = "↓${rx / 1024}KB ↑${tx / 1024}KB"
                delay(1000)
            }
        }
    }
}
