/*
 * Tests H5Pay's wallet payments against the real app setup and a stub server. A listener records
 * every failure and throws on any success. The first test runs with no wallet installed and
 * expects a failure code and a toast for each channel. The second installs the wallet package and
 * checks four things in turn: a synchronous failure for an empty pay string, the hidden cashier
 * frame, the order query and failure after a pause and resume, and a failure once the activity is
 * destroyed.
 */
package com.zalrotia.pay.h5pay

import android.content.pm.PackageInfo
import android.view.View
import com.xy.xframework.web.WebBaseFragment
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.initPayCallback
import com.zalrotia.common.manager.NetServiceManager
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class H5PayTest : RealAppTest() {

    /** Each failure the payer heard of: trade number and code. */
    private val fails = mutableListOf<Pair<String?, Int>>()
    private val payer = object : IPayListener {
        // Throwing here turns any success callback into a test failure.
        override fun paySuccess(webViewUuid: String?, outTradeNo: String?) = throw AssertionError("nothing is paid here")
        override fun payFail(webViewUuid: String?, outTradeNo: String?, code: Int, msg: String?) {
            fails += outTradeNo to code
        }
    }

    /**
     * By default the pay string is a page on the app's own domain, which the stub server serves;
     * order("") gives an empty pay string instead.
     */
    private fun order(url: String? = NetServiceManager.domain + "h5/user_agreement") =
        PrePayResult().apply { prePayStr = url; outTradeNo = "T1001" }

    @Test
    fun withoutAlipayOrWechatThePayFailsWithItsCodeAndToastAndNothingIsPaid() {
        val page = launch(TestActivity::class.java)
        H5Pay.startPayH5Ali(page, "w1", order(), payer)
        runFor(100)
        assertEquals("您还未安装支付宝客户端！", ShadowToast.getTextOfLatestToast())
        H5Pay.startPayH5Wechat(page, "w2", order(), payer)
        runFor(100)
        assertEquals("未安装微信或者微信版本过低！", ShadowToast.getTextOfLatestToast())
        // The codes come in call order, Ali first and then Wechat, and both keep the order's trade
        // number.
        assertEquals(listOf("T1001" to 1010, "T1001" to 1009), fails)
        // No cashier page was opened and no order was asked after.
        assertNull(page.findViewById<View>(R.id.pay_frame_layout))
        assertEquals(0, server.hits("pay/order/query"))
    }

    @Test
    fun withAWalletTheCashierLoadsOutOfSightAndAReturnWithoutPayingFails() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // PayManager gets the server domain and the header interceptor, so its order query goes to
        // the stub server, which counts the hit.
        PayManager.initPay(NetServiceManager.domain, NetServiceManager.headInterceptor, app.initPayCallback)
        val page = host.start(TestActivity::class.java)
        H5Pay.startPayH5Ali(page.get(), "w1", order(""), payer)
        // The empty pay string fails without the looper being run, so this failure is reported
        // synchronously.
        assertEquals(listOf("T1001" to 1001), fails)

        H5Pay.startPayH5Ali(page.get(), "w1", order(), payer)
        runFor(100)
        val frame = page.get().findViewById<View>(R.id.pay_frame_layout)
        // A width of 1 means the cashier page is laid out but cannot be seen.
        assertEquals(1, frame!!.layoutParams.width)
        val fragments = page.get().supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.pay_frame_layout) is WebBaseFragment)
        // Off to the wallet and back, unpaid: the server's order says so.
        page.pause().resume()
        // The second failure comes only after the order query, so the test waits for it rather
        // than for a fixed time.
        runUntil { fails.size == 2 }
        assertEquals("T1001" to 1005, fails[1])
        assertEquals(1, server.hits("pay/order/query"))
        // The extra 100 ms lets the fragment removal go through before the check.
        runFor(100)
        assertNull(fragments.findFragmentById(R.id.pay_frame_layout))

        page.pause().stop().destroy()
        H5Pay.startPayH5Ali(page.get(), "w1", order(), payer)
        // Once the activity is destroyed the call fails with no trade number and code 1003.
        assertEquals(null to 1003, fails[2])
    }
}
