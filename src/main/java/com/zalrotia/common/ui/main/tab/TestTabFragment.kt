/*
 * Fallback tab page for unknown tab kinds: a centered text view showing the tab name, which is
 * empty when the name is null.
 */
package com.zalrotia.common.ui.main.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 未知 tab 的占位页，显示 tab 名称
 */
open class TestTabFragment(private val tabName: String?) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = tabName
            gravity = Gravity.CENTER
        }
}
