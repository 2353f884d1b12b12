/* Stand-in for the maker's theme library (com.xtheme): string helpers. */
package com.xtheme.ext

import android.net.Uri

fun CharSequence?.isNull(): Boolean = isNullOrEmpty()

/** Cuts the text to length characters and adds "..." when it is longer. */
fun String.ellipsizeCut(length: Int): String = if (this.length > length) take(length) + "..." else this

/** A web page (http or https) is shown in a web dialog; anything else is a route. */
fun String?.isWebDialog(): Boolean =
    this != null && (startsWith("http://", true) || startsWith("https://", true))

/** Appends a query parameter; a null value appends nothing. */
fun String.withParams(key: String, value: Any?): String {
    if (value == null) return this
    val separator = if (contains('?')) "&" else "?"
    return "$this$separator$key=${Uri.encode(value.toString())}"
}

@JvmName("isNullText")
fun isNull(text: CharSequence?): Boolean = text.isNull()
