/*
 * Shows a one-button, non-cancelable notice when the device account is reported deleted, and the
 * shared showed flag keeps a second notice from opening. Pressing the button clears the flag,
 * posts false on the deleted event, exits the app and closes the dialog by returning true.
 */
package com.zalrotia.common.ui.splash

import androidx.fragment.app.FragmentActivity
import com.zalrotia.common.ext.LiveEventBusKey
import com.zalrotia.common.ext.getBoolean
import com.zalrotia.common.ui.dialog.DeleteConfirmDialog
import com.xy.xframework.lifecycle.ActivityManager

/**
 * 设备已注销：提示后退出应用
 */
fun onUserAccountDeleted(activity: FragmentActivity, deleted: Boolean) {
    if (!deleted || DeleteConfirmDialog.showed) return
    DeleteConfirmDialog.showed = true
    DeleteConfirmDialog.newInstance(title = "设备已注销", subTitle = "", contentStr = "", exitStr = "退出APP")
        .putString("mode", "2")
        .setBtnCallBack {
            DeleteConfirmDialog.showed = false
            LiveEventBusKey.USER_ACCOUNT_DELETED.getBoolean().post(false)
            ActivityManager.exitApp()
            true
        }.show(activity)
}
