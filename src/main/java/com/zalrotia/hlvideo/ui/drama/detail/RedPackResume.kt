/*
 * Resumes drama playback after the red-packet dialog closes. It waits 1.5 seconds, then calls
 * startPlay only if a widget exists and is not already playing.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import kotlinx.coroutines.delay

/**
 * 红包关闭后的播放恢复逻辑
 * 延迟后判断播放状态，未在播放时继续播放。
 */
internal class RedPackResume(
    private val dramaActivity: DramaDetailActivity
) {
    suspend fun resume() {
        delay(1500)
        dramaActivity.mDramaWidget?.let { widget ->
            if (!widget.isPlaying()) {
                dramaActivity.startPlay()
            }
        }
    }
}
