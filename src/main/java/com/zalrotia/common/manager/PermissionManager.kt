/*
 * Checks whether a runtime permission is currently granted to the app, using the application
 * context.
 */
package com.zalrotia.common.manager

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zalrotia.common.ext.appContext

/**
 * 运行时权限
 */
object PermissionManager {
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED
}
