/* Stand-in for the maker's common library (com.xy.common): the app-wide configuration that the
   application fills in at start. */
package com.xy.common.base

import org.json.JSONObject

object XBaseConfig {
    var isTest = false
    var isDev = false
    var appKey: String? = null
    var appChannel: String? = null
    var trackChannel: String? = null
    var appVersion: String? = null
    var appPackage: String? = null
    var abExp: String? = null
    var abIsol: String? = null
    var anAnalysisModule: AnalysisModule? = null

    /* Switches of the framework's debug aids (the stand-in has none of these aids). */
    var isWatchMonitor = false
    var isWatchLog = false
    var isLogcatLog = false
    var isEnableProxy = false
    var isWatchRequestLog = false
    var isWatchAnalysisLog = false
    var isAutoTrackCrashEvent = false

    var trackUploadAddress: String? = null

    /** Told of every uncaught exception. */
    var errorHandle: ErrorHandle? = null

    /** Common data added to every tracked event. */
    var extendDataHandle: ExtendDataHandle? = null

    interface AnalysisModule {
        fun track(eventName: String, properties: JSONObject)
    }

    interface ErrorHandle {
        fun handle(throwable: Throwable)
    }

    interface ExtendDataHandle {
        fun extendData(): Map<String, String>
    }
}
