/*
 * Gives pages a handle on a player: they mount its fragment, steer episodes and playback, and call
 * onDestroy when they are done.
 */
package com.zalrotia.hlvideo.drama.widget

import androidx.fragment.app.Fragment

/**
 * 短剧播放组件：包装短剧 SDK 的播放器，页面把它的 Fragment 挂到自己的容器里
 */
interface IDramaWidget {
    /** 播放事件的接收者（详情页） */
    var dramaListener: IDramaWidgetListener?

    fun getFragment(): Fragment?

    /** 当前集（从 1 开始）；还没有播放器时为 null */
    fun getCurrentDramaIndex(): Int?

    /** 切到第 [index] 集并播放（该集需解锁时由监听者拦下） */
    fun setCurrentDramaIndex(index: Int)

    fun isPlaying(): Boolean

    fun startPlay()

    fun pausePlay()

    fun onDestroy()
}
