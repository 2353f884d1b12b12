/* Stand-in for the maker's framework (com.xy.xframework): the application base, which holds the
   application, starts the activity tracking, hands uncaught exceptions to the configured error
   handle and answers calls from H5 pages. */
package com.xy.xframework.base

import android.app.Application
import com.xy.common.base.XBaseConfig
import com.xy.xframework.bean.WebEvent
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
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            XBaseConfig.errorHandle?.handle(throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }

    /** Answers a call from an H5 page (through a web page's bridge); null: no answer. */
    open fun webEvent(webEvent: WebEvent): String? = null
}
