/*
 * Builds, without starting, an alpha animator from one value to another over the given
 * milliseconds.
 */
package com.zalrotia.common.util

import android.animation.ObjectAnimator
import android.view.View

object AnimatorUtil {
    fun alphaAnim(view: View, from: Float, to: Float, duration: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(duration)
}
