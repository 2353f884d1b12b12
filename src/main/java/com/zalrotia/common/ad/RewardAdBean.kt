/*
 * Carries one reward ad request: the host activity, business and tracking strings, load options,
 * and the show, close and result callbacks.
 */
package com.zalrotia.common.ad

import androidx.fragment.app.FragmentActivity

import com.zalrotia.common.bean.AdResult

class RewardAdBean(
    val activity: FragmentActivity,
    var bizAdType: String? = null,
) {
    /*是否是广告的加载失败（默认为空）*/
    var adLoadFail: Boolean? = null

    /*广告显示*/
    var onAdShow: ((Boolean) -> Unit)? = null

    /*广告关闭*/
    var onAdClose: ((Boolean) -> Unit)? = null

    var trackAdName: String? = null

    /* 加载方式，默认 "1" */
    var loadingType: String? = "1"
    var showFailToast: Boolean = true // 是否显示广告 加载失败 的toast提示
    var onAdResult: ((AdResult) -> Unit)? = null
    /**
     * Starts false; nothing in this class updates it.
     */
    var resultAdShowed = false;

    var bizParams: String? = null // 业务参数
}
