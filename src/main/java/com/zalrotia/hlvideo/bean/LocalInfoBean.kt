/*
 * Keeps the circle task's state for one day in a Serializable bean. todayStr is stamped with the
 * creation day through TimeUtil.
 */
package com.zalrotia.hlvideo.bean

import com.zalrotia.common.util.TimeUtil

import java.io.Serializable

/**
 * 圆环任务的当日本地状态，按日期保存
 */
class LocalInfoBean : Serializable {
    var todayStr: String? = TimeUtil.getDateDay(System.currentTimeMillis())
    var data: CircleTaskInfoBean = CircleTaskInfoBean()
    var currentCircleIndex: Int = 0 //当前第几圈
    var animationDone: Boolean = false //当前圈的进度动画是否已完成
}
