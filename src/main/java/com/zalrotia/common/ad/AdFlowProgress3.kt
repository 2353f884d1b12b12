/*
 * Animates the cusProbar bar in refreshView to 100; when the reported value reaches 100 it hides
 * the view in viewRef and, for a current activity that is not an XBaseActivity, finishes it and
 * calls onClose.
 */
package com.zalrotia.common.ad

import android.view.View
import com.zalrotia.coconutslap.R
import com.zalrotia.common.view.CusProgressBar
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.lifecycle.ActivityManager
import kotlin.jvm.internal.Ref

/**
 * 过渡效果 3 进度条风格
 */
fun adFlowProgress3(refreshView: View,viewRef: Ref.ObjectRef<View?>,onClose: (() -> Unit)?) {
    val cusProgressBar = refreshView.findViewById<CusProgressBar>(R.id.cusProbar)!!
    cusProgressBar.setProgressValue(100f, 100f, 5000) {
        if (it >= 100f) {
            viewRef.element?.visibility = View.GONE
            val curActivity = ActivityManager.getCurrentActivity()
            // A null activity passes this check too: finish is skipped by the safe call, but
            // onClose still runs.
            if (curActivity !is XBaseActivity<*, *>) {
                curActivity?.finish()
                onClose?.invoke()
            }
        }
    }

}
