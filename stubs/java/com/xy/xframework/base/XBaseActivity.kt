/* Stand-in for the maker's framework (com.xy.xframework): the base of the app's own activities
   (the ad SDK's pages are not one). A page that names a layout gets its data binding set as
   content (under a title bar unless it turns that off), its view model created from its type
   argument, a loading dialog driven by that view model, and a priority dialog queue. */
package com.xy.xframework.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.xy.xframework.dialog.LoadingDialog
import com.xy.xframework.dialog.list.IListDialog
import com.xy.xframework.dialog.list.PriorityDialogQueue
import com.xy.xframework.titlebar.GlobalTitleBarProvider
import com.xy.xframework.titlebar.TitleBarView
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class XBaseActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    val TAG: String = javaClass.simpleName

    lateinit var binding: B
        protected set

    lateinit var viewModel: VM
        protected set

    private var titleBarView: TitleBarView? = null
    private var loadingDialog: LoadingDialog? = null
    private val dialogQueue by lazy { PriorityDialogQueue(this) }

    /** The page's layout; 0 (the default) leaves the content to the page. */
    open fun getLayoutId(): Int = 0

    open fun showTitleBar(): Boolean = true

    /** Whether the content keeps clear of the status bar (false: it is drawn under it). */
    open fun fitsSystemWindows(): Boolean = true

    open fun initView() {}

    open fun initViewObservable() {}

    fun getTitleBarView(): TitleBarView? = titleBarView

    /** The queued dialog that is showing, if any. */
    val currentDialog: IListDialog? get() = dialogQueue.current

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutId() != 0) {
            initContentView()
        }
        createViewModel()
        initView()
        initViewObservable()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    private fun initContentView() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val root: View
        if (showTitleBar()) {
            val container = LinearLayout(this)
            container.orientation = LinearLayout.VERTICAL
            val titleBar = TitleBarView(this)
            titleBarView = titleBar
            container.addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
            container.addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            val statusBarColor = GlobalTitleBarProvider.getTitleBarBuilder().statusBarColor
            container.setBackgroundColor(if (statusBarColor == 0) Color.WHITE else ContextCompat.getColor(this, statusBarColor))
            setContentView(container)
            root = container
        } else {
            binding = DataBindingUtil.setContentView(this, getLayoutId())
            root = binding.root
        }
        root.fitsSystemWindows = fitsSystemWindows()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) root.requestApplyInsets()
        binding.lifecycleOwner = this
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        val cls = viewModelClass() ?: return
        viewModel = ViewModelProvider(this)[cls] as VM
        (viewModel as? XBaseViewModel)?.loadingState?.observe(this) {
            if (it.show) showLoading(it.text) else dismissLoading()
        }
    }

    /** The page's view-model class, from the type argument given to this base; none if abstract. */
    private fun viewModelClass(): Class<out ViewModel>? {
        var cls: Class<*>? = javaClass
        while (cls != null && cls != XBaseActivity::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                val args = type.actualTypeArguments
                val vm = args.lastOrNull()
                if (args.size == 2 && vm is Class<*> && ViewModel::class.java.isAssignableFrom(vm)) {
                    @Suppress("UNCHECKED_CAST")
                    return if (Modifier.isAbstract(vm.modifiers)) null else vm as Class<out ViewModel>
                }
            }
            cls = cls.superclass
        }
        return null
    }

    /** Shows the loading dialog with [text] (or changes its text if it shows). */
    open fun showLoading(text: String? = null) {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.setText(text)
        if (!dialog.isShowing) dialog.show()
    }

    open fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Queues [dialog]: the page shows its queued dialogs one at a time, the highest [dialogPriority]
     * first. A high-priority dialog is shown at once, over whatever is showing.
     */
    fun addPriorityDialog(dialog: IListDialog, dialogPriority: Int = 0, isHighPriority: Boolean = false) {
        dialogQueue.add(dialog, dialogPriority, isHighPriority)
    }
}
