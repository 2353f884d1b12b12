/* Stand-in for the maker's theme library (com.xtheme): PAG animation helpers on PAGView. */
package com.xtheme.ext

import android.view.View
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Puts file into the view: played repeatCount times (0 repeats it for ever), starting at
 * startProgress percent of the animation; autoPlay starts it at once; hideOnEnd hides the view
 * when the animation ends. A null file leaves the view empty and never plays.
 */
fun PAGView.loadImage(
    file: PAGFile?,
    repeatCount: Int = 0,
    startProgress: Int = 0,
    autoPlay: Boolean = true,
    hideOnEnd: Boolean = false
) {
    stop()
    composition = file
    this.repeatCount = repeatCount
    progress = startProgress.coerceIn(0, 100) / 100.0
    if (file == null) {
        return
    }
    if (hideOnEnd) {
        setAnimationListener { if (it == 1) visibility = View.GONE }
    }
    if (autoPlay) {
        play()
    }
}

/**
 * Tells listener each state the animation goes through: 0 started, 1 ended, 2 cancelled,
 * 3 repeated.
 */
fun PAGView.setAnimationListener(listener: (Int) -> Unit) {
    addListener(object : PAGView.PAGViewListener {
        override fun onAnimationStart(view: PAGView) = listener(0)

        override fun onAnimationEnd(view: PAGView) = listener(1)

        override fun onAnimationCancel(view: PAGView) = listener(2)

        override fun onAnimationRepeat(view: PAGView) = listener(3)

        override fun onAnimationUpdate(view: PAGView) {}
    })
}
