/*
 * Exercises DataStoreManager's lazily parsed global config, its splash config and its daily circle
 * info, kept in the theme store and in the "AppJsonStore" preferences. restart clears the
 * manager's cached static fields by reflection and resets XAdManager's side-effect fields, so each
 * test sees a first read. setUp calls restart after starting the stub server; teardown calls it
 * again and then restores the original ad key. Reading the global config copies values into
 * XAdManager, and tests check for that against the "before" marker.
 */
package com.zalrotia.common.manager

import android.content.Context
import com.alibaba.fastjson.JSON
import com.xtheme.manager.XThemePreLoadManager
import com.xtheme.store.XThemeDataStoreManager
import com.zalrotia.AndroidHost
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.hlvideo.bean.LocalInfoBean
import com.zalrotia.xadv4.bean.WorkAdConfigData
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The settings store of the running app (MyApplication), its global config from the app's server. */
@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {

    private val host = AndroidHost()
    private lateinit var server: StubServer
    /**
     * Captured when the test instance is built, before any restart replaces the key.
     */
    private val keyBefore = XAdManager.ad_user_predict_ecpm_aes_key

    /**
     * A getter, so each access reads the preferences again.
     */
    private val jsonStore get() = RuntimeEnvironment.getApplication().getSharedPreferences("AppJsonStore", Context.MODE_PRIVATE)
    /**
     * Today's date string, the same form the circle info is keyed by.
     */
    private val today get() = TimeUtil.getDateDay(System.currentTimeMillis())

    @Before
    fun setUp() {
        server = StubServer.start(18080)
        restart()
    }

    @After
    fun stopServer() {
        server.stop()
        restart()
        // The ad library's key outlives the test; later ones encrypt their reports with it.
        XAdManager.ad_user_predict_ecpm_aes_key = keyBefore
    }

    /** What a new process starts with: nothing parsed yet; the ad library holds a key of its own ("before"). */
    private fun restart() {
        // The store keeps what it parsed in memory for the process; a new process starts without.
        listOf("mSysConfigBean", "splashAdConfig", "mLocalInfoBean").forEach {
            // The fields are static, so null is both the target and the new value.
            DataStoreManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        XAdManager.flowPicByLeftTop = null
        XAdManager.ad_user_predict_ecpm_aes_key = "before"
    }

    /** The theme's start-up request, as the app makes it: the server's global config into the theme store. */
    private fun fetchGlobalConfig() {
        var done = false
        // The callback's first argument is the success flag; on success, the server's config has
        // been written into XThemeDataStoreManager.
        XThemePreLoadManager.requestGlobalConfig { ok, _ -> done = ok }
        host.runUntil { done }
    }

    @Test
    fun globalConfigFromTheServerIsParsedOnceWithItsSideEffects() {
        fetchGlobalConfig()
        val config = DataStoreManager.getGlobalConfig()
        assertEquals(60, config.page_switch_ad_issue_rate)
        assertEquals(3, config.unlock_show_full_screen_ad_limit)
        // The key from the server's config replaced the "before" marker.
        assertEquals("AES_KEY_16_BYTES", XAdManager.ad_user_predict_ecpm_aes_key)
        assertNotNull(XAdManager.flowPicByLeftTop)

        XThemeDataStoreManager.globalConfig = """{"page_switch_ad_issue_rate":10}"""
        // The cached object comes back unchanged even though the raw config was changed after the
        // first parse.
        assertSame(config, DataStoreManager.getGlobalConfig())
    }

    @Test
    fun flowPictureNeedsTheFlagOutsideTheReviewPackageAndAMissingKeyKeepsTheOldOne() {
        XAdDataStoreManager.workAdConfig = WorkAdConfigData().apply { examinePackageFlag = "1" }
        XThemeDataStoreManager.globalConfig = """{"withdrawal_page_layer_show_flag":1}"""
        DataStoreManager.getGlobalConfig()
        // With examinePackageFlag "1", flowPicByLeftTop stays null even when the show flag is 1. A
        // config without a key leaves the old key in place.
        assertNull(XAdManager.flowPicByLeftTop)
        assertEquals("before", XAdManager.ad_user_predict_ecpm_aes_key)

        restart()
        XAdDataStoreManager.workAdConfig = WorkAdConfigData()
        XThemeDataStoreManager.globalConfig = """{"withdrawal_page_layer_show_flag":0,"ad_user_predict_ecpm_aes_key":"K2"}"""
        DataStoreManager.getGlobalConfig()
        assertNull(XAdManager.flowPicByLeftTop)
        // Outside that package, a flag of 0 also leaves the picture null, and a key that is
        // present replaces the old one.
        assertEquals("K2", XAdManager.ad_user_predict_ecpm_aes_key)
    }

    @Test
    fun aBlankOrBrokenConfigGivesDefaultsAndIsReadAgainLater() {
        // With no stored config, the default bean has a rate of 60.
        assertEquals(60, DataStoreManager.getGlobalConfig().page_switch_ad_issue_rate)
        XThemeDataStoreManager.globalConfig = "{broken"
        // Broken JSON is not cached: each call builds a new default bean and leaves the key
        // untouched.
        assertNotSame(DataStoreManager.getGlobalConfig(), DataStoreManager.getGlobalConfig())
        assertEquals("before", XAdManager.ad_user_predict_ecpm_aes_key)

        XThemeDataStoreManager.globalConfig = """{"page_switch_ad_issue_rate":25}"""
        // Because nothing was cached, a later good config is read.
        assertEquals(25, DataStoreManager.getGlobalConfig().page_switch_ad_issue_rate)
    }

    @Test
    fun splashConfigComesFromTheGlobalConfig() {
        fetchGlobalConfig()
        val splash = DataStoreManager.getSplashAdConfig()!!
        assertEquals(30, splash.splashAgainTime)
        assertEquals(20, splash.doubleAdShowRate)
        assertSame(splash, DataStoreManager.getSplashAdConfig())
    }

    @Test
    fun splashConfigIsNullUntilTheGlobalConfigHasAGoodOne() {
        // The splash config stays null until the global config holds a parsable
        // splash_ad_percentage_config. A broken nested string also gives null.
        assertNull(DataStoreManager.getSplashAdConfig())
        XThemeDataStoreManager.globalConfig = """{"splash_ad_percentage_config":"{\"splashAgainTime\":12}"}"""
        assertEquals(12, DataStoreManager.getSplashAdConfig()?.splashAgainTime)

        restart()
        XThemeDataStoreManager.globalConfig = """{"splash_ad_percentage_config":"{broken"}"""
        assertNull(DataStoreManager.getSplashAdConfig())
    }

    @Test
    fun todaysCircleTaskInfoIsSavedAndReadBackAfterARestart() {
        val info = DataStoreManager.getCurrentCircleLocalInfo()
        assertEquals(0, info.currentCircleIndex)
        info.currentCircleIndex = 2
        DataStoreManager.saveCircleLocalInfo()
        // The test polls until the stored JSON contains today's key, rather than assuming the
        // write has finished when the save returns.
        host.runUntil { jsonStore.getString("circleTaskLocalInfo", "")!!.contains(today) }

        restart()
        // After a restart, the index comes back from the preferences and not from memory.
        assertEquals(2, DataStoreManager.getCurrentCircleLocalInfo().currentCircleIndex)
    }

    @Test
    fun anotherDaysCircleInfoIsDropped() {
        val yesterday = TimeUtil.getDateDay(System.currentTimeMillis() - 24 * 3600_000L)
        val old = LocalInfoBean().apply { todayStr = yesterday; currentCircleIndex = 3 }
        // commit writes synchronously, so the stale entry, keyed by yesterday, is in place before
        // the read.
        jsonStore.edit().putString("circleTaskLocalInfo", JSON.toJSONString(mapOf(yesterday to old))).commit()

        assertEquals(0, DataStoreManager.getCurrentCircleLocalInfo().currentCircleIndex)
        // Reading drops the stale entry and rewrites the store as an empty object.
        assertEquals("{}", jsonStore.getString("circleTaskLocalInfo", null))

        // A bean kept in memory from yesterday is not served today either.
        DataStoreManager.getCurrentCircleLocalInfo().apply { todayStr = yesterday; currentCircleIndex = 3 }
        // A bean kept in memory whose todayStr is not today is also replaced by a fresh one.
        assertEquals(0, DataStoreManager.getCurrentCircleLocalInfo().currentCircleIndex)
    }
}
