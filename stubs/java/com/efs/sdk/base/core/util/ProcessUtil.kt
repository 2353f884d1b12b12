/* Stand-in for the APM SDK's process helper (com.efs.sdk): the name of the running process. */
package com.efs.sdk.base.core.util

import android.app.Application
import java.io.File

object ProcessUtil {
    @JvmStatic
    fun getCurrentProcessName(): String? =
        Application.getProcessName()
            ?: runCatching { File("/proc/self/cmdline").readText().trim(Char(0)) }.getOrNull()
}
