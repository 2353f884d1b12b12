/*
 * Holds a feed ad's show and close callbacks and the page it is tracked under. The renamed
 * property setters keep the JVM signatures apart, so setOnShow and setOnAdClose can also exist as
 * plain methods.
 */
package com.zalrotia.common.ad

/**
 * desc   : 信息流广告回调：展示结果、关闭，以及埋点所在的页面
 */
class FeedCallback {
    /*展示结果：是否成功，广告位*/
    @set:JvmName("assignOnShow")
    var onShow: ((Boolean, String?) -> Unit)? = null

    /*广告关闭*/
    @set:JvmName("assignOnAdClose")
    var onAdClose: (() -> Unit)? = null

    // 埋点页面
    var pageName: String? = null
    var pageCode: String? = null

    /**
     * Setter form of onShow, for callers that set the callbacks as calls.
     */
    fun setOnShow(block: (Boolean, String?) -> Unit) {
        onShow = block
    }

    fun setOnAdClose(block: () -> Unit) {
        onAdClose = block
    }
}
