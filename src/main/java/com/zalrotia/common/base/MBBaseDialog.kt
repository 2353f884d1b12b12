package com.zalrotia.common.base

import androidx.databinding.ViewDataBinding
import com.xy.xframework.base.XBaseDialog

/**
 * Base of the app's dialogs: a data-binding dialog (layout, size, cancelable, initView and
 * initListener, show on a page or on the current one, loading) that names itself for tracking.
 */
abstract class MBBaseDialog<B : ViewDataBinding> : XBaseDialog<B>() {
    /** The dialog's page name in tracking. */
    open var pageName: String = ""
}
