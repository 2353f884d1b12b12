/* Stand-in for the maker's common library (com.xy.common): debug logging of a string. */
package com.xy.common.ext

fun String.debugLog(tag: String) = debugLog(this, tag)
