/* Stand-in for the maker's common library (com.xy.common): debug logging to logcat and to the
   network log once that has started. */
package com.xy.common.ext

import android.util.Log
import com.xy.netlog.NetLogManager

fun debugLog(msg: String?, tag: String = "debugLog") {
    Log.d(tag, msg ?: "null")
    NetLogManager.record(tag, msg ?: "null")
}
