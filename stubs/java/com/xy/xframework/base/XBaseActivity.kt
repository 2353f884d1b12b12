/* Stand-in for the maker's framework (com.xy.xframework): the base of the app's own activities
   (the ad SDK's pages are not one). */
package com.xy.xframework.base

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class XBaseActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity()
