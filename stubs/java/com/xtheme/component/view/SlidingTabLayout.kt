/* Stand-in for the maker's theme library (com.xtheme): a row of tab titles over a ViewPager2 that
   scrolls sideways; the selected title is bold and underlined, tapping a title turns the pager and
   turning the pager selects its title. */
package com.xtheme.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** One tab: its title, the name it is tracked by, and the business ids it stands for. */
    class SlidingTabBean {
        var title: String? = null
        var trackName: String? = null
        var id: String? = null
        var businessCode: String? = null
    }

    interface OnTabSelectListener {
        fun onTabSelect(position: Int)
        fun onTabReselect(position: Int)
    }

    private val container = LinearLayout(context)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF34B9") }
    private var viewPager: ViewPager2? = null
    private var tabs: List<SlidingTabBean> = emptyList()
    private var listener: OnTabSelectListener? = null
    private val density = resources.displayMetrics.density

    /** The selected tab; setting it turns the pager with the page animation. */
    var currentTab: Int
        get() = currentTabIndex
        set(value) = setCurrentTab(value, true)

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        setWillNotDraw(false)
        container.orientation = LinearLayout.HORIZONTAL
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager2(pager: ViewPager2, titles: List<SlidingTabBean>) {
        viewPager = pager
        tabs = titles.toList()
        container.removeAllViews()
        tabs.forEachIndexed { index, bean ->
            val tab = TextView(context)
            tab.text = bean.title
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            val padding = (12 * density).toInt()
            tab.setPadding(padding, 0, padding, 0)
            tab.setOnClickListener {
                if (index == currentTabIndex) {
                    listener?.onTabReselect(index)
                } else {
                    setCurrentTab(index, true)
                    listener?.onTabSelect(index)
                }
            }
            container.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (viewPager === pager) updateSelection(position)
            }
        })
        updateSelection(pager.currentItem.coerceIn(0, (tabs.size - 1).coerceAtLeast(0)))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    /** Selects tab [index] and turns the pager to it, with or without the page animation. */
    fun setCurrentTab(index: Int, smoothScroll: Boolean) {
        if (index !in tabs.indices) return
        viewPager?.setCurrentItem(index, smoothScroll)
        updateSelection(index)
    }

    /** Scrolls the title row so that the selected title is in view. */
    fun scrollToCurrentTab() {
        val tab = container.getChildAt(currentTabIndex) ?: return
        smoothScrollTo((tab.left - (width - tab.width) / 2).coerceAtLeast(0), 0)
    }

    private var currentTabIndex = 0

    private fun updateSelection(index: Int) {
        currentTabIndex = index
        for (i in 0 until container.childCount) {
            val tab = container.getChildAt(i) as TextView
            val selected = i == index
            tab.isSelected = selected
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tab.setTextColor(if (selected) Color.parseColor("#333333") else Color.parseColor("#999999"))
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = container.getChildAt(currentTabIndex) ?: return
        val lineWidth = 16 * density
        val centre = tab.left + tab.width / 2f
        val bottom = height.toFloat()
        canvas.drawRect(centre - lineWidth / 2, bottom - 3 * density, centre + lineWidth / 2, bottom, indicatorPaint)
    }
}
