/*
 * Plays a sound from the app's assets with a new player each time.
 */
package com.zalrotia.common.util

import android.content.Context
import android.media.MediaPlayer

object SoundUtil {
    /**
     * 播放 assets 中的音效，播完释放
     */
    fun playSound(context: Context, assetPath: String) {
        // Any failure, such as a missing asset, is swallowed and plays nothing. prepare is
        // synchronous, so the call blocks until the player is ready.
        runCatching {
            context.assets.openFd(assetPath).use { fd ->
                MediaPlayer().apply {
                    setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    setOnCompletionListener { it.release() }
                    prepare()
                    start()
                }
            }
        }
    }
}
