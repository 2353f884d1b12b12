/* Stand-in for the maker's analytics SDK (com.xy.analytics): events with the user id and the
   common parameters attached, kept in order for the upload. */
package com.xy.analytics.sdk

import android.util.Log
import org.json.JSONObject

class AnalysisManager private constructor() {
    companion object {
        private val instance = AnalysisManager()

        @JvmStatic
        fun getInstance() = instance
    }

    val events = mutableListOf<JSONObject>()
    private val params = mutableMapOf<String, Any?>()
    private var userId: String? = null

    @Synchronized
    fun track(eventName: String, properties: JSONObject) {
        val event = JSONObject(properties.toString()).put("event", eventName).put("user_id", userId)
        params.forEach { (key, value) -> event.put(key, value) }
        events.add(event)
        Log.d("AnalysisManager", event.toString())
    }

    fun updateParamForAnalytics(key: String, value: Any?) {
        params[key] = value
    }

    fun updateUserId(userId: String?) {
        this.userId = userId
    }
}
