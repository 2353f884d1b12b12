/*
 * Detaches a view from its parent. It does nothing when the view is null or its parent is not a
 * ViewGroup.
 */
package com.zalrotia.xadv4.utils

import android.view.View
import android.view.ViewGroup

object ViewUtil {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
