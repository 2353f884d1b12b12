/* Stand-in for the maker's theme library (com.xtheme): the pull-to-refresh header of the app's
   lists, a line of text that follows the refresh state; style 1 draws dark text (for light
   pages), any other style light text. */
package com.xtheme.component.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class MRefreshHeaderView(context: Context, style: Int) : SimpleComponent(context, null, 0), RefreshHeader {
    private val textView = TextView(context)

    init {
        val density = resources.displayMetrics.density
        textView.gravity = Gravity.CENTER
        textView.setTextColor(if (style == 1) Color.parseColor("#666666") else Color.WHITE)
        textView.text = "下拉刷新"
        val padding = (16 * density).toInt()
        textView.setPadding(0, padding, 0, padding)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        minimumHeight = (56 * density).toInt()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        textView.text = when (newState) {
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "正在刷新..."
            RefreshState.RefreshFinish -> "刷新完成"
            else -> "下拉刷新"
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        textView.text = if (success) "刷新完成" else "刷新失败"
        return 300
    }
}
