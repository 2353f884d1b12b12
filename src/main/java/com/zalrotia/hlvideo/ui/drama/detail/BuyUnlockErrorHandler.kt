/*
 * Handles a failed buy-to-unlock request. For code 30002, the drama's recharge URL is copied into
 * the activity when present. Then either the recharge dialog opens or a toast says the address is
 * empty. Any other code just shows the server message, and paySuccessByWeb is always reset to
 * false.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import common.util.toast.ToastUtil
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.network.ResponseThrowable
import com.xy.common.ext.debugLog

/**
 * 购买解锁请求失败回调逻辑
 * 处理解锁接口失败逻辑，返回码为30002时记录充值地址并弹出新弹窗。
 */
internal class BuyUnlockErrorHandler(private val dramaActivity: DramaDetailActivity) : (ResponseThrowable) -> Unit {
    override fun invoke(t: ResponseThrowable) {
        if (t.code == 30002) {
            // When the bean has no URL, the activity keeps any rechargeUrl it already held, so the
            // dialog can still open with an earlier address.
            if (!dramaActivity.mDramaBean?.buyUnlockDialog?.rechargeUrl.isNull()) {
                dramaActivity.rechargeUrl = dramaActivity.mDramaBean?.buyUnlockDialog?.rechargeUrl
            }
            "requestBuyUnlock  code == 30002 rechargeUrl=${dramaActivity.rechargeUrl} ".debugLog(dramaActivity.TAG)
            if (dramaActivity.rechargeUrl.isNull()) {
                ToastUtil.show("${t.msg},充值地址为空")
            } else {
                dramaActivity.showingNewDialog(BuyUnlockRechargeCallback(dramaActivity))
            }
        } else {
            ToastUtil.show(t.msg)
        }
        dramaActivity.paySuccessByWeb = false
    }
}
