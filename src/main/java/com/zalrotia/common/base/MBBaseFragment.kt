/*
 * Reports each resume of a fragment to InsertAdShowUtils, and lets a page fold the enclosing tab's
 * float view while one of its lists scrolls.
 */
package com.zalrotia.common.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.xtheme.base.XThemeBaseFragment
import com.xtheme.component.view.XThemeFloatView
import com.zalrotia.common.ui.main.tab.TabFragment
import com.zalrotia.common.util.InsertAdShowUtils

/**
 * Base of the app's fragments: the theme fragment (binding, view model, initView/initListener/
 * initViewObservable, page name and code, paused state, loading), plus tucking away the tab's
 * floating entries while one of its lists scrolls.
 */
abstract class MBBaseFragment<B : ViewDataBinding, VM : MBBaseViewModel> : XThemeBaseFragment<B, VM>() {

    override fun onResume() {
        super.onResume()
        InsertAdShowUtils.fragmentResume(this)
    }

    /** While [recyclerView] scrolls, the floating entries of the tab holding this page tuck away. */
    fun scrollFloatView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val floatView = findFloatView() ?: return
                // An idle list expands the float view, while dragging or settling folds it. The
                // lookup runs on every state change, so it finds a tab attached later, and with no
                // float view nothing happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) floatView.expand() else floatView.fold()
            }
        })
    }

    private fun findFloatView(): XThemeFloatView? {
        // Walks from this fragment up through its parent fragments. The nearest TabFragment with a
        // float view wins; past the top, the result is null.
        var fragment: Fragment? = this
        while (fragment != null) {
            (fragment as? TabFragment<*, *>)?.baseFloatView?.let { return it }
            fragment = fragment.parentFragment
        }
        return null
    }
}
