/*
 * Mutable pair of a reward and a message; toString prints both, showing null for fields that
 * aren't set.
 */
package com.zalrotia.common.bean

import com.zalrotia.xadv4.bean.GainRewardBean

/**
 * 激励视频广告的结果：result 为发放的奖励（未发放为 null），msg 为展示给用户的提示
 */
class AdResult {
    var result: GainRewardBean? = null
    var msg: String? = null

    override fun toString(): String = "AdResult(result=$result, msg=$msg)"
}
