/* Stand-in for the maker's framework (com.xy.xframework): small view, string, number, screen and
   coroutine helpers. */
package com.xy.xframework.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun CharSequence?.isNull(): Boolean = isNullOrEmpty()

val Activity?.simpleName: String? get() = this?.javaClass?.simpleName

fun String.getMD5(upper: Boolean): String {
    val hex = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
    return if (upper) hex.uppercase() else hex
}

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenWidthDp(): Int = (getScreenWidth() / resources.displayMetrics.density).toInt()

@JvmName("screenWidthDpOf")
fun getScreenWidthDp(context: Context): Int = context.getScreenWidthDp()

val Context.screenWidth: Int
    @JvmName("screenWidthValue") get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    @JvmName("screenHeightValue") get() = resources.displayMetrics.heightPixels

val Context.screenWidthDp: Int
    @JvmName("screenWidthDpValue") get() = getScreenWidthDp()

/** Whether the device has a connected network. */
fun Context.networkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = manager.activeNetwork ?: return false
    val capabilities = manager.getNetworkCapabilities(network) ?: return manager.activeNetworkInfo?.isConnected == true
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

private var lastGlobalClick = 0L

/**
 * A click listener that ignores a click coming less than [clickDistance] ms after the last click taken
 * by any view set up this way (so two pages can't be opened by one quick double tap).
 */
fun View?.setSingleClick(clickDistance: Int = 500, block: () -> Unit) {
    this?.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastGlobalClick != 0L && now - lastGlobalClick in 0 until clickDistance) return@setOnClickListener
        lastGlobalClick = now
        block()
    }
}

/** Like [setSingleClick], but only this view's own earlier click counts. */
fun View?.setSelfSingleClick(clickDistance: Int = 500, block: () -> Unit) {
    val view = this ?: return
    var last = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last in 0 until clickDistance) return@setOnClickListener
        last = now
        block()
    }
}

/** Loads [url] into the view, centre-cropped with corners of [radius] px. */
fun ImageView.loadImageRound(url: String?, radius: Int) {
    Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1))).into(this)
}

/** A money amount with two decimals ("3.5" gives "3.50"); null gives "0.00", text that is not a number is kept. */
@JvmName("format2FOf")
fun format2F(value: String?): String {
    if (value.isNullOrBlank()) return "0.00"
    val number = value.trim().toBigDecimalOrNull() ?: return value
    return number.setScale(2, RoundingMode.HALF_UP).toPlainString()
}

fun String?.format2F(): String = format2F(this)

fun Number?.format2F(): String =
    if (this == null) "0.00" else BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()

/** The whole part of an amount ("3.9" gives "3"); null or text that is not a number gives "0". */
fun floor(value: String?): String =
    value?.trim()?.toBigDecimalOrNull()?.setScale(0, RoundingMode.FLOOR)?.toPlainString() ?: "0"

/** Launches [block], logging instead of crashing on an exception it throws. */
fun CoroutineScope.launchCatch(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.e("launchCatch", "coroutine failed", e)
    }
}
