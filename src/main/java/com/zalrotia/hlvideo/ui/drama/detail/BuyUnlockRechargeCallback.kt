/*
 * Opens the recharge page in a web dialog on behalf of the detail activity. On dismissal,
 * showingDialog is cleared in every case. A payment the web page reported as successful retries
 * the buy unlock, and otherwise playback resumes.
 */
package com.zalrotia.hlvideo.ui.drama.detail

import com.xtheme.dialog.web.XThemeWebDialog
import com.xy.common.ext.debugLog

/**
 * 余额不足时的充值：在网页弹窗里打开充值地址；关闭后，网页支付成功则再次购买解锁，否则继续播放
 */
internal class BuyUnlockRechargeCallback(private val dramaActivity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        "recharge rechargeUrl=${dramaActivity.rechargeUrl}".debugLog(dramaActivity.TAG)
        XThemeWebDialog(dramaActivity.rechargeUrl).apply {
            onDialogDismiss = {
                dramaActivity.showingDialog = false
                if (dramaActivity.paySuccessByWeb) {
                    dramaActivity.requestBuyUnlock()
                } else {
                    dramaActivity.startPlay()
                }
            }
        }.show(dramaActivity)
    }
}
