/* Stand-in for the maker's theme library (com.xtheme): the base of operation dialogs (reward and
   promotion pop-ups), a framework data-binding dialog. */
package com.xtheme.dialog.operation

import androidx.databinding.ViewDataBinding
import com.xy.xframework.base.XBaseDialog

abstract class XThemeOperationBaseDialog<B : ViewDataBinding> : XBaseDialog<B>()
