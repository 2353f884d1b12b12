/*
 * Opens LiveEventBus channels named after LiveEventBusKey entries, typed as String or Boolean
 * observables.
 */
package com.zalrotia.common.ext

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * LiveEventBus 频道，以 LiveEventBusKey 的名字为 key
 */
fun getString(key: LiveEventBusKey): Observable<String> = LiveEventBus.get(key.name, String::class.java)

/**
 * javaObjectType passes the boxed Boolean class rather than the primitive boolean class.
 */
fun getBoolean(key: LiveEventBusKey): Observable<Boolean> =
    LiveEventBus.get(key.name, Boolean::class.javaObjectType)

/**
 * Without JvmName this extension and the top-level function would compile to the same static
 * signature.
 */
@JvmName("getStringOfKey")
fun LiveEventBusKey.getString(): Observable<String> = getString(this)

@JvmName("getBooleanOfKey")
fun LiveEventBusKey.getBoolean(): Observable<Boolean> = getBoolean(this)
