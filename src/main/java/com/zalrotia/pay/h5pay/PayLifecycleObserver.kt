/*
 * Watches the activity hosting the pay page to notice the user returning from the payment client.
 * A pause marks that the user left. The next resume removes this observer and queries the order
 * once through PayManager. It then drops the fragment in pay_frame_layout and reports the outcome
 * to both the per-payment listener and the global one.
 */
package com.zalrotia.pay.h5pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import kotlinx.coroutines.launch

/**
 * 支付页面的生命周期：离开去支付客户端后回到页面时，向服务端查询订单并报告支付结果，
 * 然后移除 1px 的支付网页
 */
class PayLifecycleObserver(
    private val activity: FragmentActivity,
    private val payListener: IPayListener?,
    private val webViewUuid: String?,
    private val prePayResult: PrePayResult
) : DefaultLifecycleObserver {

    /**
     * Set on pause, so a resume with no pause before it does nothing.
     */
    private var leftForPay = false

    override fun onPause(owner: LifecycleOwner) {
        leftForPay = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!leftForPay) return
        leftForPay = false
        // Removed before the query, so each payment is checked and reported only once.
        owner.lifecycle.removeObserver(this)
        activity.lifecycleScope.launch {
            val paid = PayManager.queryOrderPaid(prePayResult.outTradeNo)
            // The page is removed before either result is reported. A not-paid answer, including a
            // failed query, is reported as CODE_1005.
            removePayPage()
            if (paid) {
                payListener?.paySuccess(webViewUuid, prePayResult.outTradeNo)
                PayManager.payListener?.paySuccess(webViewUuid, prePayResult.outTradeNo)
            } else {
                val code = ErrorCode.CODE_1005
                payListener?.payFail(webViewUuid, prePayResult.outTradeNo, code.CODE, code.MSG)
                PayManager.payListener?.payFail(webViewUuid, prePayResult.outTradeNo, code.CODE, code.MSG)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    private fun removePayPage() {
        // Runs no transaction once the activity is going away; commitAllowingStateLoss lets the
        // removal run even after state is saved.
        if (activity.isFinishing || activity.isDestroyed) return
        val manager = activity.supportFragmentManager
        manager.findFragmentById(R.id.pay_frame_layout)?.let {
            manager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }
}
