/*
 * Walks through the developer tool page. The page shows the user id, device id and channel, copies
 * the device id and sets the domain, channel and track channel overrides. Its buttons also switch
 * between the test and release domains, set the close-ad flag, start the drama sync and open the
 * test page. The title bar's right button restores every override and closes the tool. toast()
 * runs the looper briefly before reading the latest toast, so a toast posted by a click has been
 * shown by the time it is read.
 */
package com.zalrotia.common.ui.devtool

import android.content.ClipboardManager
import android.content.Context
import com.alibaba.fastjson.JSON
import com.zalrotia.common.RealAppTest
import com.zalrotia.common.bean.UserInfo
import com.zalrotia.common.manager.AppManager
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.NetServiceManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.ui.test.TestActivity
import com.zalrotia.coconutslap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DevelopToolActivityTest : RealAppTest() {

    private fun toast(): String? {
        runFor(100)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theToolCopiesTheIdsSetsTheOverridesOpensTheTestPageAndResetsThem() {
        // Kept so the test can check that both the release-domain button and the reset bring the
        // domain back to this value.
        val defaultDomain = NetServiceManager.domain
        // A user with id 7 is stored first, so the tool's user id field shows "7".
        UserManager.updateUserInfo(JSON.parseObject("{\"id\":7}", UserInfo::class.java))
        runFor(100)
        val tool = launch(DevelopToolActivity::class.java)
        val b = tool.binding
        // Opening the tool turns developer mode on by itself.
        assertTrue(DataStoreManager.isDeveloperModel)
        assertEquals("7", b.tvUserId.text.toString())
        assertEquals(deviceId, b.tvDeviceId.text.toString())
        assertEquals(AppManager.channel, b.etChannel.text.toString())

        b.btnCopyDeviceId.performClick()
        assertEquals("复制成功", toast())
        assertEquals(deviceId, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        b.btnSetDomain.performClick()
        // An empty domain field is answered with a toast before any text is entered.
        assertEquals("域名不能为空！", toast())
        b.etDomain.setText("http://127.0.0.1:18081/")
        b.btnSetDomain.performClick()
        assertEquals("http://127.0.0.1:18081/", NetServiceManager.domain)
        b.etChannel.setText("kehuduan_02")
        b.btnSetChannel.performClick()
        assertEquals("kehuduan_02", AppManager.channel)
        b.etTrackChannel.setText("track_9")
        b.btnSetTrackChannel.performClick()
        assertEquals("track_9", AppManager.getTrackChannel())
        b.testDomain.performClick()
        // The test-domain button sets its own fixed domain, whatever the domain field holds.
        assertEquals("http://test-domain.example", NetServiceManager.domain)
        b.releaseDomain.performClick()
        // The release button sets releaseDebug and puts the default domain back.
        assertTrue(DataStoreManager.releaseDebug)
        assertEquals(defaultDomain, NetServiceManager.domain)

        b.btnCloseAd.performClick()
        assertTrue(DataStoreManager.closeAd)
        assertEquals("关闭成功,请重启", toast())
        b.btnSyncDrama.performClick()
        assertEquals("开始同步短剧数据", toast())

        b.btnTestPage.performClick()
        val test = runUntilOpened(TestActivity::class.java)
        assertEquals("TestActivity", test.getPageCode())
        test.finish()

        // The right view of the title bar is the reset. It clears developer mode and release
        // debug, restores the domain and the channel from resources, and closes the tool.
        tool.getTitleBarView()!!.rightView.performClick()
        assertEquals("恢复设置成功！", toast())
        assertFalse(DataStoreManager.isDeveloperModel || DataStoreManager.releaseDebug)
        assertEquals(defaultDomain, NetServiceManager.domain)
        assertEquals(app.getString(R.string.app_channel), AppManager.channel)
        // The reset ends by finishing the tool, so the test waits until the activity is destroyed.
        runUntil { tool.isDestroyed }
    }
}
