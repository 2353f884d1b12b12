/*
 * Checks that SysConfigBean, parsed by fastjson, turns its string fields that themselves hold JSON
 * into typed objects on first access and caches them. It also checks that absent or blank strings
 * give null.
 */
package com.zalrotia.common.bean

import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SysConfigBeanTest {

    @Test
    fun globalConfigParsesItsNestedJsonStrings() {
        // The outer JSON carries each nested config as an escaped string, so every value goes
        // through a second parse when its accessor is read.
        val bean = JSON.parseObject(
            """{"home_page_feed_ad_config":"{\"changeTime\":4}","ad_common_config":"{\"adFailSkipSecond\":5}",
               "abtest_desktop_float_config":"{\"linkUrl\":\"app://main\"}"}""",
            SysConfigBean::class.java
        )
        assertEquals(5L, bean.adCommonConfig?.adFailSkipSecond)
        assertEquals("app://main", bean.desktopConfig()?.linkUrl)
        assertEquals(4, bean.homeFeedAdConfig?.changeTime)
    }

    @Test
    fun parsedConfigsAreCachedAndEmptyOnesGiveNull() {
        val bean = SysConfigBean().apply { ad_common_config = "{\"videoDetailShowAdType\":2}" }
        val first = bean.adCommonConfig
        bean.ad_common_config = "{\"videoDetailShowAdType\":3}"
        // The first parsed object is returned again even after the raw string changes. A change
        // made after the first read is never seen.
        assertSame(first, bean.adCommonConfig)
        assertEquals(2, bean.adCommonConfig?.videoDetailShowAdType)

        assertNull(SysConfigBean().homeFeedAdConfig)
        // A blank nested string gives null, the same as one that is absent.
        assertNull(SysConfigBean().apply { abtest_desktop_float_config = " " }.desktopConfig())
    }
}
