/* Stand-in for the maker's theme library (com.xtheme): how long a start-up step took, as an analytics event. */
package com.xtheme.util

import com.xy.analytics.sdk.AnalysisManager
import org.json.JSONObject

object XThemeTrackUtil {
    fun timeConsuming(workCode: String, duration: Long, status: String) {
        AnalysisManager.getInstance().track(
            "time_consuming",
            JSONObject().put("work_code", workCode).put("duration", duration).put("status", status)
        )
    }
}
