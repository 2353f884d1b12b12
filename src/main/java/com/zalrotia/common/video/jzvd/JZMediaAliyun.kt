/*
 * Holds the player's video cache directory, which is null until set.
 */
package com.zalrotia.common.video.jzvd

/**
 * 播放器内核的设置：视频缓存目录
 */
object JZMediaAliyun {
    var AliyunVideoCachePath: String? = null
}
