/* Stand-in for the maker's framework (com.xy.xframework): the application base, which holds the
   application and starts the activity tracking. */
package com.xy.xframework.base

import android.app.Application
import com.xy.xframework.lifecycle.ActivityManager

open class XBaseApplication : Application() {
    companion object {
        private lateinit var application: Application

        @JvmStatic
        fun getApplication(): Application = application
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        ActivityManager.register(this)
    }
}
