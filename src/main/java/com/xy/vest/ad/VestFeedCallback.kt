/*
 * Holds the show-result and close callbacks, plus the tracking page name and code, that a vest
 * page hands to the host's feed ad.
 */
package com.xy.vest.ad

/**
 * Feed-ad callbacks of a vest page; the host copies them into its own feed callback.
 */
class VestFeedCallback {
    /*展示结果：是否成功，广告位*/
    var onShow: ((Boolean, String?) -> Unit)? = null
    var onAdClose: (() -> Unit)? = null
    // 埋点页面
    var pageName: String? = null
    var pageCode: String? = null
}
