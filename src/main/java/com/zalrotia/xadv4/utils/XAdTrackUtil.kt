package com.zalrotia.xadv4.utils

import com.xy.common.base.XBaseConfig

import org.json.JSONObject

object XAdTrackUtil {
    /**
     *  耗时操作 统计工具方法
     * @param workCode String 不同的操作有个各自的特征词，供外部查看
     * @param duration Long 耗时
     * @param status String  操作状态
     */
    fun timeConsuming(workCode: String, duration: Long, status: String) {
        // One "time_consuming" event with work_code, duration and status.
        JSONObject().apply {
            put("work_code", workCode)
                    put("duration", duration)
                    put("status", status)
        }.run {
            // When anAnalysisModule is null the event is dropped silently.
            XBaseConfig.anAnalysisModule?.track("time_consuming", this)
        }
    }
}
