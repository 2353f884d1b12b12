package com.zalrotia.common.ui.main.tab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.xtheme.component.view.XThemeFloatView
import com.zalrotia.common.base.MBBaseFragment
import com.zalrotia.common.base.MBBaseViewModel

/**
 * Base of the main screen's bottom-tab pages. A tab may ask for the theme page's extras through
 * its switches; with [baseSwitchShowFloatView] it gets [baseFloatView], the floating entries laid
 * over its content.
 */
abstract class TabFragment<B : ViewDataBinding, VM : MBBaseViewModel> : MBBaseFragment<B, VM>() {

    /** Whether the tab's theme page config is fetched again each time rather than taken from the cache. */
    open var baseSwitchForceUpdateConfig: Boolean = false

    /** Whether the tab takes the operation dialogs configured for its page. */
    open var baseSwitchShowOpDialog: Boolean = false

    /** Whether the tab shows its floating entries. */
    open var baseSwitchShowFloatView: Boolean = false

    /** The tab's floating entries; null unless [baseSwitchShowFloatView]. */
    var baseFloatView: XThemeFloatView? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (baseSwitchShowFloatView) {
            attachFloatView(view)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        baseFloatView = null
        super.onDestroyView()
    }

    /** Shows or hides the floating entries after the switch or their content changed. */
    fun refreshFloatWindow() {
        val root = view ?: return
        if (baseSwitchShowFloatView && baseFloatView == null) attachFloatView(root)
        baseFloatView?.visibility = if (baseSwitchShowFloatView) View.VISIBLE else View.GONE
        baseFloatView?.requestLayout()
    }

    private fun attachFloatView(root: View) {
        val parent = root as? ViewGroup ?: return
        val floatView = XThemeFloatView(root.context)
        parent.addView(floatView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        baseFloatView = floatView
    }
}
