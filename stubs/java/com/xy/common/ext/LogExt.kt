/* Stand-in for the maker's common library (com.xy.common): debug logging to logcat. */
package com.xy.common.ext

import android.util.Log

fun debugLog(msg: String?, tag: String = "debugLog") {
    Log.d(tag, msg ?: "null")
}
