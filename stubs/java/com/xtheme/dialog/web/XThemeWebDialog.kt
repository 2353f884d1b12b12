/* Stand-in for the maker's theme library (com.xtheme): an H5 operation dialog. It shows the page of
   a web-dialog link (its "webUrl" parameter, else the link itself) full screen over a page; a
   dialog with a unique id is not shown twice at once, and one given a page code only shows while
   that page is the current one. */
package com.xtheme.dialog.web

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.base.XBaseDialog
import com.xy.xframework.web.WebBaseFragment

class XThemeWebDialog(private val navigation: String?) : XBaseDialog<ViewDataBinding>() {
    /** The dialog's page code in tracking. */
    var pageCode: String? = null

    private var uniqueId: String? = null
    private var showPageCode: String? = null

    fun setDialogUniqueId(id: String) {
        uniqueId = id
    }

    /** Only shows while the page whose code is [pageCode] is current (null: on any page). */
    fun setShowCurrentPageCode(pageCode: String?) {
        showPageCode = pageCode
    }

    override fun getLayoutId(): Int = 0

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val frame = android.widget.FrameLayout(inflater.context)
        frame.id = View.generateViewId()
        return frame
    }

    override fun initView() {
        val link = navigation ?: return
        val url = try {
            Uri.parse(link).getQueryParameter("webUrl") ?: link
        } catch (e: Exception) {
            link
        }
        val web = WebBaseFragment()
        web.arguments = android.os.Bundle().apply { putString("url", url) }
        childFragmentManager.beginTransaction().replace(requireView().id, web).commitNowAllowingStateLoss()
    }

    override fun show(activity: FragmentActivity) {
        val tag = uniqueId
        if (tag != null && activity.supportFragmentManager.findFragmentByTag(tag) != null) return
        if (tag == null) {
            super.show(activity)
        } else if (!activity.isFinishing && !activity.isDestroyed && !isAdded) {
            activity.supportFragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun showDialog(activity: AppCompatActivity) {
        val current = (activity as? IActivityPoint)?.getPageCode()
        if (showPageCode != null && current != null && current != showPageCode) {
            // Not this dialog's page: it gives up its turn.
            onDialogDismiss?.let { onDialogDismiss = null; it() }
            return
        }
        show(activity)
    }
}
