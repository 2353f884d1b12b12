/*
 * Asks on the current activity whether to leave the app. Confirming finishes every activity and
 * then exits; with no current activity, show does nothing.
 */
package com.zalrotia.common.ui.dialog

import androidx.appcompat.app.AlertDialog
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 退出应用确认
 */
class QuiteAppDialog private constructor() {
    companion object {
        fun newInstance() = QuiteAppDialog()
    }

    fun show() {
        val activity = ActivityManager.getCurrentActivity() ?: return
        AlertDialog.Builder(activity)
            .setMessage("确定要退出吗？")
            .setPositiveButton("退出") { _, _ ->
                ActivityManager.finishAllActivity()
                ActivityManager.exitApp()
            }
            .setNegativeButton("再看看", null)
            .show()
    }
}
