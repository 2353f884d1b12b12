/*
 * View model of the developer tool page, with no work beyond its base.
 */
package com.zalrotia.common.ui.devtool

import android.app.Application
import com.zalrotia.common.base.MBBaseViewModel

class DevelopToolViewModel(application: Application) : MBBaseViewModel(application)
