/* Stand-in for the maker's framework (com.xy.xframework): a page's dialog queue. Dialogs are shown
   one at a time while the page is resumed, the highest priority first (equal priorities in the
   order they were added); a high-priority dialog is shown at once over the current one. */
package com.xy.xframework.dialog.list

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class PriorityDialogQueue(private val activity: AppCompatActivity) {
    private class Entry(val dialog: IListDialog, val priority: Int, val order: Long)

    private val pending = mutableListOf<Entry>()
    private val showing = mutableListOf<IListDialog>()
    private var order = 0L
    private val handler = Handler(Looper.getMainLooper())

    /** The dialog shown last that is still up. */
    val current: IListDialog? get() = showing.lastOrNull()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> showNext()
                Lifecycle.Event.ON_DESTROY -> {
                    pending.clear()
                    showing.clear()
                }
                else -> {}
            }
        })
    }

    fun add(dialog: IListDialog, priority: Int, isHighPriority: Boolean) {
        runOnMain {
            if (isHighPriority && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                show(dialog)
            } else {
                pending.add(Entry(dialog, priority, order++))
                showNext()
            }
        }
    }

    private fun showNext() {
        if (showing.any { it.isHoldDialog() == 1 }) return
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || activity.isFinishing) return
        val next = pending.sortedWith(compareByDescending<Entry> { it.priority }.thenBy { it.order }).firstOrNull() ?: return
        pending.remove(next)
        show(next.dialog)
        if (next.dialog.isHoldDialog() != 1) showNext()
    }

    private fun show(dialog: IListDialog) {
        showing.add(dialog)
        dialog.onDialogDismiss = {
            runOnMain {
                showing.remove(dialog)
                showNext()
            }
        }
        dialog.showDialog(activity)
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
