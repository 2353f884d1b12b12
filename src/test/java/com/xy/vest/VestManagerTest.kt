/*
 * Robolectric tests of VestManager and VestDataStoreManager. They cover the feed-ad page rule read
 * from the work ad config, the user bean parsed from the theme proxy, and the two
 * SharedPreferences stores the settings write to. The proxy is global state, so each test clears
 * it afterwards.
 */
package com.xy.vest

import android.content.Context
import com.xtheme.manager.XThemeManger
import com.xtheme.manager.XThemeProxy
import com.xy.vest.bean.VestMemoBean
import com.xy.vest.manager.VestDataStoreManager
import com.xy.vest.manager.VestManager
import com.xy.xframework.base.XBaseApplication
import com.zalrotia.xadv4.bean.WorkAdConfigData
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = XBaseApplication::class)
class VestManagerTest {

    @After
    fun clearProxy() {
        // The proxy is a static field, so a user set here would otherwise leak into the next test.
        XThemeManger.mProxy = null
    }

    private fun vestAdConfig(json: String?) {
        // Replaces the whole work ad config with one that holds only the given examine-package
        // JSON.
        XAdDataStoreManager.workAdConfig = WorkAdConfigData().apply { examinePackageAdConfig = json }
    }

    @Test
    fun feedAdsShowOnlyOnListedPagesWhenTheWorkAdConfigListsAny() {
        // With no config, or with an empty page list, every page shows feed ads.
        vestAdConfig(null)
        assertTrue(VestManager.isShowAd("vestMemoPage"))
        vestAdConfig("""{"showFeedAdPageCode":[]}""")
        assertTrue(VestManager.isShowAd("vestMemoPage"))

        // Once the list names any page, only the listed pages show them.
        vestAdConfig("""{"showFeedAdPageCode":["vestDiaryPage","vestFocusPage"]}""")
        assertTrue(VestManager.isShowAd("vestFocusPage"))
        assertFalse(VestManager.isShowAd("vestMemoPage"))
    }

    @Test
    fun userBeanIsParsedFromTheProxyAndNeverNull() {
        // With no proxy, userBean is still an object, only with a null id.
        assertNull(VestManager.userBean.id)
        var userInfo: String? = """{"id":10001,"deviceId":"d1"}"""
        // The getter reads the local variable on each access, so reassigning userInfo below
        // changes what VestManager parses next.
        XThemeManger.mProxy = object : XThemeProxy {
            override val userInfo get() = userInfo
        }
        // The numeric id 10001 in the JSON comes back as the string "10001".
        assertEquals("10001", VestManager.userBean.id)

        // Text that is not JSON, or is blank, gives an empty bean rather than an exception or
        // null.
        userInfo = "not json"
        assertNull(VestManager.userBean.id)
        userInfo = " "
        assertNull(VestManager.userBean.id)
    }

    @Test
    fun settingsKeepTheirOwnStoresAndSaveListsOnlyWhenAssigned() {
        // Defaults before any write: an empty string and an empty list.
        assertEquals("", VestDataStoreManager.needShowVipFloatView)
        assertTrue(VestDataStoreManager.vestMemoList.isEmpty())

        VestDataStoreManager.needShowVipFloatView = "1"
        VestDataStoreManager.vestMemoList = listOf(VestMemoBean())
        val context = RuntimeEnvironment.getApplication()
        // Plain settings go to VestCommonStore and lists go to VestJsonStore as JSON. The empty
        // bean serialises as {}.
        assertEquals("1", context.getSharedPreferences("VestCommonStore", Context.MODE_PRIVATE).getString("needShowVipFloatView", null))
        assertEquals("[{}]", context.getSharedPreferences("VestJsonStore", Context.MODE_PRIVATE).getString("vestMemoList", null))

        (VestDataStoreManager.vestMemoList as MutableList).add(VestMemoBean())
        // Changing the returned list in place is not saved: the next read still has one element.
        // Only assignment writes the list.
        assertEquals(1, VestDataStoreManager.vestMemoList.size)
        VestDataStoreManager.vestMemoList = VestDataStoreManager.vestMemoList + VestMemoBean()
        assertEquals(2, VestDataStoreManager.vestMemoList.size)
    }
}
