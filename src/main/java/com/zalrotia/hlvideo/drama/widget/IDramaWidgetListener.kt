/*
 * Every event has a default, so a listener overrides only what it needs, and by default no episode
 * is blocked.
 */
package com.zalrotia.hlvideo.drama.widget

/**
 * 短剧播放组件的事件，index 为集数（从 1 开始）
 */
interface IDramaWidgetListener {
    /** 第 [index] 集是否需要先解锁；返回 true 时该集不播放 */
    fun isNeedBlock(index: Int): Boolean = false

    fun onDramaPlay(index: Int) {}

    fun onDramaPause(index: Int) {}

    fun onDramaContinue(index: Int) {}

    fun onDramaCompletion(index: Int) {}
}
