/* Stand-in for the maker's tracking library (com.xy.track): keeps each event with its item code,
   time and the app's common data, in order, for the analytics upload. */
package com.xy.track

import android.util.Log
import com.xy.common.base.XBaseConfig
import org.json.JSONObject

object TrackManager {
    val events = mutableListOf<JSONObject>()

    @Synchronized
    fun post(itemCode: String, properties: JSONObject) {
        val event = JSONObject(properties.toString())
            .put("event", itemCode)
            .put("time", System.currentTimeMillis())
        XBaseConfig.extendDataHandle?.extendData()?.forEach { (key, value) -> event.put(key, value) }
        events.add(event)
        Log.d("TrackManager", event.toString())
    }
}
