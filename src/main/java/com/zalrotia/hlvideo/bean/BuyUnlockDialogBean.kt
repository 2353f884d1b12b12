package com.zalrotia.hlvideo.bean

/**
 * 购买解锁弹窗配置
 */
class BuyUnlockDialogBean {
    var rechargeUrl: String? = null //充值地址
}
