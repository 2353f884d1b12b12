/*
 * Gives app-wide access to the application context and tells whether the current thread runs the
 * main looper.
 */
package com.zalrotia.common.ext

import android.content.Context
import android.os.Looper
import com.xy.xframework.base.XBaseApplication

val appContext: Context
    get() = XBaseApplication.getApplication()

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
