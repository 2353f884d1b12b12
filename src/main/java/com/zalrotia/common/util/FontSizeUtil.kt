/*
 * Enlarges each TextView under an activity's content view by a per-view pixel increment, storing
 * the first-seen size in a view tag so the increase is applied once rather than compounding.
 * resetTextSize walks the tree at once and registers a global-layout listener that re-walks it
 * after each layout, so views added later are adjusted too. removeTextSize unregisters that
 * listener, and each activity holds at most one.
 */
package com.zalrotia.common.util

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.zalrotia.coconutslap.R
import com.xtheme.ext.launchMainCatch
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 字体大小 工具类
 *
 */
object FontSizeUtil {
    /**
     * Keyed by activity so resetTextSize can skip registered activities and removeTextSize can
     * find the exact listener instance to unregister.
     */
    private val listenerMap = LinkedHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()
    /**
     * 增加字号
     */
    private const val appendTextSize = 1f
    /**
     * Falls back to the 1px default when no increment is stored or the tag holds a non-Float.
     */
    internal fun getTextViewAppendSize(textView: TextView): Float =
        textView.getTag(R.id.TEXT_SIZE_APPEND_SIZE) as? Float ?: appendTextSize

    fun setTextViewAppendSize(textView: TextView, textSize: Float) {
        textView.setTag(R.id.TEXT_SIZE_APPEND_SIZE, textSize)
    }

    /**
     * 0f marks a view not yet visited, a sentinel changeAllTextViews depends on.
     */
    internal fun getTextViewOriginSize(textView: TextView): Float =
        textView.getTag(R.id.TEXT_SIZE_HELPER_ORIGIN_SIZE) as? Float ?: 0f

    fun setTextViewOriginSize(textView: TextView, textSize: Float) {
        textView.setTag(R.id.TEXT_SIZE_HELPER_ORIGIN_SIZE, textSize)
    }

    fun resetTextSize(activity: Activity) {
        if (listenerMap[activity] == null) {
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            changeAllTextViews(contentView)
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                changeAllTextViews(contentView)
            }
            listenerMap[activity] = listener
            // The listener fires after each layout pass, so later-added TextViews get their origin
            // recorded and, on a following pass, their increment applied.
            contentView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
    }

    fun removeTextSize(activity: Activity) {
        listenerMap[activity]?.let {
            val listener = listenerMap.remove(activity)
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            contentView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
    }
    
    /**
     * Each call, and each nested ViewGroup, launches its own main-dispatcher coroutine, so the
     * recursion completes after this call returns.
     */
    internal fun changeAllTextViews(viewGroup: ViewGroup) {
        CoroutineScope(Dispatchers.Main).launchMainCatch {
            val childCount = viewGroup.childCount
            for (i in 0 until childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is TextView) {
                    val size: Float = getTextViewOriginSize(child)
                    // On the first visit, the current size becomes the origin, and the stored
                    // append is the view's own or the 1px default; a later pass applies it.
                    if (size == 0f) {
                        setTextViewOriginSize(child, child.textSize)
                        withContext(Dispatchers.Main) {
                            setTextViewAppendSize(child, getTextViewAppendSize(child))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Target is origin plus increment, e.g. 42px + 1px = 43px; the check
                            // skips setTextSize once it is applied, so repeated layout passes
                            // neither reset nor re-add it.
                            if (child.textSize != size + getTextViewAppendSize(child)) {
                                child.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + getTextViewAppendSize(child))
                            }
                        }
                    }
                } else if (child is ViewGroup) {
                    changeAllTextViews(child)
                }
            }
        }
    }
}
