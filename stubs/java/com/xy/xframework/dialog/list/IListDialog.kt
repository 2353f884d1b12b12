/* Stand-in for the maker's framework (com.xy.xframework): a dialog that takes its turn in a page's
   priority dialog queue (a real window or a "virtual" step with no window of its own). */
package com.xy.xframework.dialog.list

import androidx.appcompat.app.AppCompatActivity

interface IListDialog {
    fun showDialog(activity: AppCompatActivity)

    fun dismissDialog()

    fun isShown(): Boolean

    /** 1: the queue waits until this dialog is dismissed before it shows the next one; 0: it moves on at once. */
    fun isHoldDialog(): Int = 1

    /** Set by the queue; the dialog calls it once when it is dismissed. */
    var onDialogDismiss: (() -> Unit)?
}
