/*
 * Reads a whole asset file into a string. use closes the reader even when reading throws.
 */
package com.zalrotia.xadv4.utils

import android.content.Context

object FileUtil {
    /**
     * 读取assets文件内容
     */
    fun getFromAssets(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
