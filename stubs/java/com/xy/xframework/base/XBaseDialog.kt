/* Stand-in for the maker's framework (com.xy.xframework): the base of the app's dialogs, a
   DialogFragment that inflates its layout as a data binding, sizes its window, can show itself on
   a page (or the current one) and takes its turn in a page's priority dialog queue. */
package com.xy.xframework.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.xy.xframework.dialog.LoadingDialog
import com.xy.xframework.dialog.list.IListDialog
import com.xy.xframework.lifecycle.ActivityManager

abstract class XBaseDialog<B : ViewDataBinding> : DialogFragment(), IListDialog {
    lateinit var binding: B
        protected set

    private var loadingDialog: LoadingDialog? = null

    override var onDialogDismiss: (() -> Unit)? = null

    abstract fun getLayoutId(): Int

    open fun cancelable(): Boolean = true

    open fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    /** Whether the window keeps clear of the status bar (false: it may be drawn under it). */
    open fun fitsSystemWindows(): Boolean = true

    open fun initView() {}

    open fun initListener() {}

    /** The dialog's content; by default the binding of [getLayoutId]. */
    protected open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = cancelable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(getWidth(), getHeight())
            if (!fitsSystemWindows()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /** Shows the dialog on [activity]; nothing happens once that page is finishing. */
    open fun show(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed || isAdded) return
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) {
            manager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
        } else {
            show(manager, javaClass.simpleName)
        }
    }

    /** Shows the dialog on the current page. */
    open fun show() {
        (ActivityManager.getCurrentActivity() as? FragmentActivity)?.let { show(it) }
    }

    override fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    open fun showLoading(text: String? = null) {
        val context = context ?: return
        val dialog = loadingDialog ?: LoadingDialog(context).also { loadingDialog = it }
        dialog.setText(text)
        if (!dialog.isShowing) dialog.show()
    }

    open fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showDialog(activity: AppCompatActivity) {
        show(activity)
    }

    override fun isShown(): Boolean = isAdded && dialog?.isShowing == true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissLoading()
        val callback = onDialogDismiss
        onDialogDismiss = null
        callback?.invoke()
    }
}
