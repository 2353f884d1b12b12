/* Stand-in for the maker's theme library (com.xtheme): the floating entries of a theme page, up to
   three views stacked at the right edge, each placed by its own bottom margin; it tucks itself
   half off the edge while the page's list scrolls. */
package com.xtheme.component.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class XThemeFloatView(context: Context) : FrameLayout(context) {
    private val slots = Array(3) { FrameLayout(context) }
    private val margins = IntArray(3)

    init {
        slots.forEachIndexed { index, slot ->
            slot.visibility = View.GONE
            addView(slot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
            margins[index] = 0
        }
    }

    /** Puts [view] in entry [index] (0..2); null empties it. */
    fun setItem(index: Int, view: View?) {
        val slot = slots[index]
        slot.removeAllViews()
        if (view != null) slot.addView(view)
        slot.visibility = if (view == null) View.GONE else View.VISIBLE
    }

    fun marginBottom1(px: Int) = marginBottom(0, px)

    fun marginBottom2(px: Int) = marginBottom(1, px)

    fun marginBottom3(px: Int) = marginBottom(2, px)

    fun getMarginBottom(index: Int): Int = margins[index]

    /** Slides the entries half off the right edge (while the page scrolls). */
    fun fold() {
        slots.forEach { it.animate().translationX(it.width / 2f).setDuration(200).start() }
    }

    /** Brings the entries back in. */
    fun expand() {
        slots.forEach { it.animate().translationX(0f).setDuration(200).start() }
    }

    private fun marginBottom(index: Int, px: Int) {
        margins[index] = px
        val params = slots[index].layoutParams as LayoutParams
        params.bottomMargin = px
        slots[index].layoutParams = params
    }
}
