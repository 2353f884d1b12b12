/* Stand-in for the maker's theme library (com.xtheme): the main page's bottom tab bar, one title
   per server tab; tapping a title, or selecting a tab by name, selects it and tells the callback
   the tab, its position and whether it was already the selected one. */
package com.xtheme.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.xtheme.bean.XThemeTabBean

class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tabs: List<XThemeTabBean> = emptyList()
    private var currentPosition = 0
    private var callback: ((tab: XThemeTabBean, position: Int, again: Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    /** Builds one title per tab and marks [selectTabName] (else the first) selected, without the callback. */
    fun initTabList(list: List<XThemeTabBean>, selectTabName: String?) {
        tabs = list.toList()
        removeAllViews()
        tabs.forEachIndexed { index, bean ->
            val tab = TextView(context)
            tab.text = bean.tabName
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tab.setOnClickListener { select(index) }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateSelection(tabs.indexOfFirst { it.tabName == selectTabName }.coerceAtLeast(0))
    }

    fun setTabSelectCallback(callback: (tab: XThemeTabBean, position: Int, again: Boolean) -> Unit) {
        this.callback = callback
    }

    /** Selects the tab named [tabName]; an unknown or null name changes nothing. */
    fun selectTab(tabName: String?) {
        val index = tabs.indexOfFirst { it.tabName == tabName }
        if (tabName != null && index >= 0) select(index)
    }

    fun getCurrentPosition(): Int = currentPosition

    private fun select(index: Int) {
        val again = index == currentPosition
        updateSelection(index)
        callback?.invoke(tabs[index], index, again)
    }

    private fun updateSelection(index: Int) {
        currentPosition = index
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val selected = i == index
            tab.isSelected = selected
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tab.setTextColor(if (selected) Color.parseColor("#FF5A2A") else Color.parseColor("#666666"))
        }
    }
}
