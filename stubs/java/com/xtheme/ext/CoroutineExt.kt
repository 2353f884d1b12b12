/* Stand-in for the maker's theme library (com.xtheme): coroutine launchers that log and swallow
   a failure of their block instead of crashing the app, and context switches. */
package com.xtheme.ext

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private val catchHandler = CoroutineExceptionHandler { _, e -> Log.w("launchCatch", "coroutine failed", e) }

private fun CoroutineScope.launchWithCatch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context + catchHandler, block = block)

/** In the scope's own context. */
fun CoroutineScope.launchCatch(block: suspend CoroutineScope.() -> Unit): Job =
    launchWithCatch(EmptyCoroutineContext, block)

fun CoroutineScope.launchMainCatch(block: suspend CoroutineScope.() -> Unit): Job =
    launchWithCatch(Dispatchers.Main, block)

fun CoroutineScope.launchIOCatch(block: suspend CoroutineScope.() -> Unit): Job =
    launchWithCatch(Dispatchers.IO, block)

fun CoroutineScope.launchDefaultCatch(block: suspend CoroutineScope.() -> Unit): Job =
    launchWithCatch(Dispatchers.Default, block)

suspend fun <T> withContextMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

suspend fun <T> withContextIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
