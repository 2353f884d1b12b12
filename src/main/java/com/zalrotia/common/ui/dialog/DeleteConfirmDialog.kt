/*
 * Builds a platform alert dialog from the texts given to newInstance, with options added through
 * putString before show. The companion flag showed is read and set by callers to keep one such
 * dialog open at a time; the negative button clears it, and the positive button leaves that to its
 * callback.
 */
package com.zalrotia.common.ui.dialog

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * 确认弹窗：mode 为 "2" 时只有一个按钮（不可取消），按钮回调返回 true 时关闭
 */
class DeleteConfirmDialog private constructor(
    private val title: String,
    private val subTitle: String,
    private val contentStr: String,
    private val exitStr: String
) {
    companion object {
        /** 当前是否已有一个在展示 */
        var showed = false

        fun newInstance(title: String, subTitle: String, contentStr: String, exitStr: String) =
            DeleteConfirmDialog(title, subTitle, contentStr, exitStr)
    }

    private val arguments = Bundle()
    private var btnCallBack: (() -> Boolean)? = null

    fun putString(key: String, value: String) = apply { arguments.putString(key, value) }

    fun setBtnCallBack(callBack: () -> Boolean) = apply { btnCallBack = callBack }

    fun show(activity: FragmentActivity) {
        val singleButton = arguments.getString("mode") == "2"
        // Empty subtitle or content is dropped, so with both empty the message is null and the
        // dialog shows only its title.
        val message = listOf(subTitle, contentStr).filter { it.isNotEmpty() }.joinToString("\n")
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message.ifEmpty { null })
            .setCancelable(!singleButton)
            .setPositiveButton(exitStr, null)
            .apply { if (!singleButton) setNegativeButton("取消") { _, _ -> showed = false } }
            .create()
        // The positive button exists only once the dialog is shown, so its listener is set here.
        // That listener replaces the alert's close-on-click, so the dialog closes only when the
        // callback returns true or is absent.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (btnCallBack?.invoke() != false) dialog.dismiss()
            }
        }
        dialog.show()
    }
}
