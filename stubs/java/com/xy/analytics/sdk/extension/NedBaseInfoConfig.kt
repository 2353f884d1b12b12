/* Stand-in for the maker's analytics SDK (com.xy.analytics): the event source sent with every event. */
package com.xy.analytics.sdk.extension

import com.xy.analytics.sdk.AnalysisManager

class NedBaseInfoConfig private constructor() {
    companion object {
        private val instance = NedBaseInfoConfig()

        @JvmStatic
        fun getInstance() = instance
    }

    fun updateResource(eventSource: String?, resourceId: String?, resourceName: String?) {
        AnalysisManager.getInstance().apply {
            updateParamForAnalytics("event_source", eventSource)
            updateParamForAnalytics("resource_id", resourceId)
            updateParamForAnalytics("resource_name", resourceName)
        }
    }
}
