/*
 * View model of the test page, with no work beyond its base.
 */
package com.zalrotia.common.ui.test

import android.app.Application
import com.zalrotia.common.base.MBBaseViewModel

class TestViewModel(application: Application) : MBBaseViewModel(application)
