/* Stand-in for the maker's framework (com.xy.xframework): a page's title bar (back button, title,
   right-hand text action), styled from GlobalTitleBarProvider. */
package com.xy.xframework.titlebar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val backView = ImageView(context)
    val titleView = TextView(context)
    val rightView = TextView(context)

    init {
        val builder = GlobalTitleBarProvider.getTitleBarBuilder()
        val density = resources.displayMetrics.density
        val height = (48 * density).toInt()
        val padding = (12 * density).toInt()
        minimumHeight = height
        setBackgroundColor(color(builder.backgroundColor, Color.WHITE))

        if (builder.backIcon != 0) backView.setImageResource(builder.backIcon)
        backView.setPadding(padding, padding, padding, padding)
        backView.setOnClickListener { (context as? Activity)?.onBackPressed() }
        addView(backView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))

        val textColor = color(builder.titleTextColor, Color.BLACK)
        titleView.setTextColor(textColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.maxLines = 1
        if (builder.titleTextBold) titleView.typeface = Typeface.DEFAULT_BOLD
        val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (builder.titleGravity == 1) {
            titleParams.gravity = Gravity.CENTER
        } else {
            titleParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            titleParams.marginStart = height
        }
        addView(titleView, titleParams)

        rightView.setTextColor(textColor)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightView.setPadding(padding, 0, padding, 0)
        rightView.gravity = Gravity.CENTER
        rightView.visibility = View.GONE
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setRightText(text: String?) {
        rightView.text = text
        rightView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Replaces the back button's default action (finishing the page). */
    fun setLeftClickListener(listener: (View) -> Unit) {
        backView.setOnClickListener { listener(it) }
    }

    fun setRightClickListener(listener: (View) -> Unit) {
        rightView.setOnClickListener { listener(it) }
    }

    private fun color(res: Int, default: Int): Int = if (res == 0) default else ContextCompat.getColor(context, res)
}
