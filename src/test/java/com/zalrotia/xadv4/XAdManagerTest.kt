package com.zalrotia.xadv4

import com.zalrotia.xadv4.bean.AdConfig
import com.zalrotia.xadv4.manage.PreloadAdManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.zalrotia.xadv4.preload.PreloadRewardAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class XAdManagerTest : AdTestBase() {

    @Test
    fun initTakesTheStartUpConfigPredictsTheValueAndFetchesSlotIds() {
        assertTrue(initAd())
        assertEquals("958206101", XAdDataStoreManager.adInitConfig.adConfigData?.splashAdData?.adSpaceCode)
        runUntil {
            XAdDataStoreManager.adInitConfig.adConfigData?.userEcpmTagLoadFlag == "0" && XAdDataStoreManager.adRuleConfig.isNotEmpty()
        }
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
        assertEquals("10001", (PreloadAdManager.preLoadRewardAd?.preloadAd as PreloadRewardAd).userId)
    }
}
