/*
 * Loads a drawable by resource id from the application context, for code that has no view.
 */
package com.zalrotia.common.base

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.xy.xframework.base.XBaseApplication

/**
 * A drawable resource loaded without a view: set the resource, then take the drawable (null when
 * no resource was set or it can't be loaded).
 */
class RawDrawable {
    private var resId: Int = 0

    fun setImageResource(resId: Int) {
        this.resId = resId
    }

    fun drawable(): Drawable? {
        // 0 is never a valid resource id, so it serves as the unset value.
        if (resId == 0) return null
        // A missing or broken resource is printed and becomes null instead of an exception.
        return try {
            ContextCompat.getDrawable(XBaseApplication.getApplication(), resId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
