/* Stand-in for the maker's theme library (com.xtheme): a single-layout list adapter whose rows are
   data bindings of that layout. */
package com.xtheme.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class XThemeBaseAdapter<T, B : ViewDataBinding>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseDataBindingHolder<B>>(layoutResId)
