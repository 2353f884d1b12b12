/*
 * Converts and formats text: lenient number parsing that falls back to zero, coin amounts
 * shortened with the 万 unit, truncation with an ellipsis, and common query parameters appended to
 * web links.
 */
package com.zalrotia.common.ext

import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import java.math.BigDecimal
import java.math.RoundingMode

fun CharSequence?.isNull(): Boolean = isNullOrEmpty()

/**
 * JvmName keeps this apart from the extension, which compiles to the same static signature.
 */
@JvmName("isNullText")
fun isNull(text: CharSequence?): Boolean = text.isNull()

fun String?.toIntOrZero(): Int {
    val text = this?.trim() ?: return 0
    // " 3.9 " fails as an Int and gives 3 through the double path; a value beyond the Int range
    // saturates at Int.MAX_VALUE or Int.MIN_VALUE.
    return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: 0
}

fun String?.toFloatOrZero(): Float = this?.trim()?.toFloatOrNull() ?: 0f

/**
 * 金额 / 金币展示：最多两位小数（舍去），去掉末尾的 0；一万及以上以"万"为单位，
 * 例如 "12.50" -> "12.5"，"123456" -> "12.34万"。不是数字时原样返回。
 */
fun String.coinFormat(): String {
    val number = trim().toBigDecimalOrNull() ?: return this
    val tenThousand = BigDecimal(10000)
    return if (number.abs() >= tenThousand) {
        // Dividing by 10000 always terminates, so divide without a rounding mode cannot throw;
        // -98765 gives -9.87万, since DOWN cuts toward zero.
        number.divide(tenThousand).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万"
    } else {
        number.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }
}

/**
 * 超过 length 个字符时截断并加上 "..."
 */
fun String.ellipsizeCut(length: Int): String = if (this.length > length) take(length) + "..." else this

/**
 * H5 链接追加公共参数：渠道、版本、设备 id
 */
fun String.addWebCommonParameter(): String = this
    .withParams("appChannel", XBaseConfig.appChannel)
    .withParams("appVersion", XBaseConfig.appVersion)
    .withParams("deviceId", DeviceInfo.deviceId)
