/*
 * One page of dramas handed to IDramaCallback.onSuccess; hasMore defaults to false.
 */
package com.zalrotia.hlvideo.bean

/**
 * 一页短剧数据
 */
class DramaResultData {
    var resultList: MutableList<DramaBean> = mutableListOf()
    var hasMore: Boolean = false
}
