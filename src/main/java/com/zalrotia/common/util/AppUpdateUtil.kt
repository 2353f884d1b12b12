/*
 * Builds the update prompt as a queued dialog, so it waits its turn among the page's dialogs.
 */
package com.zalrotia.common.util

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.common.bean.UpdateBean
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.DataStoreManager
import com.xy.xframework.dialog.list.XVirtualDialog

object AppUpdateUtil {
    /**
     * 更新提示：立即更新打开下载地址；强制更新（upgradeMode 2）不可关闭。展示时记下该版本的弹出次数和时间
     */
    fun getUpdateDialog(bean: UpdateBean) = object : XVirtualDialog() {
        override fun showDialog(activity: AppCompatActivity) {
            super.showDialog(activity)
            // Counts shows per update id and assigns the map back to the stored property. For
            // example, a third show of the same id stores 3.
            DataStoreManager.updateDialogShowMap = DataStoreManager.updateDialogShowMap.apply {
                put(bean.id, (get(bean.id) ?: 0) + 1)
            }
            DataStoreManager.updateDialogLastShowTime = System.currentTimeMillis()
            // A forced update can't be cancelled and has no later button. The update button still
            // closes the dialog, as alert buttons do, and any dismissal leaves the queue.
            val forced = bean.upgradeMode == 2
            AlertDialog.Builder(activity)
                .setTitle("发现新版本 ${bean.versionName ?: ""}")
                .setMessage(bean.content)
                .setCancelable(!forced)
                .setPositiveButton("立即更新") { _, _ -> bean.downloadUrl?.navigation() }
                .apply { if (!forced) setNegativeButton("以后再说", null) }
                .setOnDismissListener { dismissDialog() }
                .show()
        }
    }
}
