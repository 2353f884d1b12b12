/* Stand-in for the maker's framework (com.xy.xframework): a queued dialog step without a window of
   its own (it shows ads, other dialogs or pages), which ends when it calls dismissDialog(). */
package com.xy.xframework.dialog.list

import androidx.appcompat.app.AppCompatActivity
import com.xy.xframework.lifecycle.ActivityManager

abstract class XVirtualDialog : IListDialog {
    private var shown = false

    override var onDialogDismiss: (() -> Unit)? = null

    override fun isHoldDialog(): Int = 1

    override fun showDialog(activity: AppCompatActivity) {
        shown = true
    }

    override fun dismissDialog() {
        shown = false
        val callback = onDialogDismiss
        onDialogDismiss = null
        callback?.invoke()
    }

    override fun isShown(): Boolean = shown

    /** The page now on top, which the step's ads and dialogs go on. */
    fun getCurrentActivity(): AppCompatActivity? = ActivityManager.getCurrentActivity() as? AppCompatActivity
}
