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

    interface AnalysisModule {
        fun track(eventName: String, properties: JSONObject)
    }
}
