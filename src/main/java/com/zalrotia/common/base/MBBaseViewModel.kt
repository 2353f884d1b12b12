package com.zalrotia.common.base

import android.app.Application
import com.xy.xframework.base.XBaseViewModel

/**
 * Base view model of the app's pages: showLoading/dismissLoading ask the page to show or hide its
 * loading dialog. Pages with no work of their own use it as it is.
 */
open class MBBaseViewModel(application: Application) : XBaseViewModel(application)
