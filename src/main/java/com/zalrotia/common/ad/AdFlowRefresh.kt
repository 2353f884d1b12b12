/*
 * Plays the pagLoader animation once while counting the number in tvProgress down to 0. When the
 * animation listener reports 1, the counter and unit are hidden and the tip text changes. After
 * 500 ms the viewRef view is hidden, and a current activity that is not an XBaseActivity is
 * finished before onClose runs.
 */
package com.zalrotia.common.ad

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zalrotia.coconutslap.R
import com.xtheme.ext.setAnimationListener
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.lifecycle.ActivityManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.libpag.PAGView

fun adFlowRefresh(refreshView: View, activity: FragmentActivity,viewRef: Ref.ObjectRef<View?>, onClose: (() -> Unit)?){
    val tvTip2 = refreshView.findViewById<TextView>(R.id.tvTip2)!!
    val tvProgress = refreshView.findViewById<TextView>(R.id.tvProgress)!!
    val tvDanWei = refreshView.findViewById<TextView>(R.id.tvDanWei)!!
    val mPagView = refreshView.findViewById<PAGView>(R.id.pagLoader)!!
    mPagView.repeatCount = 1
    mPagView.setAnimationListener {
        if (it == 1) {
            tvProgress.visibility = View.GONE
            tvDanWei.visibility = View.GONE
            tvTip2.text="已为您清除缓存"
            // Tied to the activity's lifecycle, so the delayed close is dropped if that activity
            // is destroyed first.
            activity.lifecycleScope.launch {
                delay(500)
                viewRef.element?.visibility = View.GONE
                val curActivity = ActivityManager.getCurrentActivity()
                if (curActivity !is XBaseActivity<*, *>) {
                    curActivity?.finish()
                    onClose?.invoke()
                }
            }
        }
    }
    mPagView.play()
    // The start value is parsed from the current text, for example "99" counts 99 down to 0 over
    // 4.9 s; text that is not an integer throws.
    val valueAnim = ObjectAnimator.ofInt(tvProgress.text.toString().toInt(), 0)
    valueAnim.duration = 4900
    valueAnim.addUpdateListener {
        val progress = it.animatedValue.toString()
        tvProgress.text = progress
        // Hides the counter at 0 even if the animation listener has not fired yet.
        if (progress.toInt() <= 0) {
            tvProgress.visibility = View.GONE
            tvDanWei.visibility = View.GONE
        }
    }
    valueAnim.start()
}
