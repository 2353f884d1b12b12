/*
 * Short forms of exposure and click tracking that take the level first and pass the arguments to
 * TrackUtil in swapped order.
 */
package com.zalrotia.common.util

import com.zalrotia.common.bean.AMSecondLevel

/**
 * 曝光、点击上报的简写，交给 TrackUtil
 */
fun itemShow(level: AMSecondLevel, code: String) = TrackUtil.itemShow(code, level)

fun itemClick(level: AMSecondLevel, code: String) = TrackUtil.itemClick(code, level)

/**
 * The JVM name keeps this extension from clashing with the top-level itemClick, which has the same
 * JVM signature.
 */
@JvmName("itemClickOf")
fun AMSecondLevel.itemClick(code: String) = TrackUtil.itemClick(code, this)
