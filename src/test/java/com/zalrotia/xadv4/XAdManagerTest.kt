/*
 * Covers XAdManager start-up and the pieces around it: init with the default config and with a
 * blank app id, preloading every cache, the user carried by ad data uploads, and the filter that
 * AdFieldValuesUtils applies to map fields. State is read back from XAdDataStoreManager and
 * PreloadAdManager, and from the test server's predicted prices and upload bodies.
 */
package com.zalrotia.xadv4

import com.zalrotia.xadv4.bean.AdConfig
import com.zalrotia.xadv4.bean.AdDataUploadBean
import com.zalrotia.xadv4.manage.AdDataUploadManager
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.preload.PreloadRewardAd
import com.zalrotia.xadv4.utils.AdFieldValuesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class XAdManagerTest : AdTestBase() {

    @Test
    fun initTakesTheStartUpConfigPredictsTheValueAndFetchesSlotIds() {
        assertTrue(initAd())
        assertEquals("958206101", XAdDataStoreManager.adInitConfig.adConfigData?.splashAdData?.adSpaceCode)
        // These values are polled for, unlike the splash slot just above, which is checked as soon
        // as initAd returns.
        runUntil {
            XAdDataStoreManager.adInitConfig.adConfigData?.userEcpmTagLoadFlag == "0" && XAdDataStoreManager.adRuleConfig.isNotEmpty()
        }
        // Exactly one price prediction must be sent, with the value 20.0.
        assertEquals(listOf("20.0"), server.predictedPrices())
        assertEquals("958201101", XAdDataStoreManager.adIdsConfig.rewardVideoAd)
    }

    @Test
    fun sdkStartFailsWithoutAnAppId() {
        assertFalse(initAd(AdConfig().apply { appAdId = "" }))
    }

    @Test
    fun preloadFillsEveryCacheWithTheUsersRewardAd() {
        initAd()
        XAdManager.preLoadAd()
        runUntil {
            listOf(PreloadAdManager.preLoadFeedAd, PreloadAdManager.preLoadHalfInsertAd,
                PreloadAdManager.preLoadFullScreenAd, PreloadAdManager.preLoadRewardAd).all { it?.isValid() == true }
        }
        // The preloaded reward ad must belong to user 10001, the same user the reward tests pass
        // to RewardAd.
        assertEquals("10001", (PreloadAdManager.preLoadRewardAd?.preloadAd as PreloadRewardAd).userId)
    }

    /**
     * Gives the newest upload body for an order, or null while none has arrived. lastOrNull picks
     * the latest if the order was sent more than once.
     */
    private fun upload(orderNo: String) = server.uploadBodies().lastOrNull { it["adOrderNo"] == orderNo }

    @Test
    fun anAdDataUploadCarriesTheUserOfItsTime() {
        initAd()
        AdDataUploadManager.uploadAdOriginData(AdDataUploadBean().apply { orderNo = "before-login" })
        runUntil { upload("before-login") != null }
        // Switching the user between the two uploads checks that each upload takes the user
        // current when it is made.
        XAdManager.updateAdConfig("10002")
        AdDataUploadManager.uploadAdOriginData(AdDataUploadBean().apply { orderNo = "after-login" })
        runUntil { upload("after-login") != null }
        // appInfo is a nested map in the body, and its user_id must be the new user.
        assertEquals("10002", (upload("after-login")!!["appInfo"] as Map<*, *>)["user_id"])
    }

    /**
     * Its extras map mixes a string value with a bare object, to see which entries the field
     * reader keeps.
     */
    class WithExtras {
        val extras = mutableMapOf<String, Any>("scene" to "unlock", "listener" to Any())
    }

    @Test
    fun theAdFieldsKeepOnlyTheMapEntriesThatMayBeSent() {
        val fields = AdFieldValuesUtils().fetchAllFieldValues(WithExtras())!!
        // Only the string entry survives and the bare Any is dropped. No initAd is needed for this
        // check.
        assertEquals(mapOf("scene" to "unlock"), fields["extras"])
    }
}
