/* Stand-in for the maker's theme library (com.xtheme): view helpers. */
package com.xtheme.ext

import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to a rounded rectangle of radius px. */
fun View.setRoundCorner(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/** The centre of the view's visible part in window coordinates. */
fun View.getCenterPointInGlobalVisibleRect(): Point {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return Point(rect.centerX(), rect.centerY())
}
