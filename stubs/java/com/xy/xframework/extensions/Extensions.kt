/* Stand-in for the maker's framework (com.xy.xframework): small view, string and screen helpers. */
package com.xy.xframework.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import java.security.MessageDigest

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun CharSequence?.isNull(): Boolean = isNullOrEmpty()

val Activity?.simpleName: String? get() = this?.javaClass?.simpleName

fun String.getMD5(upper: Boolean): String {
    val hex = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
    return if (upper) hex.uppercase() else hex
}

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenWidthDp(): Int = (getScreenWidth() / resources.displayMetrics.density).toInt()
