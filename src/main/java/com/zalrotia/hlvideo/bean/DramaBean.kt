package com.zalrotia.hlvideo.bean

/**
 * 短剧数据
 */
class DramaBean {
    var id: Long = 0
    var title: String? = null
    var index: Int? = null
    var total: Int? = null
    var coverImage: String? = null
    var sourceType: String? = null
    var leftLabelImg: String? = null
    var rightLabelImg: String? = null
    var videoBonus: String? = null
    var videoTag: String? = null
    var type: String? = null
    var desc: String? = null
    var showFeedAdFlag: Int? = null
}
