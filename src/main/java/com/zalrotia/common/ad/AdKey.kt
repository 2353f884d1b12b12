package com.zalrotia.common.ad

/**
 * desc   : 验证激励视频的业务场景：desc 为广告名称，ID 为业务场景码（bizSceneCode）
 */
enum class AdKey(val desc: String, val ID: String) {
    /* 圈选任务红包 */
    CIRCLE_TASK("圈选任务红包-激励视频", "circleTask"),

    /* 短剧包解锁 */
    DRAMA_PACK_UNLOCK("短剧包解锁-激励视频", "dramaPackUnlock")
}
