/*
 * Describes a drama inside the app. The companion factory builds it from server records, and
 * DramaManager builds it from SDK dramas. Watch progress, the current episode and the unlock state
 * are written into the same instance later. fastjson serializes it, and the JSONField annotation
 * keeps the isAvailable getter out of that output.
 */
package com.zalrotia.hlvideo.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 短剧数据
 */
class DramaBean {
    /**
     * Zero is the default and marks a bean with no drama behind it.
     */
    var id: Long = 0
    var title: String? = null
    /**
     * Current episode. DramaWidget starts at episode 1 when this is null, and the detail page
     * overwrites it as episodes play.
     */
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
    var episodeNumber: Int? = null //观看至第几集
    var buyUnlockDialog: BuyUnlockDialogBean? = null //购买解锁弹窗配置
    var unlockIndex: Int? = null //已解锁到第几集，null 为免费剧

    /** A drama with an id; the default bean (nothing watched yet) is not available. */
    @get:JSONField(serialize = false)
    val isAvailable: Boolean
        get() = id > 0

    companion object {
        /**
         * 由接口数据转换。A factory rather than a second constructor: fastjson needs the no-arg
         * constructor to be the only one.
         */
        operator fun invoke(api: DramaApiBean): DramaBean = DramaBean().apply {
            // A missing server id becomes 0, so the resulting bean reports isAvailable as false.
            id = api.id ?: 0
            title = api.videoTitle
            total = api.videoTotal
            coverImage = api.videoImg
            // Records without a line code are tagged with the API line.
            sourceType = api.videoSourceCode ?: "API"
            leftLabelImg = api.leftLabelImg
            rightLabelImg = api.rightLabelImg
            videoBonus = api.videoBonus
            videoTag = api.videoTag
            type = api.videoType
            desc = api.videoDesc
        }
    }
}
