/*
 * Guide dialog that takes its turn in a page's dialog queue. When shown, it builds an alert with
 * the given title and text, runs the added show callbacks and passes the user's choice to the
 * block. Closing it in any way leaves the queue.
 */
package com.zalrotia.common.ui.permission

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.xy.xframework.dialog.list.XVirtualDialog

/**
 * 权限引导：展示时回调 showCallback，点击开启回调 block(true)，暂不开启回调 block(false)
 */
class PermissionDialog private constructor(private val title: String, private val content: String) : XVirtualDialog() {
    companion object {
        fun newInstance(title: String, content: String) = PermissionDialog(title, content)
    }

    private val showCallbacks = mutableListOf<() -> Unit>()
    private var block: ((Boolean) -> Unit)? = null

    fun addShowCallback(callback: () -> Unit) {
        showCallbacks += callback
    }

    fun setBlock(block: (Boolean) -> Unit) {
        this.block = block
    }

    override fun showDialog(activity: AppCompatActivity) {
        super.showDialog(activity)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton("去开启") { _, _ -> block?.invoke(true) }
            .setNegativeButton("暂不开启") { _, _ -> block?.invoke(false) }
            .setOnDismissListener { dismissDialog() }
            .show()
        // Callbacks run in the order they were added, after the alert is already on screen.
        showCallbacks.forEach { it() }
    }
}
