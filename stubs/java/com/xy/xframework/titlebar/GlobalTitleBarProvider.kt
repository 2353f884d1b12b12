/* Stand-in for the maker's framework (com.xy.xframework): the app-wide look of the pages' title
   bar, set once at start-up and read by every title bar that is built. */
package com.xy.xframework.titlebar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

object GlobalTitleBarProvider {
    private val builder = TitleBarBuilder()

    fun getTitleBarBuilder(): TitleBarBuilder = builder
}

class TitleBarBuilder {
    @ColorRes
    var statusBarColor: Int = 0
        private set

    @DrawableRes
    var backIcon: Int = 0
        private set

    @ColorRes
    var titleTextColor: Int = 0
        private set

    @ColorRes
    var backgroundColor: Int = 0
        private set

    /** 0: start, 1: centre. */
    var titleGravity: Int = 1
        private set

    var titleTextBold: Boolean = false
        private set

    fun setStatusBarColor(@ColorRes color: Int) = apply { statusBarColor = color }

    fun setBackIcon(@DrawableRes icon: Int) = apply { backIcon = icon }

    fun setTitleTextColor(@ColorRes color: Int) = apply { titleTextColor = color }

    fun setBackgroundColor(@ColorRes color: Int) = apply { backgroundColor = color }

    fun setTitleGravity(gravity: Int) = apply { titleGravity = gravity }

    fun setTitleTextBold(bold: Boolean) = apply { titleTextBold = bold }
}
