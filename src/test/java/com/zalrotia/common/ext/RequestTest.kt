/*
 * Runs the Request helpers inside the Robolectric app against a StubServer on port 18080, and logs
 * what the page's view model asks of its loading dialog. startServer starts the server for each
 * test. serverUp tells stopServer whether it still has to stop it, because one test stops it
 * itself. Results arrive through the request's success and onError lambdas, while toasts and
 * dialogs are read through Robolectric shadows.
 */
package com.zalrotia.common.ext

import android.net.ConnectivityManager
import com.xy.common.device.DeviceInfo
import com.xy.xframework.dialog.LoadingDialog
import com.zalrotia.AndroidHost
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.network.Request
import com.zalrotia.common.network.ResponseThrowable
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.ui.drama.detail.DramaDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The request helpers of the running app (MyApplication) against the app's server on this machine. */
@RunWith(RobolectricTestRunner::class)
class RequestTest {

    private val host = AndroidHost()
    private lateinit var server: StubServer
    /**
     * Set to false by a test that stops the server itself, so teardown does not stop it a second
     * time.
     */
    private var serverUp = false

    /**
     * Lets the last test clear the active network through the connectivity shadow.
     */
    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    @Before
    fun startServer() {
        server = StubServer.start(18080)
        serverUp = true
    }

    @After
    fun stopServer() {
        if (serverUp) server.stop()
    }

    /** What the page's view model asks of its loading dialog, in order. */
    private fun loadingOf(page: TestActivity) = mutableListOf<String>().also { log ->
        page.viewModel.loadingState.observeForever { log += if (it.show) "show:${it.text}" else "hide" }
    }

    @Test
    fun theUsersInfoComesBackWhileThePageShowsItsLoading() {
        val page = host.launch(TestActivity::class.java)
        val loading = loadingOf(page)
        var user: UserInfo? = null

        Request.getUserInfo().request(page.viewModel, showLoading = true) { user = it }
        // With showLoading, the log gets exactly two entries: a show with the default text, then a
        // hide.
        host.runUntil { user != null && loading.size == 2 }

        // The returned id matches the stub server's stored user for this device.
        assertEquals(server.user(DeviceInfo.deviceId)["id"], user!!.id)
        assertEquals(listOf("show:加载中...", "hide"), loading)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && !dialog.isShowing)
    }

    @Test
    fun aRefusedCallGoesToOnErrorWithTheServersMessageAsAToast() {
        val page = host.launch(TestActivity::class.java)
        var error: ResponseThrowable? = null
        var succeeded = false

        Request.getDramaDetail("999999", null).request(page.viewModel, onError = { error = it }) { succeeded = true }
        // A refused call produces both an error and a toast, so the test waits for both before
        // asserting.
        host.runUntil { error != null && ShadowToast.getLatestToast() != null }

        // The server's status and message are carried over into ResponseThrowable's code and msg.
        assertEquals(404, error!!.code)
        assertEquals("drama not found: 999999", error!!.msg)
        assertEquals("drama not found: 999999", ShadowToast.getTextOfLatestToast())
        assertFalse(succeeded)

        // The detail page asks for no toast: its drama just becomes null.
        ShadowToast.reset()
        val detail = DramaDetailViewModel(RuntimeEnvironment.getApplication())
        // dramaData is preset to a non-null bean, so that its change to null on the error becomes
        // visible.
        detail.dramaData.value = DramaBean()
        detail.getDramaDetail("999999", null)
        host.runUntil { detail.dramaData.value == null }
        // Gives any toast time to appear before checking that none was shown.
        host.runFor(300)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aFailedConnectionGivesMinusOneAndTheNetworkHintOnlyWhileTheAppIsInFront() {
        // With the server stopped, every call fails at the connection, and teardown must not stop
        // the server again.
        server.stop()
        serverUp = false
        val errors = mutableListOf<ResponseThrowable>()

        // In the background: no hint.
        Request.getUserInfo().request(onError = { errors += it })
        host.runUntil { errors.size == 1 }
        host.runFor(300)
        // Connection failures reach onError with code -1, and no toast is shown while no page is
        // in front.
        assertEquals(-1, errors[0].code)
        assertNull(ShadowToast.getLatestToast())

        val page = host.launch(TestActivity::class.java)
        val loading = loadingOf(page)
        Request.getUserInfo().request(page.viewModel, showLoading = true, onError = { errors += it })
        // The page's loading must also be hidden on failure, so the test waits for the final hide
        // as well as the error.
        host.runUntil { errors.size == 2 && loading.lastOrNull() == "hide" }
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())

        // With no network at all the hint says so.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Request.getUserInfo().request(onError = { errors += it })
        // The toast count is 2: one from the call made in front and one from this call.
        host.runUntil { errors.size == 3 && ShadowToast.shownToastCount() == 2 }
        assertEquals("当前网络不可用，请检查你的网络设置", ShadowToast.getTextOfLatestToast())
    }
}
