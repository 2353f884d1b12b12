/*
 * Carries one reward-ad request from a vest page: the activity, business type and parameters,
 * loading style, tracking name, failure-toast flag, and the show and close callbacks.
 */
package com.xy.vest.ad

import androidx.fragment.app.FragmentActivity

/**
 * Mutable holder passed to showRewardAd; the host copies every field into its reward request.
 */
class VestRewardAdParam {
    var activity: FragmentActivity? = null
    var bizAdType: String? = null
    var bizParams: String? = null // 业务参数
    var loadingType: String? = "1" // 加载方式
    var trackAdName: String? = null
    var showFailToast: Boolean = true // 是否显示广告加载失败的提示
    /*广告显示*/
    var onAdShow: ((Boolean) -> Unit)? = null
    /*广告关闭，参数为是否获得奖励*/
    var onAdClose: ((Boolean) -> Unit)? = null
}
