/* Stand-in for the maker's framework (com.xy.xframework): keeps a page's content above the soft
   keyboard by shrinking it to the visible area while the keyboard is up. */
package com.xy.xframework.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

object SoftHideKeyBoardUtil {
    /** [bottomOffset]: px left free under the content while the keyboard shows. */
    @JvmStatic
    fun assistActivity(activity: Activity, bottomOffset: Int) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child: View = content.getChildAt(0) ?: return
        val params = child.layoutParams ?: return
        val originalHeight = params.height
        var usableHeightPrevious = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            child.getWindowVisibleDisplayFrame(frame)
            val usableHeight = frame.bottom - frame.top
            if (usableHeight != usableHeightPrevious && usableHeight > 0) {
                val fullHeight = child.rootView.height
                val keyboardHeight = fullHeight - usableHeight
                params.height = if (keyboardHeight > fullHeight / 4) {
                    fullHeight - keyboardHeight + bottomOffset
                } else {
                    originalHeight
                }
                child.requestLayout()
                usableHeightPrevious = usableHeight
            }
        }
    }
}
